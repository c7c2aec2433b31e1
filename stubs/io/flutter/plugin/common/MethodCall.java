// Stands in for Flutter's MethodCall: a method name and its arguments; argument reads one entry of a map.
package io.flutter.plugin.common;

import java.util.Map;

public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return arguments == null ? null : ((Map) arguments).get(key);
    }
}
