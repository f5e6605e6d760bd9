// Stand-in for the application server's XQuery engine (weblogic.xml.query.xdbc.util): reads the
// start of an XQuery text to find its encoding, from a byte-order mark or from the version
// declaration (xquery version "1.0" encoding "..."), UTF-8 when neither names one.
package weblogic.xml.query.xdbc.util;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SniffedXQueryInputStream extends FilterInputStream {
    private static final int SNIFF = 512;
    private static final Pattern DECLARATION =
        Pattern.compile("^\\s*(?:\\(:.*?:\\)\\s*)*xquery\\s+version\\s+[\"'][^\"']*[\"']\\s+encoding\\s+[\"']([^\"']+)[\"']",
                        Pattern.DOTALL);
    private String encoding;

    public SniffedXQueryInputStream(InputStream in) throws IOException {
        super(new BufferedInputStream(in, SNIFF));
        this.in.mark(SNIFF);
        byte[] head = new byte[SNIFF];
        int n = 0;
        for (int r; n < SNIFF && (r = this.in.read(head, n, SNIFF - n)) > 0;) {
            n += r;
        }
        this.in.reset();
        encoding = sniff(head, n);
    }

    private static String sniff(byte[] b, int n) {
        if (n >= 3 && (b[0] & 0xFF) == 0xEF && (b[1] & 0xFF) == 0xBB && (b[2] & 0xFF) == 0xBF) {
            return "UTF-8";
        }
        if (n >= 2 && (b[0] & 0xFF) == 0xFE && (b[1] & 0xFF) == 0xFF) {
            return "UTF-16BE";
        }
        if (n >= 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xFE) {
            return "UTF-16LE";
        }
        Matcher m = DECLARATION.matcher(new String(b, 0, Math.max(n, 0), StandardCharsets.ISO_8859_1));
        return m.find() ? m.group(1) : "UTF-8";
    }

    /** The encoding the text declares. */
    public String getEncoding() {
        return encoding;
    }
}
