package prefs;

import java.util.Set;

// The stored prefixes are a data format: a list is the list prefix plus the encoded list (plus
// "!" and JSON when JSON-encoded), a double the double prefix plus its decimal text.
public final class PreferenceValues {
    static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
    static final String DOUBLE_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu";

    public static Object decode(Object value, helpers.ListEncoder encoder) {
        if (value instanceof String) {
            String text = (String) value;
            if (text.startsWith(LIST_PREFIX)) {
                return text.startsWith(LIST_PREFIX + "!") ? text : encoder.decode(text.substring(LIST_PREFIX.length()));
            }
            if (text.startsWith(DOUBLE_PREFIX)) return Double.parseDouble(text.substring(DOUBLE_PREFIX.length()));
        }
        return value;
    }

    // Without an allow list only the types this store writes are taken.
    public static boolean isAllowed(String key, Object value, Set allowList) {
        if (allowList != null) return allowList.contains(key);
        return value instanceof Boolean || value instanceof Long || value instanceof String || value instanceof Double;
    }
}
