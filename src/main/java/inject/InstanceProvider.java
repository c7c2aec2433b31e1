package inject;

public interface InstanceProvider extends InstanceFactory {
}
