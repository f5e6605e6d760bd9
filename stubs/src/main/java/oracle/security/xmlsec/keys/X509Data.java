// Stand-in for the platform's XML security keys (oracle.security.xmlsec.keys): the certificates of an XML
// signature's X509Data element (its ds:X509Certificate children, base64 DER).
package oracle.security.xmlsec.keys;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class X509Data {
    public static final String DSIG_NS = "http://www.w3.org/2000/09/xmldsig#";

    private final Vector<Object> certificates = new Vector<Object>();

    public X509Data(Element element) throws CertificateException {
        CertificateFactory f = CertificateFactory.getInstance("X.509");
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && DSIG_NS.equals(n.getNamespaceURI()) && "X509Certificate".equals(n.getLocalName())) {
                byte[] der = Base64.getMimeDecoder().decode(n.getTextContent().trim());
                certificates.add(f.generateCertificate(new ByteArrayInputStream(der)));
            }
        }
    }

    /** The certificates, as java.security.cert.X509Certificate. */
    public Vector getCertificates() {
        return certificates;
    }
}
