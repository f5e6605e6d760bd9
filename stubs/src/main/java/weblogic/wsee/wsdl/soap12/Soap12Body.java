// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.soap12): the
// soap12:body extension of a binding input or output, or of a mime:part (SOAP 1.2).
package weblogic.wsee.wsdl.soap12;

import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.soap11.SoapBody;

public class Soap12Body extends SoapBody {
    public static final String KEY = "soap12:body";

    public Soap12Body(String parts, String use, String namespace) {
        super(parts, use, namespace);
    }

    /** The SOAP 1.2 body extension of the binding message or mime:part, or null. */
    public static Soap12Body narrow(WsdlExtensible message) {
        return (Soap12Body) message.getExtension(KEY);
    }

    public String getKey() {
        return KEY;
    }
}
