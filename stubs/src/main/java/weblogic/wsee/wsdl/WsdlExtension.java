// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): an extension
// element of a WSDL element (soap:body, mime:content, ...), found on its owner under its key.
package weblogic.wsee.wsdl;

public interface WsdlExtension {
    String getKey();
}
