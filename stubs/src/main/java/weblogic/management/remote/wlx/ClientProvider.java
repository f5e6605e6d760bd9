// Stand-in for the application server's colocated JMX connector (weblogic.management.remote.wlx):
// protocol "wlx" connects to the MBean server of this process (the platform MBean server), in which
// the runtime, domain runtime and edit MBeans of the local server are all registered.
package weblogic.management.remote.wlx;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.MBeanServerConnection;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ListenerNotFoundException;
import javax.management.remote.JMXConnectionNotification;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

/**
 * Hands out connectors that reach this process's platform MBean server directly, with no network
 * connection and no credential check; the environment given is never read.
 */
public class ClientProvider implements JMXConnectorProvider {

    private static final AtomicLong IDS = new AtomicLong();

    public JMXConnector newJMXConnector(JMXServiceURL serviceURL, Map<String, ?> environment) throws IOException {
        if (!"wlx".equals(serviceURL.getProtocol())) {
            throw new java.net.MalformedURLException("Protocol not wlx: " + serviceURL.getProtocol());
        }
        return new Connector(serviceURL);
    }

    private static final class Connector implements JMXConnector {
        private final JMXServiceURL url;
        private final String id;
        private final NotificationBroadcasterSupport broadcaster = new NotificationBroadcasterSupport();
        private long sequence;
        private volatile boolean closed;

        Connector(JMXServiceURL url) {
            this.url = url;
            this.id = "wlx://" + url.getURLPath() + " " + IDS.incrementAndGet();
        }

        public void connect() throws IOException {
            if (closed) {
                throw new IOException("Connector closed");
            }
        }

        public void connect(Map<String, ?> env) throws IOException {
            connect();
        }

        /**
         * This works before connect is called, unlike the JMXConnector contract, where a connector
         * not yet connected throws IOException.
         */
        public MBeanServerConnection getMBeanServerConnection() throws IOException {
            if (closed) {
                throw new IOException("Connector closed");
            }
            return ManagementFactory.getPlatformMBeanServer();
        }

        /**
         * The delegation subject is ignored here, whereas under the JMXConnector contract the
         * returned connection performs each operation on behalf of that subject.
         */
        public MBeanServerConnection getMBeanServerConnection(Subject delegationSubject) throws IOException {
            return getMBeanServerConnection();
        }

        public void close() throws IOException {
            if (closed) {
                return;
            }
            closed = true;
            broadcaster.sendNotification(new JMXConnectionNotification(JMXConnectionNotification.CLOSED, this, id,
                ++sequence, "Connection closed", null));
        }

        public void addConnectionNotificationListener(NotificationListener listener, NotificationFilter filter,
                                                      Object handback) {
            broadcaster.addNotificationListener(listener, filter, handback);
        }

        public void removeConnectionNotificationListener(NotificationListener listener)
                throws ListenerNotFoundException {
            broadcaster.removeNotificationListener(listener);
        }

        public void removeConnectionNotificationListener(NotificationListener l, NotificationFilter f, Object handback)
                throws ListenerNotFoundException {
            broadcaster.removeNotificationListener(l, f, handback);
        }

        public String getConnectionId() {
            return id;
        }

        public String toString() {
            return "wlx connector to " + url;
        }
    }
}
