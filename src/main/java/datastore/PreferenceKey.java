package datastore;

// The key of one preference in a snapshot.
public class PreferenceKey {
    public final String name;

    public PreferenceKey(String name) {
        this.name = name;
    }
}
