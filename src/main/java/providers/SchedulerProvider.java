package providers;

public interface SchedulerProvider extends inject.InstanceFactory {
}
