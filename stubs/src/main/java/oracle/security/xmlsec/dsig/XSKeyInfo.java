// Stand-in for the platform's XML signature API (oracle.security.xmlsec.dsig): an XML signature's KeyInfo
// element and the X509Data it holds.
package oracle.security.xmlsec.dsig;

import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.security.xmlsec.keys.X509Data;

public class XSKeyInfo {
    private final List<X509Data> x509Data = new ArrayList<X509Data>();

    public XSKeyInfo(Element keyInfo) throws CertificateException {
        for (Node n = keyInfo.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && X509Data.DSIG_NS.equals(n.getNamespaceURI()) && "X509Data".equals(n.getLocalName())) {
                x509Data.add(new X509Data((Element) n));
            }
        }
    }

    /** The X509Data elements of the key info, in order. */
    public List getX509Data() {
        return x509Data;
    }
}
