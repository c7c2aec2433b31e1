package cache;

import java.util.LinkedHashMap;
import java.util.Map;

// Drops the least recently used entry once it holds more than its capacity.
public class SizedCache extends LinkedHashMap {
    final int capacity;

    public SizedCache(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > capacity;
    }
}
