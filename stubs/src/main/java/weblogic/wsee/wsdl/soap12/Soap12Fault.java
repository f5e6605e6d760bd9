// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.soap12): the
// soap12:fault extension of a binding fault (SOAP 1.2).
package weblogic.wsee.wsdl.soap12;

import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.soap11.SoapFault;

public class Soap12Fault extends SoapFault {
    public static final String KEY = "soap12:fault";

    public Soap12Fault(String name, String use, String namespace) {
        super(name, use, namespace);
    }

    /** The SOAP 1.2 fault extension of the binding fault, or null. */
    public static Soap12Fault narrow(WsdlExtensible fault) {
        return (Soap12Fault) fault.getExtension(KEY);
    }

    public String getKey() {
        return KEY;
    }
}
