// Stand-in for the web-service policy manager's agent SDK (oracle.wsm.common.sdk): one advertisement, the
// WSDL it works on and its properties.
package oracle.wsm.common.sdk;

import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Definition;

public class WSMAdvertisementContext {
    private final Map<String, String> properties = new HashMap<String, String>();
    private Definition wsdlDefinition;

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    public Definition getWsdlDefinition() {
        return wsdlDefinition;
    }

    public void setWsdlDefinition(Definition wsdlDefinition) {
        this.wsdlDefinition = wsdlDefinition;
    }
}
