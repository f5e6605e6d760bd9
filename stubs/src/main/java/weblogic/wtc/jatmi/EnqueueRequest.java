// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): the control of a
// message put on a Tuxedo queue: its correlation id, the queues the reply and a failure go to, and
// the queue's delivery settings.
package weblogic.wtc.jatmi;

public class EnqueueRequest {
    private final byte[] msgid;
    private final String deqTime;
    private final String expTime;
    private final int priority;
    private final int deliveryQos;
    private final String replyQos;
    private final byte[] corrid;
    private final String replyQueue;
    private final String failureQueue;
    private final boolean persistent;
    private final boolean top;
    private final int urcode;

    public EnqueueRequest(byte[] msgid, String deqTime, String expTime, int priority, int deliveryQos, String replyQos,
                          byte[] corrid, String replyQueue, String failureQueue, boolean persistent, boolean top,
                          int urcode) {
        this.msgid = msgid;
        this.deqTime = deqTime;
        this.expTime = expTime;
        this.priority = priority;
        this.deliveryQos = deliveryQos;
        this.replyQos = replyQos;
        this.corrid = corrid;
        this.replyQueue = replyQueue;
        this.failureQueue = failureQueue;
        this.persistent = persistent;
        this.top = top;
        this.urcode = urcode;
    }

    public byte[] getCorrid() {
        return corrid;
    }

    public String getReplyQueue() {
        return replyQueue;
    }

    public String getFailureQueue() {
        return failureQueue;
    }

    public int getPriority() {
        return priority;
    }

    public int getUrcode() {
        return urcode;
    }
}
