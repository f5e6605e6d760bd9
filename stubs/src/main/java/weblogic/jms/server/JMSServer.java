// Stand-in for the application server's JMS server: the JMS server of the local server
// ("wlsbJMSServer") and its JMS module ("jmsResources"), hosted on an embedded Apache ActiveMQ
// broker that listens on localhost. Starting it binds the server's connection factories in the
// server's JNDI tree; a queue or topic added to the module is bound there under its JNDI name.
// Messages are kept in memory for the life of the process.
package weblogic.jms.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NamingException;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.TransportConnector;

import weblogic.j2ee.descriptor.wl.DeliveryFailureParamsBean;
import weblogic.j2ee.descriptor.wl.DeliveryParamsOverridesBean;
import weblogic.j2ee.descriptor.wl.DestinationBean;
import weblogic.j2ee.descriptor.wl.JMSBean;
import weblogic.j2ee.descriptor.wl.QueueBean;
import weblogic.j2ee.descriptor.wl.TopicBean;
import weblogic.j2ee.descriptor.wl.UniformDistributedQueueBean;
import weblogic.j2ee.descriptor.wl.UniformDistributedTopicBean;
import weblogic.jms.client.JMSConnectionFactory;
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.extensions.JMSModuleHelper;
import weblogic.jndi.Environment;
import weblogic.jndi.WLInitialContextFactory;
import weblogic.management.configuration.JMSServerMBean;
import weblogic.management.configuration.JMSSystemResourceMBean;
import weblogic.management.configuration.TargetMBean;

/**
 * Keeps one process-wide instance behind the class lock: start creates it and stop clears it. The
 * bound connection factories reach the broker in-process through the vm transport named after the
 * server, with create=false so that no second broker is started, while other processes use the TCP
 * connector. The module gets destinations only through JMSModuleHelper's Mutable calls, and binds
 * each one as a DestinationImpl named module, '!' and destination.
 */
public final class JMSServer {
    /** The name of the local server's JMS server, and of its broker. */
    public static final String SERVER_NAME = "wlsbJMSServer";
    /** The name of the local server's JMS module. */
    public static final String MODULE_NAME = "jmsResources";
    /** The JNDI names of the server's connection factories. */
    public static final String[] CONNECTION_FACTORIES = { "weblogic.jms.ConnectionFactory", "weblogic.jms.XAConnectionFactory" };

    private static JMSServer instance;

    private final BrokerService broker;
    private final int port;
    private final Module module = new Module();
    private final JMSServerMBean mbean = new JMSServerMBean() {
        public String getName() {
            return SERVER_NAME;
        }

        // This JMS server has no targets, while a deployed JMS server of a real domain lists the
        // server it runs on.
        public TargetMBean[] getTargets() {
            return new TargetMBean[0];
        }
    };
    private final JMSSystemResourceMBean resource = new JMSSystemResourceMBean() {
        public String getName() {
            return MODULE_NAME;
        }

        public JMSBean getJMSResource() {
            return module;
        }
    };

    private JMSServer(BrokerService broker, int port) {
        this.broker = broker;
        this.port = port;
    }

