// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): a reply.
package weblogic.wtc.jatmi;

/**
 * A replaceable reply buffer with a fixed return code.
 */
public class TuxedoReply implements Reply {
    private TypedBuffer buffer;
    private final int urcode;

    public TuxedoReply(TypedBuffer buffer, int urcode) {
        this.buffer = buffer;
        this.urcode = urcode;
    }

    public TypedBuffer getReplyBuffer() {
        return buffer;
    }

    public void setReplyBuffer(TypedBuffer buffer) {
        this.buffer = buffer;
    }

    public int gettpurcode() {
        return urcode;
    }
}
