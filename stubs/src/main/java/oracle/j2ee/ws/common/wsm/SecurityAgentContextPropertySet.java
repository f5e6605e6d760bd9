// Stands in for the application server's web-service runtime: the policy agent's SOAP binding message context.
package oracle.j2ee.ws.common.wsm;

import java.util.HashMap;
import java.util.Map;

public class SecurityAgentContextPropertySet {
    private final SOAPBindingMessageContext context = new SOAPBindingMessageContext();

    public SOAPBindingMessageContext getSOAPBindingMessageContext() {
        return context;
    }

    /** The properties the agent set on the message. */
    public static class SOAPBindingMessageContext {
        private final Map<String, Object> properties = new HashMap<String, Object>();

        public Object getProperty(String name) {
            return properties.get(name);
        }

        public void setProperty(String name, Object value) {
            properties.put(name, value);
        }

        public Map<String, Object> getAllProperties() {
            return properties;
        }
    }
}
