// Stand-in for the application server's string helpers (weblogic.utils.StringUtils), with the members
// the console's compiled pages call.
package weblogic.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** The text of an attribute value; null stays null (unlike String.valueOf). */
    public static String valueOf(Object o) {
        return o == null ? null : o.toString();
    }

    /** Replaces every occurrence of {@code from} in {@code s} with {@code to}. */
    public static String replaceGlobal(String s, String from, String to) {
        if (s == null || from == null || from.isEmpty()) {
            return s;
        }
        return s.replace(from, to == null ? "" : to);
    }
}
