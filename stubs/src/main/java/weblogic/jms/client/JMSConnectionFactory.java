// Stand-in for the application server's JMS connection factory (weblogic.jms.client): the factory
// the server binds in its JNDI tree; its connections are connections to the local server's JMS
// server, the embedded broker.
package weblogic.jms.client;

import org.apache.activemq.ActiveMQConnectionFactory;

public class JMSConnectionFactory extends ActiveMQConnectionFactory {
    private static final long serialVersionUID = 1L;

    public JMSConnectionFactory(String brokerURL) {
        super(brokerURL);
        // messages of any class the process holds may be sent as object messages
        setTrustAllPackages(true);
    }
}
