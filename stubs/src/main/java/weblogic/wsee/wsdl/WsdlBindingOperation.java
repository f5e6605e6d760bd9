// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): an operation of a
// binding. Its name is the bound port type operation's name (in the port type's namespace); it has
// an input, output and faults wherever that operation has them.
package weblogic.wsee.wsdl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class WsdlBindingOperation extends WsdlExtensible {
    private final WsdlBinding binding;
    private final QName name;
    private final WsdlBindingMessage input;
    private final WsdlBindingMessage output;
    private final Map<String, WsdlBindingMessage> faults = new LinkedHashMap<String, WsdlBindingMessage>();

    /** @param operation the port type operation it binds, or null when the port type lacks it */
    public WsdlBindingOperation(WsdlBinding binding, QName name, javax.wsdl.BindingOperation bound,
            WsdlOperation operation) {
        super(bound.getExtensibilityElements());
        this.binding = binding;
        this.name = name;
        javax.wsdl.BindingInput in = bound.getBindingInput();
        javax.wsdl.BindingOutput out = bound.getBindingOutput();
        boolean hasInput = operation != null ? operation.getInput() != null : in != null;
        boolean hasOutput = operation != null ? operation.getOutput() != null : out != null;
        input = !hasInput ? null : new WsdlBindingMessage(this, operation == null ? null : operation.getInput(),
                "input", in == null ? null : in.getExtensibilityElements());
        output = !hasOutput ? null : new WsdlBindingMessage(this, operation == null ? null : operation.getOutput(),
                "output", out == null ? null : out.getExtensibilityElements());
        Iterable<?> faultNames = operation != null ? operation.getFaults().keySet() : bound.getBindingFaults().keySet();
        for (Object faultName : faultNames) {
            javax.wsdl.BindingFault fault = bound.getBindingFault((String) faultName);
            faults.put((String) faultName, new WsdlBindingMessage(this,
                    operation == null ? null : operation.getFaults().get(faultName), (String) faultName,
                    fault == null ? null : fault.getExtensibilityElements()));
        }
    }

    public QName getName() {
        return name;
    }

    public WsdlBinding getBinding() {
        return binding;
    }

    public WsdlBindingMessage getInput() {
        return input;
    }

    /** Null for a one-way operation. */
    public WsdlBindingMessage getOutput() {
        return output;
    }

    /** The faults by fault name. */
    public Map<String, WsdlBindingMessage> getFaults() {
        return faults;
    }
}
