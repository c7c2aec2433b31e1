/*
 * An immutable copy of a preload builder's ad unit id, buffer size and request.
 */
package preload;

public final class PreloadConfig {
    public final String adUnitId;
    public final int bufferSize;
    public final Object request;

    public PreloadConfig(preloading.PreloadConfigBuilder builder) {
        adUnitId = builder.adUnitId;
        bufferSize = builder.bufferSize;
        request = builder.request;
    }
}
