/*
 * Settings for an output: a factory for sessions, opaque attributes and a device id.
 */
package output;

public class OutputConfig {
    public SessionFactory sessionFactory;
    public Object attributes;
    public int deviceId;

    public interface SessionFactory {
        media.DeviceSession create(Object attributes, Object callback);
    }
}
