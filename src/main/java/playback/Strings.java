/*
 * Joins the parts' string forms with no separator; a null part appears as "null".
 */
package playback;

public final class Strings {
    public static String describe(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }
}
