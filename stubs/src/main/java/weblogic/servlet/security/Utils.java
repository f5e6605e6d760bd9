// Stand-in for the application server's servlet security helpers (weblogic.servlet.security.Utils):
// text made safe to put into an HTML page (against cross-site scripting).
package weblogic.servlet.security;

public final class Utils {
    private Utils() {
    }

    /** A character reference: &name; &#N; &#xH; */
    private static final java.util.regex.Pattern REFERENCE =
        java.util.regex.Pattern.compile("&(?:[A-Za-z][A-Za-z0-9]*|#[0-9]+|#[xX][0-9A-Fa-f]+);");

    /**
     * The text with the characters HTML gives a meaning (&lt; &gt; &amp; " ') written as character
     * references; a character reference already in the text (text encoded before) is kept.
     */
    public static String encodeXSS(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        java.util.regex.Matcher ref = REFERENCE.matcher(text);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&' && ref.find(i) && ref.start() == i) {
                sb.append(ref.group());
                i = ref.end() - 1;
                continue;
            }
            switch (c) {
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '&':
                sb.append("&amp;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            case '\'':
                sb.append("&#39;");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
