// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): a WSDL 1.1
// document read into the model (with the documents it imports), as WsdlFactory.parse returns it.
package weblogic.wsee.wsdl;

import java.util.Map;

import javax.xml.namespace.QName;

public interface WsdlDefinitions {
    /** The name attribute of the definitions element, or null. */
    String getName();

    String getTargetNamespace();

    /** The character encoding of the document read. */
    String getEncoding();

    /** The messages of the document and of those it imports, by name. */
    Map<QName, WsdlMessage> getMessages();

    Map<QName, WsdlBinding> getBindings();

    /** The ports of all services, each named in its service's namespace. */
    Map<QName, WsdlPort> getPorts();
}
