// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): a binding, its
// port type, its binding extensions (soap:binding, http:binding, ...) and its operations keyed as
// the port type's operations are.
package weblogic.wsee.wsdl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class WsdlBinding extends WsdlExtensible {
    private final QName name;
    private final WsdlPortType portType;
    private final Map<QName, WsdlBindingOperation> operations = new LinkedHashMap<QName, WsdlBindingOperation>();

    public WsdlBinding(javax.wsdl.Binding binding, WsdlPortType portType) {
        super(binding.getExtensibilityElements());
        this.name = binding.getQName();
        this.portType = portType;
        for (Object o : binding.getBindingOperations()) {
            javax.wsdl.BindingOperation bound = (javax.wsdl.BindingOperation) o;
            QName opName = new QName(portType.getName().getNamespaceURI(), bound.getName());
            if (!operations.containsKey(opName)) {
                operations.put(opName, new WsdlBindingOperation(this, opName, bound, portType.getOperations().get(opName)));
            }
        }
    }

    public QName getName() {
        return name;
    }

    public WsdlPortType getPortType() {
        return portType;
    }

    public Map<QName, WsdlBindingOperation> getOperations() {
        return operations;
    }
}
