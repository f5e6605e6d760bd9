// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.soap11): the
// soap:binding extension of a binding (SOAP 1.1).
package weblogic.wsee.wsdl.soap11;

import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.WsdlExtension;

public class SoapBinding implements WsdlExtension {
    public static final String KEY = "soap:binding";

    private final String style;
    private String transport;

    public SoapBinding(String style) {
        this.style = style;
    }

    public SoapBinding(String style, String transport) {
        this(style);
        this.transport = transport;
    }

    /** The SOAP 1.1 binding extension of the binding, or null. */
    public static SoapBinding narrow(WsdlExtensible binding) {
        return (SoapBinding) binding.getExtension(KEY);
    }

    public String getKey() {
        return KEY;
    }

    /** "rpc", "document", or null when the attribute is absent. */
    public String getStyle() {
        return style;
    }

    /** The URI of the transport the binding names, or null. */
    public String getTransport() {
        return transport;
    }
}
