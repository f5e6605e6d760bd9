// Stand-in for the application server's Tuxedo connector (weblogic.wtc.gwt): a connection to the
// Tuxedo domain, through which services are called and queues are used.
package weblogic.wtc.gwt;

import weblogic.wtc.jatmi.ApplicationToMonitorInterface;
import weblogic.wtc.jatmi.CallDescriptor;
import weblogic.wtc.jatmi.EnqueueRequest;
import weblogic.wtc.jatmi.Reply;
import weblogic.wtc.jatmi.TPException;
import weblogic.wtc.jatmi.TpacallAsyncReply;
import weblogic.wtc.jatmi.TypedBuffer;

public abstract class TuxedoConnection implements ApplicationToMonitorInterface {
    /** The call runs outside the caller's transaction. */
    public static final int TPNOTRAN = 0x00000008;
    /** No reply is expected. */
    public static final int TPNOREPLY = 0x00000004;
    /** Do not wait when the call cannot go out at once. */
    public static final int TPNOBLOCK = 0x00000001;

    /** Calls the service and waits for its reply. */
    public abstract Reply tpcall(String service, TypedBuffer data, int flags) throws TPException;

    /** Calls the service; its reply (unless TPNOREPLY) goes to the callback. */
    public abstract CallDescriptor tpacall(String service, TypedBuffer data, int flags, TpacallAsyncReply callback)
        throws TPException;

    /** Puts a message on a queue of the queue space. */
    public abstract byte[] tpenqueue(String qspace, String qname, EnqueueRequest ctl, TypedBuffer data, int flags)
        throws TPException;

    /**
     * Takes a message of a queue: the one of the message id, else the first of the correlation id,
     * else the first; waiting for it when asked to.
     */
    public abstract Reply tpdequeue(String qspace, String qname, byte[] msgid, byte[] corrid, boolean wait,
                                    boolean peek, int flags) throws TPException;

    /** Ends the connection. */
    public abstract void tpterm() throws TPException;
}
