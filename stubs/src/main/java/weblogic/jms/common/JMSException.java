// Stand-in for the application server's JMS client (weblogic.jms.common): its JMS exception.
package weblogic.jms.common;

public class JMSException extends javax.jms.JMSException {
    private static final long serialVersionUID = 1L;

    public JMSException(String message) {
        super(message);
    }
}
