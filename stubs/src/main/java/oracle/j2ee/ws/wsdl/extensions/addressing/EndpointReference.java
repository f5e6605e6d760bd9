// Stand-in for the application server's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.addressing): a
// WS-Addressing endpoint reference in a WSDL port. It is kept as the element read (and written back as
// it is); its "other" content is its first child element outside the WS-Addressing namespace (e.g. the
// identity of the endpoint).
package oracle.j2ee.ws.wsdl.extensions.addressing;

import javax.wsdl.extensions.UnknownExtensibilityElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EndpointReference extends UnknownExtensibilityElement {
    private static final long serialVersionUID = 1L;

    /** The first child element of another namespace than the reference's; null when it has none. */
    public Element getOther() {
        Element e = getElement();
        for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && !String.valueOf(e.getNamespaceURI()).equals(n.getNamespaceURI())) {
                return (Element) n;
            }
        }
        return null;
    }
}
