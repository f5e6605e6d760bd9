// Stand-in for the application server's Tuxedo connector (weblogic.wtc.gwt): the Tuxedo domain it
// reaches, kept in memory. Services are advertised as handlers of typed buffers; queues of queue
// spaces hold messages by correlation id; a message put on a queue named like an advertised service
// is forwarded to it and its reply is put on the message's reply queue (or, on failure, on its
// failure queue). Getting the connector binds its connection factory in the server's JNDI tree.
package weblogic.wtc.gwt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.naming.Context;

import weblogic.jndi.Environment;
import weblogic.wtc.jatmi.CallDescriptor;
import weblogic.wtc.jatmi.EnqueueRequest;
import weblogic.wtc.jatmi.Reply;
import weblogic.wtc.jatmi.TPException;
import weblogic.wtc.jatmi.TPReplyException;
import weblogic.wtc.jatmi.TpacallAsyncReply;
import weblogic.wtc.jatmi.TuxedoReply;
import weblogic.wtc.jatmi.TypedBuffer;

public final class WTCService {
    /** The JNDI name of the connection factory. */
    public static final String JNDI_NAME = "tuxedo.services.TuxedoConnection";
    /** How long a dequeue that waits may wait for a message. */
    private static final long BLOCK_TIME = 60000L;

    /** A service of the Tuxedo domain. */
    public interface Handler {
        /**
         * The reply to the request.
         * @throws TPException to fail the call (TPESVCFAIL for the service's own failure; a
         *         TPReplyException carries a reply buffer as well)
         */
        Reply service(TypedBuffer request) throws TPException;
    }

    private static WTCService instance;

