// Stand-in for the application server's JMS client (weblogic.jms.common): a destination of its JMS
// servers, named "module!destination", on the JMS server that hosts it.
package weblogic.jms.common;

public class DestinationImpl implements javax.jms.Queue, javax.jms.Topic {
    private final String name;
    private final String serverName;

    public DestinationImpl(String name, String serverName) {
        this.name = name;
        this.serverName = serverName;
    }

    public String getName() {
        return name;
    }

    public String getServerName() {
        return serverName;
    }

    public String getQueueName() {
        return name;
    }

    public String getTopicName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
