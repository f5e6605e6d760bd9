// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): the input, output
// or a fault of a binding operation: the abstract message it binds and its binding extensions
// (soap:body, soap:header, mime:multipartRelated, ...).
package weblogic.wsee.wsdl;

import java.util.List;

public class WsdlBindingMessage extends WsdlExtensible {
    private final WsdlBindingOperation operation;
    private final WsdlMessage message;
    private final String kind;

    /**
     * @param message the port type's message it binds, or null when the port type has none
     * @param kind "input", "output" or the fault's name, for error texts
     */
    public WsdlBindingMessage(WsdlBindingOperation operation, WsdlMessage message, String kind,
            List<?> extensibilityElements) {
        super(extensibilityElements);
        this.operation = operation;
        this.message = message;
        this.kind = kind;
    }

    /** @throws WsdlException when the port type declares no message for it */
    public WsdlMessage getMessage() throws WsdlException {
        if (message == null) {
            throw new WsdlException("Binding " + operation.getBinding().getName() + ": the port type declares no "
                    + kind + " message for operation " + operation.getName().getLocalPart());
        }
        return message;
    }

    public WsdlBindingOperation getBindingOperation() {
        return operation;
    }
}
