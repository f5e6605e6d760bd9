// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.soap11): the
// soap:operation extension of a binding operation (SOAP 1.1).
package weblogic.wsee.wsdl.soap11;

import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.WsdlExtension;

public class SoapBindingOperation implements WsdlExtension {
    public static final String KEY = "soap:operation";

    private final String soapAction;
    private final String style;

    public SoapBindingOperation(String soapAction, String style) {
        this.soapAction = soapAction;
        this.style = style;
    }

    /** The SOAP 1.1 operation extension of the binding operation, or null. */
    public static SoapBindingOperation narrow(WsdlExtensible operation) {
        return (SoapBindingOperation) operation.getExtension(KEY);
    }

    public String getKey() {
        return KEY;
    }

    /** The soapAction attribute, or null. */
    public String getSoapAction() {
        return soapAction;
    }

    /** "rpc", "document", or null when the attribute is absent. */
    public String getStyle() {
        return style;
    }
}
