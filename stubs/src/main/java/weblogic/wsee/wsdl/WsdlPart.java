// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): a part of a WSDL
// message, typed either by a schema type or by a schema element.
package weblogic.wsee.wsdl;

import javax.xml.namespace.QName;

public class WsdlPart {
    private final String name;
    private final QName type;
    private final QName element;

    public WsdlPart(String name, QName type, QName element) {
        this.name = name;
        this.type = type;
        this.element = element;
    }

    public String getName() {
        return name;
    }

    /** The part's type attribute, or null when the part names an element. */
    public QName getType() {
        return type;
    }

    /** The part's element attribute, or null when the part names a type. */
    public QName getElement() {
        return element;
    }
}
