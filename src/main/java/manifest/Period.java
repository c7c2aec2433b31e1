package manifest;

// One MPD period and its start in ms.
public class Period {
    public final long startMs;

    public Period(long startMs) {
        this.startMs = startMs;
    }
}
