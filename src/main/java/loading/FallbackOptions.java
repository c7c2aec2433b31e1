package loading;

// How many locations (and tracks) there are and how many are excluded.
public final class FallbackOptions {
    public final int locations;
    public final int excludedLocations;

    public FallbackOptions(boolean flag, int numberOfLocations, int numberOfExcludedLocations, int numberOfTracks, int numberOfExcludedTracks) {
        this.locations = numberOfLocations;
        this.excludedLocations = numberOfExcludedLocations;
    }
}
