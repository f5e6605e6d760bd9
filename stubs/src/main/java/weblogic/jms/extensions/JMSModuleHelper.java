// Stand-in for the application server's JMS administration helper (weblogic.jms.extensions): adds
// destinations to a JMS module of the domain.
package weblogic.jms.extensions;

import weblogic.j2ee.descriptor.wl.DestinationBean;
import weblogic.j2ee.descriptor.wl.JMSBean;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.JMSSystemResourceMBean;

/**
 * Resolves the named JMS module of the domain and hands each create call to that module's own
 * Mutable implementation, which does the adding. A module missing from the domain, or one whose
 * bean is not Mutable, fails with the JMS exception instead of creating anything.
 */
public final class JMSModuleHelper {
    private JMSModuleHelper() {
    }

    private static JMSBean module(DomainMBean domain, String resourceName) throws weblogic.jms.common.JMSException {
        JMSSystemResourceMBean r = domain.lookupJMSSystemResource(resourceName);
        if (r == null || r.getJMSResource() == null) {
            throw new weblogic.jms.common.JMSException("The domain has no JMS module " + resourceName);
        }
        return r.getJMSResource();
    }

    private static Mutable mutable(JMSBean bean) throws weblogic.jms.common.JMSException {
        if (!(bean instanceof Mutable)) {
            throw new weblogic.jms.common.JMSException("The JMS module cannot be changed");
        }
        return (Mutable) bean;
    }

    /** A JMS module whose destinations can be added to. */
    public interface Mutable {
        void addQueue(String name, String jndiName, String subDeployment, boolean distributed);

        void addTopic(String name, String jndiName, String subDeployment, boolean distributed);
    }

    public static void createQueue(DomainMBean domain, String resourceName, String jmsServerName, String queueName,
                                   String jndiName) throws weblogic.jms.common.JMSException {
        mutable(module(domain, resourceName)).addQueue(queueName, jndiName, jmsServerName, false);
    }

    public static void createUniformDistributedQueue(DomainMBean domain, String resourceName, String queueName,
                                                     String jndiName, String targets) throws weblogic.jms.common.JMSException {
        mutable(module(domain, resourceName)).addQueue(queueName, jndiName, targets, true);
    }

    public static void createTopic(DomainMBean domain, String resourceName, String jmsServerName, String topicName,
                                   String jndiName) throws weblogic.jms.common.JMSException {
        mutable(module(domain, resourceName)).addTopic(topicName, jndiName, jmsServerName, false);
    }

    public static void createUniformDistributedTopic(DomainMBean domain, String resourceName, String topicName,
                                                     String jndiName, String targets) throws weblogic.jms.common.JMSException {
        mutable(module(domain, resourceName)).addTopic(topicName, jndiName, targets, true);
    }

    /** The destination of the module of that name, or null. */
    public static DestinationBean findDestinationBean(String name, JMSBean module) {
        DestinationBean d = module.lookupQueue(name);
        if (d == null) {
            d = module.lookupTopic(name);
        }
        if (d == null) {
            d = module.lookupUniformDistributedQueue(name);
        }
        if (d == null) {
            d = module.lookupUniformDistributedTopic(name);
        }
        return d;
    }
}
