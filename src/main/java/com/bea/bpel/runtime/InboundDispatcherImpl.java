/*
 * Looks up the deployed process of a request and routes it in a fixed order. A continuing opaque
 * correlation goes straight to the named instance. Otherwise each correlation set of the
 * operation's receives is matched against running instances, and failing that, the first
 * instance-creating receive leads to a new instance being saved and scheduled. The asynchronous
 * receive adds a timer that answers the request with a timeout fault, while the synchronous one
 * blocks until the answer arrives.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.DispatchException;
import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.Reply;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.GUID;

import javax.xml.namespace.QName;

/**
 * Routes requests: to the running instance the request's opaque correlation names, to the running instance its
 * correlation sets match, or to a new instance when a receive of the operation creates instances.
 */
final class InboundDispatcherImpl implements InboundDispatcher {
    private final ContainerImpl container;

    InboundDispatcherImpl(ContainerImpl container) {
        this.container = container;
    }

    public Message createMessage(ProcessReference processRef, QName messageName) throws DispatchException {
        DeployedProcess process = getProcess(processRef);
        // Without process metadata, the message is created with no known parts.
        return OperationInfo.newMessage(messageName,
            process.metadata == null ? null : process.metadata.getMessage(messageName));
    }

    public void receive(Message message, InboundContext context, InboundCallbackListener callbackListener)
        throws DispatchException {
        final InboundRequest request = new InboundRequest(message, context, callbackListener);
        DeployedProcess process = route(request);
        // The timer is only set when a listener waits for the answer and the context has a
        // positive timeout; it is created after routing, so the request may already be answered,
        // which setTimeoutTimer handles.
        if (callbackListener != null && context.getTimeout() > 0) {
            // The timeout's seconds become milliseconds, e.g. 30 becomes 30000.
            request.setTimeoutTimer(container.getTimerService().newTimer(
                process.metadata == null ? null : process.metadata.getSchedulerPolicy(),
                new ContainerImpl.TimerWork() {
                    private static final long serialVersionUID = 1L;

                    public void fire() {
                        request.timeout();
                    }
                }, context.getTimeout() * 1000L));
        }
    }

    public Reply receive(Message message, InboundContext context) throws DispatchException {
        InboundRequest request = new InboundRequest(message, context, null);
        route(request);
        // The caller blocks in InboundRequest.await until an answer comes or the wait fails.
        return request.await();
    }

    private DeployedProcess getProcess(ProcessReference processRef) throws DispatchException {
        DeployedProcess process = container.getProcess(processRef);
        if (process == null) {
            throw new DispatchException("The process " + processRef + " is not deployed");
        }
        return process;
    }

    private DeployedProcess route(InboundRequest request) throws DispatchException {
        InboundContext context = request.context;
        DeployedProcess process = getProcess(context.getProcessReference());
        String partnerLink = request.getPartnerLinkName();
        String operation = context.getOperation();
        OpaqueCorrelation correlation = context.getOpaqueCorrelation();

        if (correlation != null && correlation.getConversationPhase() == OpaqueCorrelation.ConversationPhase.CONTINUE) {
            deliver(process, correlation.getProcessInstanceID(), request);
            return process;
        }
        ReceiveActivity starter = null;
        for (ReceiveActivity receive : process.definition.getReceives(partnerLink, operation)) {
            for (CorrelationSpec spec : receive.correlations) {
                // Specs that initiate their set are not used to look up an existing instance.
                if ("yes".equals(spec.initiate)) {
                    continue;
                }
                String key;
                try {
                    key = process.definition.correlationKey(spec.set, request.message);
                } catch (BpelFault e) {
                    continue;
                }
                String instanceID = container.getCorrelationService().find(process.reference, key);
                if (instanceID != null) {
                    deliver(process, instanceID, request);
                    return process;
                }
            }
            // Only the first instance-creating receive is kept, but the search goes on, so a
            // correlation match in a later receive still wins over starting a new instance.
            if (receive.createInstance && starter == null) {
                starter = receive;
            }
        }
        if (starter == null) {
            throw new DispatchException("No instance of process " + process.reference + " waits for operation '"
                                        + operation + "' on partner link '" + partnerLink
                                        + "', and no receive of it creates one");
        }
        // An instance ID supplied by the opaque correlation is reused; otherwise a new GUID is
        // generated.
        String instanceID = correlation != null && correlation.getProcessInstanceID() != null
            ? correlation.getProcessInstanceID() : GUID.generateGuid();
        final ProcessInstanceImpl instance = new ProcessInstanceImpl(container, process, instanceID, request);
        // The state is saved before scheduling; if scheduling throws a RuntimeException, the saved
        // state is removed again and the error is wrapped in a DispatchException.
        container.getStateService().save(instanceID, instance);
        try {
            instance.schedule(new Runnable() {
                public void run() {
                    instance.run();
                }
            });
        } catch (RuntimeException e) {
            container.getStateService().remove(instanceID);
            throw new DispatchException("The process " + process.reference + " cannot be started: " + e.getMessage(), e);
        }
        return process;
    }

    private void deliver(DeployedProcess process, String instanceID, InboundRequest request) throws DispatchException {
        Object state = container.getStateService().load(instanceID);
        // Fails when the stored state is missing or not a process instance, or when the instance
        // does not accept the request.
        if (!(state instanceof ProcessInstanceImpl) || !((ProcessInstanceImpl) state).deliver(request)) {
            throw new DispatchException("No instance " + instanceID + " of process " + process.reference + " is running");
        }
    }
}
