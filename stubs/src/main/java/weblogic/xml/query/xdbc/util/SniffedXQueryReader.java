// Stand-in for the application server's XQuery text reader (weblogic.xml.query.xdbc.util): a reader
// of an XQuery text that also tells the encoding its version declaration names
// (xquery version "1.0" encoding "UTF-8";), read without consuming the text.
package weblogic.xml.query.xdbc.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SniffedXQueryReader extends BufferedReader {

    private static final int SNIFF_LENGTH = 4096;
    private static final Pattern DECLARATION = Pattern.compile(
        "\\A\\uFEFF?(?:\\s|\\(:(?s:.*?):\\))*xquery\\s+(?:version\\s+(?:\"[^\"]*\"|'[^']*')\\s*)?encoding\\s+(?:\"([^\"]*)\"|'([^']*)')");

    private final String encoding;

    public SniffedXQueryReader(Reader in) throws IOException {
        super(in, SNIFF_LENGTH);
        mark(SNIFF_LENGTH);
        char[] buf = new char[SNIFF_LENGTH];
        int length = 0;
        for (int n = read(buf, 0, buf.length); n > 0 && length < buf.length; n = read(buf, length, buf.length - length)) {
            length += n;
        }
        reset();
        Matcher m = DECLARATION.matcher(new String(buf, 0, Math.max(length, 0)));
        encoding = m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    /** The encoding the text declares, or null when it declares none. */
    public String getEncoding() {
        return encoding;
    }
}
