/*
 * Builds typefaces from font resources and caches them. createFromFamily picks the family font
 * whose weight and italic bit best fit the style. It loads that font through the replaceable impl,
 * which copies the resource to a temporary cache file, and stores the result under the key from
 * createResourceUid. Success reaches the callback through a post to the main looper; failure calls
 * onFailed at once.
 */
package typefaces;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import fontcompat.FamilyEntry;

public final class TypefaceHelper {
    /**
     * The cache holds at most 16 entries and evicts the least recently used one.
     */
    public static LruCache typefaceCache = new LruCache(16);
    public static Impl impl = new Impl();

    public static class Impl {
        // A typeface is made from a file, so the font resource is copied to a temporary one.
        public Typeface createFromFontFile(Context context, Resources resources, int resourceId, String path, int style) {
            // The thread id and resource id in the name keep concurrent loads from sharing one
            // file.
            File file = new File(context.getCacheDir(), ".font" + Thread.currentThread().getId() + "-" + resourceId);
            try (InputStream in = resources.openRawResource(resourceId)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return Typeface.createFromFile(file);
            } catch (Exception e) {
                return null;
            } finally {
                // The temporary file is deleted whether or not loading worked.
                file.delete();
            }
        }
    }

    public static String createResourceUid(Resources resources, int resourceId, String path, int assetCookie, int style) {
        return resources.getResourcePackageName(resourceId) + '-' + path + '-' + assetCookie + '-' + resourceId + '-'
                + style;
    }

    // Loads the family's font closest to the style (bold is bit 1, italic bit 2). A downloadable
    // family lists no files and needs a font provider, which is not here, so it fails.
    public static Typeface createFromFamily(Context context, FamilyEntry entry, Resources resources, int resourceId,
            String path, int assetCookie, int style, callbacks.FontCallback callback) {
        int[] best = null;
        for (int[] font : entry.fonts) {
            // On a tie the earlier font stays, because only a strictly smaller distance replaces
            // best.
            if (best == null || distance(font, style) < distance(best, style)) best = font;
        }
        Typeface typeface = best == null ? null : impl.createFromFontFile(context, resources, best[0], path, style);
        if (typeface == null) {
            callback.onFailed();
            return null;
        }
        typefaceCache.put(createResourceUid(resources, resourceId, path, assetCookie, style), typeface);
        new Handler(Looper.getMainLooper()).post(new fontcompat.FontCallbackRunnable(0, callback, typeface));
        return typeface;
    }

    static int distance(int[] font, int style) {
        // For example, BOLD_ITALIC (3) against a weight-400 font that is not italic gives |400 -
        // 700| + 1000 = 1300.
        return Math.abs(font[1]
                - ((style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL))
                + (font[2] != (style & Typeface.ITALIC) >> 1 ? 1000 : 0);
    }
}
