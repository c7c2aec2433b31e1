// Stands in for Flutter's FlutterPluginBinding: a is the application context, c the messenger.
package qa;

import android.content.Context;

public class a_2 {
    public final Context a;
    public final ua.f_2 c;

    public a_2(Context a, ua.f_2 c) {
        this.a = a;
        this.c = c;
    }
}
