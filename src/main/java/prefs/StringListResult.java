/*
 * Pairs a stored list's JSON text with the type that says how it was stored.
 */
package prefs;

public final class StringListResult {
    public final String jsonEncodedValue;
    public final StringListType type;

    public StringListResult(String jsonEncodedValue, StringListType type) {
        this.jsonEncodedValue = jsonEncodedValue;
        this.type = type;
    }
}
