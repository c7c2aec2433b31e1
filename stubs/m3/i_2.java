// Stands in for Flutter's EventChannel: it keeps the stream handler that the engine would call.
package m3;

public class i_2 {
    public ua.h handler;

    public i_2(ua.f_2 messenger, String name) {
    }

    public void H(ua.h handler) {
        this.handler = handler;
    }
}
