package preloading;

public class PreloadConfigBuilder {
    public final String adUnitId;
    // One ready ad unless set.
    public int bufferSize = 1;
    public Object request;

    public PreloadConfigBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
