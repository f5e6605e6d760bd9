// Stand-in for the application server's HTTP helpers (weblogic.utils.http.HttpParsing): builds the
// URI of a jsp:include with parameters and parses query strings.
package weblogic.utils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

public final class HttpParsing {
    private HttpParsing() {
    }

    /** {@code page} with the name/value pairs {@code params} appended as its query, encoded in {@code encoding}. */
    public static String makeURI(String page, String[][] params, String encoding) {
        StringBuilder sb = new StringBuilder(page);
        char sep = page.indexOf('?') >= 0 ? '&' : '?';
        for (String[] p : params) {
            if (p == null || p.length == 0 || p[0] == null) {
                continue;
            }
            sb.append(sep).append(encode(p[0], encoding)).append('=');
            if (p.length > 1 && p[1] != null) {
                sb.append(encode(p[1], encoding));
            }
            sep = '&';
        }
        return sb.toString();
    }

    /**
     * Puts the parameters of {@code query} into {@code map}: a name given once maps to its value, a
     * name given more than once to the array of its values.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void parseQueryString(String query, Map map, String encoding) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq), encoding);
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1), encoding);
            Object old = map.get(name);
            if (old == null) {
                map.put(name, value);
            } else if (old instanceof String[]) {
                String[] o = (String[]) old;
                String[] n = new String[o.length + 1];
                System.arraycopy(o, 0, n, 0, o.length);
                n[o.length] = value;
                map.put(name, n);
            } else {
                map.put(name, new String[] { (String) old, value });
            }
        }
    }

    private static String encode(String s, String encoding) {
        try {
            return URLEncoder.encode(s, encoding == null ? "UTF-8" : encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String decode(String s, String encoding) {
        try {
            return URLDecoder.decode(s, encoding == null ? "UTF-8" : encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
