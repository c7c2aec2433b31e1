package adloading;

import android.content.Context;

// One running ad load; its outcome arrives in `response`.
public class PendingAdLoad {
    public final Context context;
    public final String format;
    public final AdResponse response = new AdResponse();

    PendingAdLoad(Context context, String format) {
        this.context = context;
        this.format = format;
    }
}
