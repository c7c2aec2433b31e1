package output;

import java.util.HashMap;
import java.util.Map;

// Owns the reference-counted entries by registry key.
public class OutputManager {
    public final Map entriesByKey = new HashMap();
}
