// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.soap11): a
// soap:header extension of a binding input or output, or of a mime:part (SOAP 1.1): the message
// part carried as a SOAP header.
package weblogic.wsee.wsdl.soap11;

import javax.xml.namespace.QName;

public class SoapHeader extends SoapMessageBase {
    public static final String KEY = "soap:header";

    private final QName message;
    private final String part;

    /** An empty header, e.g. to ask for the key. */
    public SoapHeader() {
        this(null, null, null, null);
    }

    public SoapHeader(QName message, String part, String use, String namespace) {
        super(use, namespace);
        this.message = message;
        this.part = part;
    }

    public String getKey() {
        return KEY;
    }

    /** The message holding the header's part. */
    public QName getMessage() {
        return message;
    }

    public String getPart() {
        return part;
    }
}
