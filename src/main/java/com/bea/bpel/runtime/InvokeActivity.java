/*
 * Resolves the partner endpoint of its partner link, builds the request from the input variable,
 * correlates it and hands it to the outbound dispatcher with an Answer as callback. One-way
 * operations return once sent. Otherwise the thread waits on the Answer, checking for termination
 * meanwhile, then turns a fault reply into a BpelFault or correlates the response and stores it in
 * the output variable. Faults from any of these steps go to the invoke's own fault handlers when
 * it has them.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.OutboundCallbackListener;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.messaging.ServiceReference;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.FaultImpl;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.state.messaging.MessageImpl;
import com.bea.bpel.transaction.Transaction;
import com.bea.bpel.utils.xml.XmlValues;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Sends the message of its input variable to the partner of its partner link and, for request-response
 * operations, waits for the answer: a message goes to the output variable, a fault is raised (and may be caught
 * by the invoke's own handlers). Dispatch failures raise {@link BPELConstants#SYSTEM_INVOKE_EXECUTION_FAULT}.
 */
final class InvokeActivity extends Activity {
    private final String partnerLink;
    private final String operation;
    private final String inputVariable;
    private final String outputVariable;
    private final OperationInfo operationInfo;
    private final boolean propagateTransaction;
    private final List<CorrelationSpec> correlations;
    private final FaultHandlers faultHandlers;

    InvokeActivity(XmlObject element, String partnerLink, String operation, String inputVariable,
                   String outputVariable, OperationInfo operationInfo, boolean propagateTransaction,
                   List<CorrelationSpec> correlations, FaultHandlers faultHandlers) {
        super(element);
        this.partnerLink = partnerLink;
        this.operation = operation;
        this.inputVariable = inputVariable;
        this.outputVariable = outputVariable;
        this.operationInfo = operationInfo;
        this.propagateTransaction = propagateTransaction;
        this.correlations = correlations;
        this.faultHandlers = faultHandlers;
    }

    void execute(ExecutionContext context) throws BpelFault {
        try {
            invoke(context);
        } catch (BpelFault fault) {
            // Without handlers of its own, the fault propagates to the caller unchanged.
            if (faultHandlers == null) {
                throw fault;
            }
            faultHandlers.handle(context, fault);
        }
    }

    private void invoke(ExecutionContext context) throws BpelFault {
        final ProcessInstanceImpl instance = context.instance;
        // The partner link name is used for both values of the reference.
        final PartnerLinkReference partnerLinkReference = new PartnerLinkReference(partnerLink, partnerLink);
        final ServiceReference partnerRole;
        try {
            partnerRole = instance.container.getServiceReferenceService().getPartnerRole(
                instance.getProcessReference(), partnerLinkReference);
        } catch (DispatchException e) {
            throw new BpelFault(BPELConstants.SYSTEM_INVOKE_EXECUTION_FAULT, e.getMessage(), e);
        }
        // A null lookup result raises an uninitialized partner role fault rather than an execution
        // fault.
        if (partnerRole == null) {
            throw new BpelFault(BPELConstants.UNINITIALIZED_PARTNER_ROLE, "Partner link '" + partnerLink
                                + "' has no partner endpoint");
        }
        Message request = request(context);
        // The request is correlated before it is sent; the same correlation specs are applied to
        // the response later, with the second flag false.
        instance.correlate(correlations, request, true, true);
        // With operation metadata the WSDL decides; without it, a missing output variable is taken
        // as one-way, so an invoke with neither never waits.
        final boolean oneWay = operationInfo != null ? operationInfo.isOneWay() : outputVariable == null;
        Answer answer = new Answer();
        OutboundDispatcherService.OutboundContext outboundContext = new OutboundDispatcherService.OutboundContext() {
            public ProcessReference getProcessReference() {
                return instance.getProcessReference();
            }

            public PartnerLinkReference getPartnerLinkReference() {
                return partnerLinkReference;
            }

            public ServiceReference getPartnerRole() {
                return partnerRole;
            }

            public String getOperation() {
                return operation;
            }

            public boolean isOneWay() {
                return oneWay;
            }

            public SecurityContext getSecurityContext() {
                return instance.getSecurityContext();
            }

            public Transaction getTransaction() {
                // The instance's transaction is passed on only when this invoke propagates it;
                // otherwise the context reports none.
                return propagateTransaction ? instance.getTransaction() : null;
            }
        };
        try {
            instance.container.getOutboundDispatcherService().send(request, outboundContext, answer);
        } catch (DispatchException e) {
            throw new BpelFault(BPELConstants.SYSTEM_INVOKE_EXECUTION_FAULT, e.getMessage(), e);
        }
        // One-way invokes return right after a successful send and never read the Answer.
        if (oneWay) {
            return;
        }
        Object result = answer.await(context);
        if (result instanceof Fault) {
            throw BpelFault.from((Fault) result);
        }
        // A null result, meaning a response callback without a message, is replaced by an empty
        // output message of the operation.
        Message response = result == null ? answer.createMessage() : (Message) result;
        instance.correlate(correlations, response, false, true);
        if (outputVariable != null) {
            VariableImpl target = context.variable(outputVariable);
            // A message variable takes the whole response; an element variable takes the content
            // of its single part, so a response of 0 or 2 parts faults with a mismatched
            // assignment.
            if (target.isMessage()) {
                target.setValue(CopyOperation.copy(response));
            } else {
                List<Message.Part> parts = response.getParts();
                XmlObject content = parts.size() == 1 ? parts.get(0).getContent() : null;
                if (parts.size() != 1) {
                    throw new BpelFault(BPELConstants.MISMATCHED_ASSIGNMENT_FAILURE, "A message of " + parts.size()
                                        + " parts cannot be stored in element variable '" + outputVariable + "'");
                }
                target.setValue(content == null ? null : XmlValues.copyElement(content));
            }
            // Listeners are told of the update only after the value is stored.
            context.fireUpdated(this, outputVariable);
        }
    }

