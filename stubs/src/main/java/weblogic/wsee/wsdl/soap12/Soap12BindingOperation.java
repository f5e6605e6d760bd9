// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.soap12): the
// soap12:operation extension of a binding operation (SOAP 1.2).
package weblogic.wsee.wsdl.soap12;

import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.soap11.SoapBindingOperation;

public class Soap12BindingOperation extends SoapBindingOperation {
    public static final String KEY = "soap12:operation";

    public Soap12BindingOperation(String soapAction, String style) {
        super(soapAction, style);
    }

    /** The SOAP 1.2 operation extension of the binding operation, or null. */
    public static Soap12BindingOperation narrow(WsdlExtensible operation) {
        return (Soap12BindingOperation) operation.getExtension(KEY);
    }

    public String getKey() {
        return KEY;
    }
}
