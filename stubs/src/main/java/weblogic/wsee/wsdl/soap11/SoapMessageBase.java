// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl.soap11): what the
// soap:body, soap:header and soap:fault extensions share: use and namespace.
package weblogic.wsee.wsdl.soap11;

import weblogic.wsee.wsdl.WsdlExtension;

public abstract class SoapMessageBase implements WsdlExtension {
    private final String use;
    private final String namespace;

    protected SoapMessageBase(String use, String namespace) {
        this.use = use;
        this.namespace = namespace;
    }

    /** "literal", "encoded", or null when the attribute is absent. */
    public String getUse() {
        return use;
    }

    /** The namespace attribute, or null. */
    public String getNamespace() {
        return namespace;
    }
}
