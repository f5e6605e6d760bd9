package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.xml.XmlValues;

import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Takes the next request for its partner link and operation (the one that started the instance, for a receive
 * with createInstance), checks or initiates its correlations, stores the message in its variable and keeps the
 * request open for the reply.
 */
final class ReceiveActivity extends Activity {
    final String partnerLink;
    final String operation;
    final boolean createInstance;
    final List<CorrelationSpec> correlations;
    private final String variable;

    ReceiveActivity(XmlObject element, String partnerLink, String operation, String variable, boolean createInstance,
                    List<CorrelationSpec> correlations) {
        super(element);
        this.partnerLink = partnerLink;
        this.operation = operation;
        this.variable = variable;
        this.createInstance = createInstance;
        this.correlations = correlations;
    }

    void execute(ExecutionContext context) throws BpelFault {
        InboundRequest request = context.instance.take(partnerLink, operation, context);
        context.instance.correlate(correlations, request.message, true, false);
        if (variable != null) {
            VariableImpl target = context.variable(variable);
            if (target.isMessage()) {
                target.setValue(CopyOperation.copy(request.message));
            } else {
                List<Message.Part> parts = request.message.getParts();
                if (parts.size() != 1) {
                    throw new BpelFault(BPELConstants.MISMATCHED_ASSIGNMENT_FAILURE, "A message of " + parts.size()
                                        + " parts cannot be received into element variable '" + variable + "'");
                }
                XmlObject content = parts.get(0).getContent();
                target.setValue(content == null ? null : XmlValues.copyElement(content));
            }
            context.fireUpdated(this, variable);
        }
        context.instance.open(partnerLink, operation, request);
    }
}
