// Stands in for Flutter's MethodCall: a method name and its arguments map.
package invocation;

import java.util.Map;

public class MethodCall {
    public final String method;
    final Map arguments;

    public MethodCall(String method, Map arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
