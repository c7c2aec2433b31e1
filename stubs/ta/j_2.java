// Stands in for Flutter's MethodCall: t is the method, b reads one argument of a map.
package ta;

import java.util.Map;

public class j_2 {
    public final String t;
    private final Object arguments;

    public j_2(String method, Object arguments) {
        this.t = method;
        this.arguments = arguments;
    }

    public Object b(String key) {
        return arguments == null ? null : ((Map) arguments).get(key);
    }
}
