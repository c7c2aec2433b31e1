package fontcompat;

public final class ResourcesHelper {
    public static ThreadLocal typedValueCache = new ThreadLocal();
}
