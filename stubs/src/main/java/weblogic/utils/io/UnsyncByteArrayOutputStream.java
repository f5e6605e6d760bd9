// Stand-in for the application server's unsynchronized byte-array output stream
// (weblogic.utils.io): a byte-array output stream whose buffer can be read without copying.
package weblogic.utils.io;

import java.io.ByteArrayOutputStream;

public class UnsyncByteArrayOutputStream extends ByteArrayOutputStream {
    public UnsyncByteArrayOutputStream() {
        super();
    }

    /** The internal buffer; only its first size() bytes are written data. */
    public byte[] toRawBytes() {
        return buf;
    }
}
