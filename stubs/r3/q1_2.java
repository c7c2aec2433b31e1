// Stands in for media3's Transformer.Builder; the fields typed Object are only passed through.
package r3;

import android.content.Context;

public final class q1_2 {
    public Context a;
    public String b;
    public String c;
    public p1_2 d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public final c1.ListenerSet<r1_2.Listener> i = new c1.ListenerSet<>();
    public Object j;
    public Object k;
    public t_2 l;
    public x_2 m = new x_2();
    public Object n;
    public Object o;
    public Object p;
    public Object q;

    public q1_2(Context context) {
        this.a = context;
    }
}
