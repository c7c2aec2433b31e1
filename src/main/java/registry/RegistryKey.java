/*
 * Keys a registry entry by its name string alone, so keys with equal names are equal and hash
 * alike.
 */
package registry;

public class RegistryKey {
    final String name;

    public RegistryKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        // Because the test is instanceof, a subclass instance with the same name also counts as
        // equal.
        return other instanceof RegistryKey && ((RegistryKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
