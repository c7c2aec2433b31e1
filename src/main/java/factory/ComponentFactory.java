package factory;

public interface ComponentFactory extends inject.InstanceFactory {
}
