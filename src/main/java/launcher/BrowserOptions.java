package launcher;

/**
 * Browser settings for opening a URL, with showTitle as its one flag.
 */
public class BrowserOptions {
    public boolean showTitle;
}
