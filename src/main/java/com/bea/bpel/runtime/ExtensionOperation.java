/*
 * Runs an extension's assign operation inside a process instance and writes its result back as a
 * copy would. The operation reads variables through a context built for each call. That context
 * also gives it the instance's security context and, when allowed, its transaction. Failures come
 * back as BPEL faults. The returned variable name lets the caller report what changed.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.EvaluationException;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.transaction.Transaction;
import com.bea.bpel.utils.model.variable.BPELVariableBinding;
import com.bea.bpel.utils.xml.XmlValues;

import org.apache.xmlbeans.XmlObject;

/**
 * An extension assign operation as its extension's compiler made it. Its result replaces the output variable's
 * value as a copy would; an operation that updates in place works on a copy of that value.
 */
final class ExtensionOperation extends ElementInfo {
    private final AssignOperation operation;
    /**
     * When false, the operation is given no transaction, only null.
     */
    private final boolean propagateTransaction;

    ExtensionOperation(XmlObject element, AssignOperation operation, boolean propagateTransaction) {
        super(element);
        this.operation = operation;
        this.propagateTransaction = propagateTransaction;
    }

    /** The variable the operation writes; null for a read-only operation. */
    String getTargetVariable() {
        // Only the variable name is returned, without any part that the output names.
        return operation.isReadOnly() || operation.getOutputVar() == null
            ? null : new BPELVariableBinding(operation.getOutputVar()).getVariableName();
    }

    /** Runs the operation; returns the variable it changed, or null for a read-only operation. */
    String execute(final ExecutionContext context) throws BpelFault {
        final String output = operation.getOutputVar();
        AssignOperation.AssignOperationContext operationContext = new AssignOperation.AssignOperationContext() {
            public Object getVariableValue(String name) throws EvaluationException {
                BPELVariableBinding binding = new BPELVariableBinding(name);
                try {
                    // A message variable named without a part is handed over as the whole message,
                    // not as a part's element.
                    if (binding.getPartName() == null && context.variable(binding.getVariableName()).isMessage()) {
                        Message message = (Message) context.variable(binding.getVariableName()).getValue();
                        // For an in-place update the operation gets a copy of the output
                        // variable's value. Its changes then reach the variable only when its
                        // result is assigned below.
                        return message != null && operation.isInPlaceUpdate() && name.equals(output)
                            ? CopyOperation.copy(message) : message;
                    }
                    XmlObject value = Expression.variableValue(context, binding);
                    boolean copy = operation.isInPlaceUpdate() && name.equals(output);
                    return value != null && copy ? XmlValues.copyElement(value) : value;
                } catch (BpelFault fault) {
                    throw new EvaluationException(fault.getMessage(), fault);
                }
            }

            public Transaction getTransaction() {
                return propagateTransaction ? context.instance.getTransaction() : null;
            }

            public SecurityContext getSecurityContext() {
                return context.instance.getSecurityContext();
            }
        };
        Object result;
        try {
            result = operation.evaluate(operationContext);
        } catch (EvaluationException e) {
            // A fault raised in getVariableValue comes back wrapped in the EvaluationException.
            // Unwrapping it rethrows that fault under its own name instead of the generic assign
            // fault.
            if (e.getCause() instanceof BpelFault) {
                throw (BpelFault) e.getCause();
            }
            throw new BpelFault(BPELConstants.SYSTEM_ASSIGN_EXECUTION_FAULT, e.getMessage(), e);
        } catch (RuntimeException e) {
            // String.valueOf turns a missing exception message into the text "null".
            throw new BpelFault(BPELConstants.SYSTEM_ASSIGN_EXECUTION_FAULT, String.valueOf(e.getMessage()), e);
        }
        if (operation.isReadOnly() || output == null) {
            return null;
        }
        BPELVariableBinding binding = new BPELVariableBinding(output);
        // A null result stores null into the variable or its named part.
        if (result == null) {
            VariableImpl variable = context.variable(binding.getVariableName());
            CopyOperation.store(variable, binding.getPartName(), null);
        } else if (result instanceof Message) {
            CopyOperation.assign(context, binding.getVariableName(), binding.getPartName(), null, result, false);
        } else if (result instanceof XmlObject && XmlValues.element((XmlObject) result) != null) {
            XmlObject element = XmlValues.element((XmlObject) result);
            CopyOperation.assign(context, binding.getVariableName(), binding.getPartName(), null,
                XmlValues.toDom(element).getDocumentElement(), true);
        } else {
            // A non-element XmlObject gives its text value and any other object its string form,
            // so an Integer 42 is assigned as "42".
            String text = result instanceof XmlObject ? XmlValues.getTextValue((XmlObject) result) : String.valueOf(result);
            CopyOperation.assign(context, binding.getVariableName(), binding.getPartName(), null, text, false);
        }
        return binding.getVariableName();
    }
}
