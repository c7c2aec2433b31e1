package prefs;

import java.util.Map;

// Reads the key's value from a snapshot, a map of preference names to values.
public class PreferenceReader {
    public Object read(Object snapshot, datastore.PreferenceKey key) {
        return ((Map) snapshot).get(key.name);
    }
}
