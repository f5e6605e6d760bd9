// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): a WSDL message,
// its parts by name in declaration order.
package weblogic.wsee.wsdl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class WsdlMessage {
    private final QName name;
    private final Map<String, WsdlPart> parts = new LinkedHashMap<String, WsdlPart>();

    public WsdlMessage(javax.wsdl.Message message) {
        name = message.getQName();
        for (Object o : message.getOrderedParts(null)) {
            javax.wsdl.Part part = (javax.wsdl.Part) o;
            parts.put(part.getName(), new WsdlPart(part.getName(), part.getTypeName(), part.getElementName()));
        }
    }

    public QName getName() {
        return name;
    }

    public Map<String, WsdlPart> getParts() {
        return parts;
    }
}
