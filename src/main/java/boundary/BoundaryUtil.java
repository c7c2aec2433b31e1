package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

// Gives a boundary object handed over as an InvocationHandler the interface it stands for.
public final class BoundaryUtil {
    public static <T> T castTo(Class<T> iface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return iface.cast(Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface}, handler));
    }
}
