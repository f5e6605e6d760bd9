// Stand-in for the application server's JMS client (weblogic.jms.common): a destination of its JMS
// servers, named "module!destination", on the JMS server that hosts it. A queue answers its name to
// getQueueName only, a topic to getTopicName only, so JMS providers that take destinations of
// other providers by name (the embedded broker does) see which kind it is.
package weblogic.jms.common;

public class DestinationImpl implements javax.jms.Queue, javax.jms.Topic {
    private final String name;
    private final String serverName;
    private final boolean queue;

    /** A queue. */
    public DestinationImpl(String name, String serverName) {
        this(name, serverName, true);
    }

    public DestinationImpl(String name, String serverName, boolean queue) {
        this.name = name;
        this.serverName = serverName;
        this.queue = queue;
    }

    public String getName() {
        return name;
    }

    public String getServerName() {
        return serverName;
    }

    public boolean isQueue() {
        return queue;
    }

    public String getQueueName() {
        return queue ? name : null;
    }

    public String getTopicName() {
        return queue ? null : name;
    }

    public String toString() {
        return name;
    }
}