    /**
     * Starts the JMS server, its broker listening on localhost at the port given (0: a free one),
     * and binds its connection factories. The server's JNDI tree becomes the default initial
     * context of the process unless another is set. Starting it again returns the running one.
     */
    public static synchronized JMSServer start(int port) throws Exception {
        if (instance != null) {
            return instance;
        }
        BrokerService broker = new BrokerService();
        broker.setBrokerName(SERVER_NAME);
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setAdvisorySupport(false);
        TransportConnector connector = broker.addConnector("tcp://localhost:" + port);
        broker.start();
        broker.waitUntilStarted();
        JMSServer server = new JMSServer(broker, connector.getConnectUri().getPort());
        if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null) {
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, WLInitialContextFactory.class.getName());
        }
        Context ctx = context();
        try {
            for (String name : CONNECTION_FACTORIES) {
                ctx.rebind(name, new JMSConnectionFactory("vm://" + SERVER_NAME + "?create=false"));
            }
        } finally {
            ctx.close();
        }
        instance = server;
        return server;
    }

    /** The running JMS server; null when none is started. */
    public static synchronized JMSServer get() {
        return instance;
    }

    /** The port the broker listens on for clients of other processes (tcp://localhost:port). */
    public int getPort() {
        return port;
    }

    public JMSServerMBean getMBean() {
        return mbean;
    }

    public JMSSystemResourceMBean getJMSSystemResource() {
        return resource;
    }

    /** Stops the broker; its destinations and messages are gone. */
    public void stop() throws Exception {
        synchronized (JMSServer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        broker.stop();
        broker.waitUntilStopped();
    }

    private static Context context() throws NamingException {
        Environment env = new Environment();
        env.setCreateIntermediateContexts(true);
        return env.getInitialContext();
    }

    /** The JMS module: its destinations, each bound in JNDI when added. */
    private final class Module implements JMSBean, JMSModuleHelper.Mutable {
        private final Map<String, Destination> destinations = new ConcurrentHashMap<String, Destination>();

        public void addQueue(String name, String jndiName, String subDeployment, boolean distributed) {
            add(new Destination(name, jndiName, subDeployment, true, distributed));
        }

        public void addTopic(String name, String jndiName, String subDeployment, boolean distributed) {
            add(new Destination(name, jndiName, subDeployment, false, distributed));
        }

        private void add(Destination d) {
            if (destinations.putIfAbsent(d.name, d) != null) {
                throw new IllegalArgumentException("The JMS module " + MODULE_NAME + " has a destination " + d.name + " already");
            }
            try {
                Context ctx = context();
                try {
                    ctx.rebind(d.jndiName, new DestinationImpl(MODULE_NAME + "!" + d.name, SERVER_NAME, d.queue));
                } finally {
                    ctx.close();
                }
            } catch (NamingException e) {
                destinations.remove(d.name);
                throw new IllegalStateException("The destination " + d.jndiName + " cannot be bound: " + e.getMessage(), e);
            }
        }

        private <T> List<T> of(Class<T> kind) {
            List<T> l = new ArrayList<T>();
            for (Destination d : destinations.values()) {
                if (kind.isInstance(d.bean())) {
                    l.add(kind.cast(d.bean()));
                }
            }
            return l;
        }

        private <T> T lookup(Class<T> kind, String name) {
            Destination d = destinations.get(name);
            return d != null && kind.isInstance(d.bean()) ? kind.cast(d.bean()) : null;
        }

        public QueueBean[] getQueues() {
            return of(QueueBean.class).toArray(new QueueBean[0]);
        }

        public UniformDistributedQueueBean[] getUniformDistributedQueues() {
            return of(UniformDistributedQueueBean.class).toArray(new UniformDistributedQueueBean[0]);
        }

        public TopicBean[] getTopics() {
            return of(TopicBean.class).toArray(new TopicBean[0]);
        }

        public UniformDistributedTopicBean[] getUniformDistributedTopics() {
            return of(UniformDistributedTopicBean.class).toArray(new UniformDistributedTopicBean[0]);
        }

        public QueueBean lookupQueue(String name) {
            return lookup(QueueBean.class, name);
        }

        public UniformDistributedQueueBean lookupUniformDistributedQueue(String name) {
            return lookup(UniformDistributedQueueBean.class, name);
        }

        public TopicBean lookupTopic(String name) {
            return lookup(TopicBean.class, name);
        }

        public UniformDistributedTopicBean lookupUniformDistributedTopic(String name) {
            return lookup(UniformDistributedTopicBean.class, name);
        }
    }

    /** A destination of the module and its delivery settings. */
    private static final class Destination implements DeliveryFailureParamsBean, DeliveryParamsOverridesBean {
        final String name;
        final String jndiName;
        final boolean queue;
        final boolean distributed;
        volatile String subDeployment;
        /**
         * These delivery settings are only kept here and returned. Nothing here passes them to the
         * broker, so the redelivery limit, delay, error destination and expiration policy have no
         * effect on messages, whereas on the server they govern delivery.
         */
        volatile int redeliveryLimit = -1;
        volatile DestinationBean errorDestination;
        volatile String expirationPolicy = "Discard";
        volatile long redeliveryDelay = -1;
        private final DestinationBean bean;

        Destination(String name, String jndiName, String subDeployment, boolean queue, boolean distributed) {
            this.name = name;
            this.jndiName = jndiName;
            this.subDeployment = subDeployment;
            this.queue = queue;
            this.distributed = distributed;
            // A distributed destination differs from a plain one only in the bean type the module
            // reports. Its JNDI binding is the same single DestinationImpl, with no member for
            // each target named in subDeployment, unlike the server's uniform distributed
            // destinations, which have a member on each targeted JMS server.
            this.bean = queue ? (distributed ? new UDQueue() : new PlainQueue()) : (distributed ? new UDTopic() : new PlainTopic());
        }

        DestinationBean bean() {
            return bean;
        }

        public int getRedeliveryLimit() {
            return redeliveryLimit;
        }

        public void setRedeliveryLimit(int limit) {
            redeliveryLimit = limit;
        }

        public DestinationBean getErrorDestination() {
            return errorDestination;
        }

        public void setErrorDestination(DestinationBean destination) {
            errorDestination = destination;
        }

        public String getExpirationPolicy() {
            return expirationPolicy;
        }

        public void setExpirationPolicy(String policy) {
            expirationPolicy = policy;
        }

        public long getRedeliveryDelay() {
            return redeliveryDelay;
        }

        public void setRedeliveryDelay(long delay) {
            redeliveryDelay = delay;
        }

        private abstract class Bean implements DestinationBean {
            public String getName() {
                return name;
            }

            public String getJNDIName() {
                return jndiName;
            }

            public String getSubDeploymentName() {
                return subDeployment;
            }

            public void setSubDeploymentName(String name) {
                subDeployment = name;
            }

            public DeliveryFailureParamsBean getDeliveryFailureParams() {
                return Destination.this;
            }

            public DeliveryParamsOverridesBean getDeliveryParamsOverrides() {
                return Destination.this;
            }

            public String toString() {
                return MODULE_NAME + "!" + name + " (" + jndiName + ")";
            }
        }

        private final class PlainQueue extends Bean implements QueueBean {
        }

        private final class UDQueue extends Bean implements UniformDistributedQueueBean {
        }

        private final class PlainTopic extends Bean implements TopicBean {
        }

        private final class UDTopic extends Bean implements UniformDistributedTopicBean {
        }
    }
}
