package adsdata;

// The response info of a loaded ad; the ads service stand-in reports no details.
public class AdResponseInfo {
}