    private Message request(ExecutionContext context) throws BpelFault {
        // With no input variable, the request is an empty input message of the operation, or a
        // nameless, part-less message when there is no metadata.
        if (inputVariable == null) {
            return operationInfo != null ? operationInfo.newInput() : new MessageImpl(null, null);
        }
        Object value = context.variable(inputVariable).getValue();
        // Sending from an uninitialized variable faults before anything is dispatched.
        if (value == null) {
            throw new BpelFault(BPELConstants.UNINITIALIZED_VARIABLE, "Variable '" + inputVariable + "' is not initialized");
        }
        if (value instanceof Message) {
            return CopyOperation.copy((Message) value);
        }
        // An element value becomes the only part of the operation's input, so this needs metadata
        // whose input message has exactly one part.
        MessageImpl message = operationInfo != null ? operationInfo.newInput() : null;
        if (message == null || message.getParts().size() != 1) {
            throw new BpelFault(BPELConstants.MISMATCHED_ASSIGNMENT_FAILURE,
                "Element variable '" + inputVariable + "' can only be sent as the one part of a message");
        }
        message.getParts().get(0).setContent(XmlValues.copyElement((XmlObject) value));
        return message;
    }

    /**
     * The partner's answer, however and whenever the dispatcher delivers it.
     */
    private final class Answer implements OutboundCallbackListener {
        /**
         * Completed with either a Message or a Fault; once done, later completions are ignored by
         * the future.
         */
        private final CompletableFuture<Object> result = new CompletableFuture<Object>();

        public Message createMessage() {
            return operationInfo != null ? operationInfo.newOutput() : new MessageImpl(null, null);
        }

        public Fault createFault(QName faultName) {
            // Fault data is only built when metadata exists and the fault has a name; the
            // operation's faults are looked up by local name only.
            Message data = operationInfo == null || faultName == null ? null : operationInfo.newFault(faultName.getLocalPart());
            return new FaultImpl(faultName, null, data);
        }

        public void onResponse(Message message, CallbackContext callbackContext) {
            result.complete(message);
        }

        public void onFault(Fault fault, CallbackContext callbackContext) {
            result.complete(fault);
        }

        Object await(ExecutionContext context) {
            try {
                while (true) {
                    try {
                        // Polls in 100 ms slices, so termination is checked about ten times a
                        // second while the partner has not answered; a checkTerminated that throws
                        // ends the wait.
                        return result.get(100, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException e) {
                        context.checkTerminated();
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupt restores the flag and unwinds the activity as a termination.
                throw new InstanceTerminated("interrupted while waiting for the answer of " + InvokeActivity.this);
            } catch (ExecutionException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}
