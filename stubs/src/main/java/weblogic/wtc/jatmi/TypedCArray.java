// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): a CARRAY buffer of
// bytes.
package weblogic.wtc.jatmi;

public class TypedCArray implements TypedBuffer {
    public byte[] carray;
    public int sendSize;

    public TypedCArray() {
        this(new byte[0]);
    }

    public TypedCArray(byte[] bytes) {
        carray = bytes == null ? new byte[0] : bytes;
        sendSize = carray.length;
    }

    public String getType() {
        return "CARRAY";
    }

    public String getSubtype() {
        return null;
    }
}
