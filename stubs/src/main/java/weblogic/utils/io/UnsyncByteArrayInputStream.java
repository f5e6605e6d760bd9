// Stand-in for the application server's unsynchronized byte-array input stream
// (weblogic.utils.io): a byte-array input stream.
package weblogic.utils.io;

import java.io.ByteArrayInputStream;

public class UnsyncByteArrayInputStream extends ByteArrayInputStream {
    public UnsyncByteArrayInputStream(byte[] buf) {
        super(buf);
    }

    public UnsyncByteArrayInputStream(byte[] buf, int offset, int length) {
        super(buf, offset, length);
    }
}
