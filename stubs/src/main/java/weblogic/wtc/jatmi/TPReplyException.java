// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): a failed call that
// still brought a reply (the service failed with tpreturn(TPFAIL) and a buffer).
package weblogic.wtc.jatmi;

public class TPReplyException extends TPException {
    private static final long serialVersionUID = 1L;

    private final transient Reply reply;

    public TPReplyException(int tperrno, int tpurcode, Reply reply, String message) {
        super(tperrno, tpurcode, message);
        this.reply = reply;
    }

    public Reply getExceptionReply() {
        return reply;
    }
}
