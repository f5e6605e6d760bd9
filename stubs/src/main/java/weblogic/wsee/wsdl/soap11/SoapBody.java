// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.soap11): the
// soap:body extension of a binding input or output, or of a mime:part (SOAP 1.1).
package weblogic.wsee.wsdl.soap11;

import weblogic.wsee.wsdl.WsdlExtensible;

public class SoapBody extends SoapMessageBase {
    public static final String KEY = "soap:body";

    private final String parts;

    /** @param parts the parts attribute (names separated by spaces), or null when absent */
    public SoapBody(String parts, String use, String namespace) {
        super(use, namespace);
        this.parts = parts;
    }

    /** The SOAP 1.1 body extension of the binding message or mime:part, or null. */
    public static SoapBody narrow(WsdlExtensible message) {
        return (SoapBody) message.getExtension(KEY);
    }

    public String getKey() {
        return KEY;
    }

    /** The parts attribute (names separated by spaces), or null when absent. */
    public String getParts() {
        return parts;
    }
}