    private final Map<String, Handler> services = new ConcurrentHashMap<String, Handler>();
    private final Map<String, LinkedList<Message>> queues = new ConcurrentHashMap<String, LinkedList<Message>>();
    private final AtomicLong ids = new AtomicLong();
    private final ExecutorService workers = Executors.newCachedThreadPool(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "WTC-" + ids.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private WTCService() {
    }

    /** The connector; its connection factory is bound in JNDI when it is first got. */
    public static synchronized WTCService getInstance() throws Exception {
        if (instance == null) {
            WTCService s = new WTCService();
            Environment env = new Environment();
            env.setCreateIntermediateContexts(true);
            Context ctx = env.getInitialContext();
            try {
                ctx.rebind(JNDI_NAME, new TuxedoConnectionFactory(s));
            } finally {
                ctx.close();
            }
            instance = s;
        }
        return instance;
    }

    /** Advertises the service (replacing one of that name). */
    public void advertise(String service, Handler handler) {
        services.put(service, handler);
    }

    public void unadvertise(String service) {
        services.remove(service);
    }

    /** The number of messages on the queue. */
    public int getQueueDepth(String qspace, String qname) {
        LinkedList<Message> q = queues.get(qspace + "/" + qname);
        if (q == null) {
            return 0;
        }
        synchronized (q) {
            return q.size();
        }
    }

    TuxedoConnection connect() {
        return new Connection();
    }

    private Handler handler(String service) throws TPException {
        Handler h = service == null ? null : services.get(service);
        if (h == null) {
            throw new TPException(TPException.TPENOENT, "No service " + service + " is advertised");
        }
        return h;
    }

    /** A message of a queue. */
    private static final class Message {
        final byte[] msgid;
        final byte[] corrid;
        final TypedBuffer data;
        final int urcode;

        Message(byte[] msgid, byte[] corrid, TypedBuffer data, int urcode) {
            this.msgid = msgid;
            this.corrid = corrid;
            this.data = data;
            this.urcode = urcode;
        }
    }

    private LinkedList<Message> queue(String qspace, String qname) {
        String key = qspace + "/" + qname;
        LinkedList<Message> q = queues.get(key);
        if (q == null) {
            queues.putIfAbsent(key, new LinkedList<Message>());
            q = queues.get(key);
        }
        return q;
    }

    private byte[] put(String qspace, String qname, byte[] corrid, TypedBuffer data, int urcode) {
        byte[] msgid = ("msg-" + ids.incrementAndGet()).getBytes();
        LinkedList<Message> q = queue(qspace, qname);
        synchronized (q) {
            q.add(new Message(msgid, corrid, data, urcode));
            q.notifyAll();
        }
        return msgid;
    }

    /** The descriptor of an asynchronous call. */
    private static final class Call implements CallDescriptor {
        final AtomicBoolean cancelled = new AtomicBoolean();
        final long id;

        Call(long id) {
            this.id = id;
        }

        public String toString() {
            return "cd" + id;
        }
    }

    private final class Connection extends TuxedoConnection {
        private volatile boolean ended;

        private void open() throws TPException {
            if (ended) {
                throw new TPException(TPException.TPEPROTO, "The connection is ended");
            }
        }

        /**
         * Unlike the ATMI tpcall, the flags are ignored here, so TPNOTRAN, TPNOBLOCK and the rest
         * change nothing. The handler runs on the caller's thread, and a handler that returns null
         * yields a reply with a null buffer and return code 0.
         */
        public Reply tpcall(String service, TypedBuffer data, int flags) throws TPException {
            open();
            Reply r = handler(service).service(data);
            return r != null ? r : new TuxedoReply(null, 0);
        }

        public CallDescriptor tpacall(final String service, final TypedBuffer data, int flags,
                                      final TpacallAsyncReply callback) throws TPException {
            open();
            final Handler h = handler(service);
            final Call cd = new Call(ids.incrementAndGet());
            final boolean reply = (flags & TPNOREPLY) == 0 && callback != null;
            workers.execute(new Runnable() {
                public void run() {
                    try {
                        Reply r = h.service(data);
                        if (reply && !cd.cancelled.get()) {
                            callback.success(Connection.this, cd, r != null ? r : new TuxedoReply(null, 0));
                        }
                    } catch (TPException e) {
                        if (reply && !cd.cancelled.get()) {
                            callback.failure(Connection.this, cd, e);
                        }
                    } catch (RuntimeException e) {
                        if (reply && !cd.cancelled.get()) {
                            callback.failure(Connection.this, cd, new TPException(TPException.TPESVCERR, e.toString()));
                        }
                    }
                }
            });
            return cd;
        }

        /**
         * ATMI fails with TPEBADDESC for a descriptor that is not outstanding. This stub accepts
         * any Call of any connection, even one already finished or cancelled, and does not check
         * that this connection is still open. Cancelling only stops the callback; the service
         * still runs.
         */
        public void tpcancel(CallDescriptor cd, int flags) throws TPException {
            if (!(cd instanceof Call)) {
                throw new TPException(TPException.TPEBADDESC, "Unknown call descriptor " + cd);
            }
            ((Call) cd).cancelled.set(true);
        }

        /**
         * The flags are ignored, and so are the control's priority, top and message id settings.
         * Messages are therefore dequeued in arrival order.
         */
        public byte[] tpenqueue(final String qspace, String qname, final EnqueueRequest ctl, final TypedBuffer data, int flags)
            throws TPException {
            open();
            if (qspace == null || qname == null) {
                throw new TPException(TPException.TPEINVAL, "No queue space or queue");
            }
            final Handler forward = services.get(qname);
            if (forward == null) {
                return put(qspace, qname, ctl == null ? null : ctl.getCorrid(), data, ctl == null ? 0 : ctl.getUrcode());
            }
            // forwarded to the service of the queue's name, its reply queued as the control says
            final byte[] msgid = ("msg-" + ids.incrementAndGet()).getBytes();
            workers.execute(new Runnable() {
                public void run() {
                    byte[] corrid = ctl == null ? null : ctl.getCorrid();
                    try {
                        Reply r = forward.service(data);
                        if (ctl != null && ctl.getReplyQueue() != null) {
                            put(qspace, ctl.getReplyQueue(), corrid, r == null ? null : r.getReplyBuffer(), r == null ? 0 : r.gettpurcode());
                        }
                    } catch (TPException e) {
                        if (ctl != null && ctl.getFailureQueue() != null) {
                            Reply r = e instanceof TPReplyException ? ((TPReplyException) e).getExceptionReply() : null;
                            put(qspace, ctl.getFailureQueue(), corrid, r == null ? data : r.getReplyBuffer(), e.gettpurcode());
                        }
                    }
                }
            });
            return msgid;
        }

        /**
         * The flags are ignored. A waiting dequeue gives up after the fixed BLOCK_TIME of 60
         * seconds and then fails with TPETIME.
         */
        public Reply tpdequeue(String qspace, String qname, byte[] msgid, byte[] corrid, boolean wait, boolean peek,
                               int flags) throws TPException {
            open();
            LinkedList<Message> q = queue(qspace, qname);
            long until = System.currentTimeMillis() + BLOCK_TIME;
            synchronized (q) {
                while (true) {
                    for (Iterator<Message> it = q.iterator(); it.hasNext();) {
                        Message m = it.next();
                        if ((msgid == null || Arrays.equals(msgid, m.msgid)) && (msgid != null || corrid == null
                            || Arrays.equals(corrid, m.corrid))) {
                            if (!peek) {
                                it.remove();
                            }
                            return new TuxedoReply(m.data, m.urcode);
                        }
                    }
                    long left = until - System.currentTimeMillis();
                    if (!wait) {
                        throw new TPException(TPException.TPEDIAGNOSTIC, "No message on " + qspace + "/" + qname);
                    }
                    if (left <= 0) {
                        throw new TPException(TPException.TPETIME, "No message came on " + qspace + "/" + qname);
                    }
                    try {
                        q.wait(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new TPException(TPException.TPGOTSIG, "Interrupted");
                    }
                }
            }
        }

        public void tpterm() {
            ended = true;
        }
    }

    /** The names of the advertised services. */
    public List<String> getServices() {
        return new ArrayList<String>(services.keySet());
    }
}
