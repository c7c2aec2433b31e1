/*
 * The three forms in which a stored string list may be found.
 */
package prefs;

public enum StringListType {
    JSON_ENCODED,
    PLATFORM_ENCODED,
    UNEXPECTED_STRING
}
