package support;

import android.database.Cursor;

public final class SupportUtils {
    public static core.AdPreloader getInterstitialPreloader() {
        return common.PreloaderRegistry.get(0);
    }

    // Also finds a column whose name the cursor reports in back quotes.
    public static int getColumnIndexOrThrow(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex("`" + columnName + "`");
        return index >= 0 ? index : cursor.getColumnIndexOrThrow(columnName);
    }
}
