// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.soap12): the
// soap12:binding extension of a binding (SOAP 1.2).
package weblogic.wsee.wsdl.soap12;

import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.soap11.SoapBinding;

public class Soap12Binding extends SoapBinding {
    public static final String KEY = "soap12:binding";

    public Soap12Binding(String style) {
        super(style);
    }

    public Soap12Binding(String style, String transport) {
        super(style, transport);
    }

    /** The SOAP 1.2 binding extension of the binding, or null. */
    public static Soap12Binding narrow(WsdlExtensible binding) {
        return (Soap12Binding) binding.getExtension(KEY);
    }

    public String getKey() {
        return KEY;
    }
}
