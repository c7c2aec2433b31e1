package resources;

public interface ValueProvider extends inject.InstanceFactory {
}
