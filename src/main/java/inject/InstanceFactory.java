package inject;

// Supplies an instance on each call, as a Dagger provider.
public interface InstanceFactory {
    Object get();
}
