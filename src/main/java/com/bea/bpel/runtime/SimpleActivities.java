package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.extensions.SoapFaultDocument;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.xml.XmlValues;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * The activities that do one thing and hold no others: empty, throw, rethrow, exit.
 */
final class SimpleActivities {
    private SimpleActivities() {
    }

    static final class Empty extends Activity {
        Empty(XmlObject element) {
            super(element);
        }

        void execute(ExecutionContext context) {
        }
    }

    /** Raises a fault, with the value of a variable as its data and of another as its SOAP fault. */
    static final class Throw extends Activity {
        private final QName faultName;
        private final String faultVariable;
        private final String soapFaultVariable;

        Throw(XmlObject element, QName faultName, String faultVariable, String soapFaultVariable) {
            super(element);
            this.faultName = faultName;
            this.faultVariable = faultVariable;
            this.soapFaultVariable = soapFaultVariable;
        }

        void execute(ExecutionContext context) throws BpelFault {
            Message messageData = null;
            XmlObject elementData = null;
            if (faultVariable != null) {
                VariableImpl variable = context.variable(faultVariable);
                Object value = variable.getValue();
                if (value == null) {
                    throw new BpelFault(BPELConstants.UNINITIALIZED_VARIABLE, "Variable '" + faultVariable
                                        + "' is not initialized");
                }
                if (value instanceof Message) {
                    messageData = CopyOperation.copy((Message) value);
                } else {
                    elementData = XmlValues.copyElement((XmlObject) value);
                }
            }
            SoapFaultDocument soapFault = soapFaultVariable == null ? null : soapFault(context, soapFaultVariable);
            throw new BpelFault(faultName, null, messageData, elementData, soapFault, null);
        }
    }

    static final class Rethrow extends Activity {
        Rethrow(XmlObject element) {
            super(element);
        }

        void execute(ExecutionContext context) throws BpelFault {
            throw context.handledFault;
        }
    }

    /** Ends the instance at once: every branch stops, nothing more is replied. */
    static final class Exit extends Activity {
        Exit(XmlObject element) {
            super(element);
        }

        void execute(ExecutionContext context) {
            context.instance.exit("the instance exited at " + this);
            context.checkTerminated();
        }
    }

    /** The SOAP fault a bpelx:soapFaultVariable holds, as a document; null when the variable is not set. */
    static SoapFaultDocument soapFault(ExecutionContext context, String variableName) throws BpelFault {
        Object value = context.variable(variableName).getValue();
        if (value == null) {
            return null;
        }
        SoapFaultDocument document = SoapFaultDocument.Factory.newInstance();
        document.addNewSoapFault().set(XmlValues.element((XmlObject) value));
        return document;
    }
}
