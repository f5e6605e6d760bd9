// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): a port of a
// service, named in the service's namespace, with its binding and its extensions (addresses, ...).
package weblogic.wsee.wsdl;

import javax.xml.namespace.QName;

public class WsdlPort extends WsdlExtensible {
    private final QName name;
    private final WsdlService service;
    private final WsdlBinding binding;

    public WsdlPort(javax.wsdl.Port port, WsdlService service, WsdlBinding binding) {
        super(port.getExtensibilityElements());
        this.name = new QName(service.getName().getNamespaceURI(), port.getName());
        this.service = service;
        this.binding = binding;
    }

    public QName getName() {
        return name;
    }

    public WsdlService getService() {
        return service;
    }

    public WsdlBinding getBinding() {
        return binding;
    }
}
