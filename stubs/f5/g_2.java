// Stands in for Flutter's MethodChannel: it keeps the handler that the engine would call.
package f5;

public class g_2 {
    public ua.m_2 handler;

    public g_2(ua.f_2 messenger, String name) {
    }

    public void t(ua.m_2 handler) {
        this.handler = handler;
    }
}
