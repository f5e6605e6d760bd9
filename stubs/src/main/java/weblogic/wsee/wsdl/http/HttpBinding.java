// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.http): the
// http:binding extension of a binding (plain HTTP GET/POST).
package weblogic.wsee.wsdl.http;

import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.WsdlExtension;

public class HttpBinding implements WsdlExtension {
    public static final String KEY = "http:binding";

    private final String verb;

    public HttpBinding(String verb) {
        this.verb = verb;
    }

    /** The HTTP binding extension of the binding, or null. */
    public static HttpBinding narrow(WsdlExtensible binding) {
        return (HttpBinding) binding.getExtension(KEY);
    }

    public String getKey() {
        return KEY;
    }

    public String getVerb() {
        return verb;
    }
}
