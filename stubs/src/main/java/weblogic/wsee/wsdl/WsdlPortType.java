// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): a port type, its
// operations keyed by name in the port type's namespace, in declaration order.
package weblogic.wsee.wsdl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class WsdlPortType {
    private final QName name;
    private final Map<QName, WsdlOperation> operations = new LinkedHashMap<QName, WsdlOperation>();

    public WsdlPortType(javax.wsdl.PortType portType, Map<QName, WsdlMessage> messages) throws WsdlException {
        name = portType.getQName();
        for (Object o : portType.getOperations()) {
            javax.wsdl.Operation operation = (javax.wsdl.Operation) o;
            QName opName = new QName(name.getNamespaceURI(), operation.getName());
            if (!operations.containsKey(opName)) {
                operations.put(opName, new WsdlOperation(opName, operation, messages));
            }
        }
    }

    public QName getName() {
        return name;
    }

    public Map<QName, WsdlOperation> getOperations() {
        return operations;
    }
}
