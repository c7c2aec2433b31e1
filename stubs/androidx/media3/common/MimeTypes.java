// Stands in for media3's MimeTypes, classifying by the top-level type before the slash.
package androidx.media3.common;

import java.util.Locale;

public final class MimeTypes {
    public static String normalizeMimeType(String mimeType) {
        return mimeType == null ? null : mimeType.toLowerCase(Locale.ROOT);
    }

    public static boolean isVideo(String mimeType) {
        return "video".equals(topLevelType(mimeType));
    }

    public static boolean isAudio(String mimeType) {
        return "audio".equals(topLevelType(mimeType));
    }

    // The track type: 1 audio, 2 video, 3 text, 4 image, -1 unknown.
    public static int getTrackType(String mimeType) {
        // Only the part before the slash counts here, so application/ subtitle types give -1,
        // whereas media3 maps many of them to text.
        switch (topLevelType(mimeType)) {
            case "audio":
                return 1;
            case "video":
                return 2;
            case "text":
                return 3;
            case "image":
                return 4;
            default:
                return -1;
        }
    }

    private static String topLevelType(String mimeType) {
        final int slash = mimeType == null ? -1 : mimeType.indexOf('/');
        return slash < 0 ? "" : mimeType.substring(0, slash);
    }
}
