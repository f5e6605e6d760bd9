// Stand-in for the web-service policy manager's security policy schema (oracle.wsm.security.policy.schema):
// the settings of an http-security assertion, read from its child elements auth-header (attribute
// mechanism) and require-tls (attributes mutual-auth, include-timestamp).
package oracle.wsm.security.policy.schema;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HttpSecurityJaxbElem {
    private final HttpHeaderType authHeader;
    private final RequireTlsType requireTls;

    public HttpSecurityJaxbElem(Element element) {
        HttpHeaderType header = null;
        RequireTlsType tls = null;
        for (Node n = element == null ? null : element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element) || !element.getNamespaceURI().equals(n.getNamespaceURI())) {
                continue;
            }
            Element c = (Element) n;
            if ("auth-header".equals(c.getLocalName())) {
                header = new HttpHeaderType(HttpHeaderType.Mechanism.fromValue(c.getAttribute("mechanism")));
            } else if ("require-tls".equals(c.getLocalName())) {
                tls = new RequireTlsType(Boolean.parseBoolean(c.getAttribute("mutual-auth").trim()),
                    Boolean.parseBoolean(c.getAttribute("include-timestamp").trim()));
            }
        }
        this.authHeader = header;
        this.requireTls = tls;
    }

    /** The authentication header the assertion asks for; null when it names none. */
    public HttpHeaderType getAuthHeader() {
        return authHeader;
    }

    /** Whether TLS is required, and how; null when it is not. */
    public RequireTlsType getRequireTls() {
        return requireTls;
    }
}
