/*
 * Typed read and write calls on a preferences store; each call takes options that choose the file.
 */
package prefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface AsyncPreferencesApi {
    void setBool(String key, boolean value, PreferencesOptions options);

    void setString(String key, String value, PreferencesOptions options);

    /**
     * Integers are handled as 64-bit values, and getInt returns a Long.
     */
    void setInt(String key, long value, PreferencesOptions options);

    void setDouble(String key, double value, PreferencesOptions options);

    void setEncodedStringList(String key, String value, PreferencesOptions options);

    /**
     * Takes the list itself and may throw IOException, unlike setEncodedStringList, which takes
     * the list already encoded.
     */
    void setDeprecatedStringList(String key, List value, PreferencesOptions options) throws IOException;

    String getString(String key, PreferencesOptions options);

    /**
     * The getters return boxed types, which allows a null result.
     */
    Boolean getBool(String key, PreferencesOptions options);

    Double getDouble(String key, PreferencesOptions options);

    Long getInt(String key, PreferencesOptions options);

    ArrayList getPlatformEncodedStringList(String key, PreferencesOptions options);

    /**
     * The result's type tells how the stored list was encoded.
     */
    StringListResult getStringList(String key, PreferencesOptions options);

    void clear(List allowList, PreferencesOptions options);

    Map getAll(List allowList, PreferencesOptions options);

    List getKeys(List allowList, PreferencesOptions options);
}
