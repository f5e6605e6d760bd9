// Stand-in for the application server's servlet security helpers (weblogic.servlet.security.Utils):
// text made safe to put into an HTML page (against cross-site scripting).
package weblogic.servlet.security;

public final class Utils {
    private Utils() {
    }

    /**
     * The text with the characters HTML gives a meaning (&lt; &gt; &amp; " ') written as character
     * references; an '&amp;' is always encoded, so a reference in the text (the &amp;lt; of an
     * expression's XML) comes back as it was.
     */
    public static String encodeXSS(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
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
