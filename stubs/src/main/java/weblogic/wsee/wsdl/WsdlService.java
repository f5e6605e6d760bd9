// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): a WSDL service.
package weblogic.wsee.wsdl;

import javax.xml.namespace.QName;

public class WsdlService {
    private final QName name;

    public WsdlService(QName name) {
        this.name = name;
    }

    public QName getName() {
        return name;
    }
}
