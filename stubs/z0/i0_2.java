// Stands in for media3's MimeTypes, classifying by the top-level type before the slash.
package z0;

import java.util.Locale;

public final class i0_2 {
    public static String n(String mimeType) {
        return mimeType == null ? null : mimeType.toLowerCase(Locale.ROOT);
    }

    public static boolean m(String mimeType) {
        return "video".equals(topLevelType(mimeType));
    }

    public static boolean i(String mimeType) {
        return "audio".equals(topLevelType(mimeType));
    }

    // The track type: 1 audio, 2 video, 3 text, 4 image, -1 unknown.
    public static int h(String mimeType) {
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
