/*
 * Holds a context; the kind argument is accepted but not stored.
 */
package callbacks;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(int kind, Context context) {
        this.context = context;
    }
}
