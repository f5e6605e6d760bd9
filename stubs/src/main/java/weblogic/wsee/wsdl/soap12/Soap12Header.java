// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.soap12): a
// soap12:header extension of a binding input or output, or of a mime:part (SOAP 1.2).
package weblogic.wsee.wsdl.soap12;

import javax.xml.namespace.QName;

import weblogic.wsee.wsdl.soap11.SoapHeader;

public class Soap12Header extends SoapHeader {
    public static final String KEY = "soap12:header";

    /** An empty header, e.g. to ask for the key. */
    public Soap12Header() {
        this(null, null, null, null);
    }

    public Soap12Header(QName message, String part, String use, String namespace) {
        super(message, part, use, namespace);
    }

    public String getKey() {
        return KEY;
    }
}
