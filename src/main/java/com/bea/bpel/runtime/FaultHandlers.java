/*
 * Picks and runs the handler for a fault raised in a scope or an invoke. find scans the catches
 * three times, once for each of the first three rules in the class comment, and within a pass the
 * first catch in list order wins. handle then runs that handler, or rethrows the fault when none
 * applies. A handler runs its activity in a new frame that holds copies of the fault data as its
 * fault variables. The fault is remembered in the context for rethrow, and start, end or exception
 * events are fired around the handler.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.listener.context.VariableDefinition;
import com.bea.bpel.listener.event.ExecutionStepEvent;
import com.bea.bpel.utils.xml.XmlValues;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * The catch and catchAll handlers of a scope or an invoke. A fault goes to, in this order: a catch of its name
 * whose fault type matches its data, a catch of its name without a fault type, a catch without a name whose fault
 * type matches its data, the catchAll. With none of them the fault goes on to the enclosing scope.
 */
final class FaultHandlers {
    /** One catch or catchAll. */
    static final class Handler extends ElementInfo {
        private final QName faultName;
        private final QName faultMessageType;
        private final QName faultElement;
        private final String faultVariable;
        private final String soapFaultVariable;
        private final Activity activity;

        Handler(XmlObject element, QName faultName, QName faultMessageType, QName faultElement, String faultVariable,
                String soapFaultVariable, Activity activity) {
            super(element);
            this.faultName = faultName;
            this.faultMessageType = faultMessageType;
            this.faultElement = faultElement;
            this.faultVariable = faultVariable;
            this.soapFaultVariable = soapFaultVariable;
            this.activity = activity;
        }

        private boolean hasType() {
            return faultMessageType != null || faultElement != null;
        }

        /**
         * When a catch gives a faultMessageType only the message data is checked, even if
         * faultElement is also set. A fault without the matching kind of data never matches.
         */
        private boolean typeMatches(BpelFault fault) {
            if (faultMessageType != null) {
                return fault.getMessageData() != null && faultMessageType.equals(fault.getMessageData().getName());
            }
            return faultElement != null && fault.getElementData() != null
                   && faultElement.equals(XmlValues.getName(fault.getElementData()));
        }

        void handle(ExecutionContext context, BpelFault fault) throws BpelFault {
            // Fault variables are declared in a new frame nested in the current one, not in the
            // scope's own frame.
            ScopeFrameImpl frame = context.newFrame();
            if (faultVariable != null) {
                VariableImpl variable;
                if (fault.getMessageData() != null) {
                    // Message data gives a message variable typed by the data's own message name.
                    variable = new VariableImpl(new VariableDefinitionImpl(faultVariable, VariableDefinition.Type.MESSAGE,
                        fault.getMessageData().getName(), null, null));
                    // The handler works on a copy, so its changes do not reach the fault's data,
                    // which a rethrow passes on.
                    variable.setValue(CopyOperation.copy(fault.getMessageData()));
                } else {
                    // Without message data, the variable is an element variable typed by the
                    // catch's faultElement. It is left null when the fault carries no element
                    // data.
                    variable = new VariableImpl(new VariableDefinitionImpl(faultVariable,
                        VariableDefinition.Type.SCHEMA_ELEMENT, faultElement, null, null));
                    variable.setValue(fault.getElementData() == null ? null : XmlValues.copyElement(fault.getElementData()));
                }
                frame.declare(variable);
            }
            if (soapFaultVariable != null) {
                VariableImpl variable = new VariableImpl(new VariableDefinitionImpl(soapFaultVariable,
                    VariableDefinition.Type.SCHEMA_ELEMENT, BPELConstants.SOAP_FAULT_ELEMENT, null, null));
                // The SOAP fault variable is declared even when the fault carries no SOAP fault,
                // and then it stays uninitialized.
                if (fault.getSoapFault() != null && fault.getSoapFault().getSoapFault() != null) {
                    variable.setValue(XmlValues.copyElement(fault.getSoapFault().getSoapFault()));
                }
                frame.declare(variable);
            }
            ExecutionContext handlerContext = context.withFrame(frame).withHandledFault(fault);
            handlerContext.fireActivity(this, ExecutionStepEvent.ExecutionState.START);
            try {
                activity.run(handlerContext);
            } catch (BpelFault | RuntimeException e) {
                handlerContext.fireActivity(this, ExecutionStepEvent.ExecutionState.EXCEPTION);
                throw e;
            }
            handlerContext.fireActivity(this, ExecutionStepEvent.ExecutionState.END);
        }
    }

    private final List<Handler> catches;
    private final Handler catchAll;

    FaultHandlers(List<Handler> catches, Handler catchAll) {
        this.catches = catches;
        this.catchAll = catchAll;
    }

    /** Runs the handler the fault goes to; throws the fault on when there is none. */
    void handle(ExecutionContext context, BpelFault fault) throws BpelFault {
        Handler handler = find(fault);
        // With no matching catch and no catchAll, the fault goes on to the enclosing scope.
        if (handler == null) {
            throw fault;
        }
        handler.handle(context, fault);
    }

    private Handler find(BpelFault fault) {
        // A null faultName never equals the fault's name, so unnamed catches take part only in the
        // third pass.
        for (Handler handler : catches) {
            if (fault.getName().equals(handler.faultName) && handler.hasType() && handler.typeMatches(fault)) {
                return handler;
            }
        }
        // Take catches [F typed X, unnamed typed E, F untyped] and a fault F carrying element E.
        // Pass one fails on X, and pass two picks the untyped F catch, which wins over the unnamed
        // typed catch listed before it.
        for (Handler handler : catches) {
            if (fault.getName().equals(handler.faultName) && !handler.hasType()) {
                return handler;
            }
        }
        for (Handler handler : catches) {
            if (handler.faultName == null && handler.hasType() && handler.typeMatches(fault)) {
                return handler;
            }
        }
        // This is null when there is no catchAll.
        return catchAll;
    }
}
