// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.soap11): the
// soap:fault extension of a binding fault (SOAP 1.1).
package weblogic.wsee.wsdl.soap11;

import weblogic.wsee.wsdl.WsdlExtensible;

public class SoapFault extends SoapMessageBase {
    public static final String KEY = "soap:fault";

    private final String name;

    public SoapFault(String name, String use, String namespace) {
        super(use, namespace);
        this.name = name;
    }

    /** The SOAP 1.1 fault extension of the binding fault, or null. */
    public static SoapFault narrow(WsdlExtensible fault) {
        return (SoapFault) fault.getExtension(KEY);
    }

    public String getKey() {
        return KEY;
    }

    public String getName() {
        return name;
    }
}
