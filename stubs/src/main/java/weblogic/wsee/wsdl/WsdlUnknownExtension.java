// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): an extension
// element the model has no class for. Its key is its element name "{namespace}local", except for
// the maker's own elements (namespace http://www.bea.com/...), which all go under the key "BEA".
package weblogic.wsee.wsdl;

import javax.xml.namespace.QName;

public class WsdlUnknownExtension implements WsdlExtension {
    public static final String MAKER_KEY = "BEA";
    private static final String MAKER_NAMESPACE = "http://www.bea.com/";

    private final QName elementType;

    public WsdlUnknownExtension(QName elementType) {
        this.elementType = elementType;
    }

    public String getKey() {
        return elementType.getNamespaceURI().startsWith(MAKER_NAMESPACE) ? MAKER_KEY : elementType.toString();
    }
}
