// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): the page writer that
// takes template text both pre-encoded and as a string.
package weblogic.servlet.jsp;

import java.io.IOException;

public interface ByteWriter {
    /** The encoding the page's template bytes were made with, and whether making them worked. */
    void setInitCharacterEncoding(String encoding, boolean encodedBytesOk);

    /** Writes a block of template text; {@code bytes} may be null when encoding it failed. */
    void write(byte[] bytes, String text) throws IOException;
}
