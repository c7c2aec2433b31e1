/*
 * A marker type that adds nothing to inject.InstanceFactory and only inherits its members.
 */
package provide;

public interface ValueSource extends inject.InstanceFactory {
}
