// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): an operation of a
// port type, with its messages and its faults by fault name.
package weblogic.wsee.wsdl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

public class WsdlOperation {
    public static final int REQUEST_RESPONSE = 0;
    public static final int ONE_WAY = 1;
    public static final int SOLICIT_RESPONSE = 2;
    public static final int NOTIFICATION = 3;

    private final QName name;
    private final int type;
    private final WsdlMessage input;
    private final WsdlMessage output;
    private final Map<String, WsdlMessage> faults = new LinkedHashMap<String, WsdlMessage>();

    /**
     * @param messages every message of the definitions, by name
     * @throws WsdlException when the operation refers to a message the definitions lack
     */
    public WsdlOperation(QName name, javax.wsdl.Operation operation, Map<QName, WsdlMessage> messages)
            throws WsdlException {
        this.name = name;
        input = operation.getInput() == null ? null : message(operation.getInput().getMessage(), messages);
        output = operation.getOutput() == null ? null : message(operation.getOutput().getMessage(), messages);
        for (Object o : operation.getFaults().values()) {
            javax.wsdl.Fault fault = (javax.wsdl.Fault) o;
            faults.put(fault.getName(), message(fault.getMessage(), messages));
        }
        type = type(operation.getStyle(), input != null, output != null);
    }

    private WsdlMessage message(javax.wsdl.Message ref, Map<QName, WsdlMessage> messages) throws WsdlException {
        WsdlMessage message = ref == null ? null : messages.get(ref.getQName());
        if (message == null) {
            throw new WsdlException("Operation " + name + " refers to message "
                    + (ref == null ? null : ref.getQName()) + ", which is not defined");
        }
        return message;
    }

    private static int type(OperationType style, boolean hasInput, boolean hasOutput) {
        if (OperationType.SOLICIT_RESPONSE.equals(style)) {
            return SOLICIT_RESPONSE;
        }
        if (hasInput) {
            return hasOutput ? REQUEST_RESPONSE : ONE_WAY;
        }
        return NOTIFICATION;
    }

    public QName getName() {
        return name;
    }

    /** One of REQUEST_RESPONSE, ONE_WAY, SOLICIT_RESPONSE, NOTIFICATION. */
    public int getType() {
        return type;
    }

    public WsdlMessage getInput() {
        return input;
    }

    /** Null for a one-way operation. */
    public WsdlMessage getOutput() {
        return output;
    }

    public Map<String, WsdlMessage> getFaults() {
        return faults;
    }
}
