/*
 * Keeps the runtime state of one process instance and connects its running activities to the
 * requests sent to it. deliver puts a request into the mailbox queue for its partner link and
 * operation; the constructor does this with the start request. A receive takes from that queue
 * through take and then keeps two-way requests in openRequests, and a reply removes them with
 * takeOpen. correlate checks or initiates correlation sets and registers new keys with the
 * container's correlation service. run executes the root scope, then finish ends delivery, clears
 * stored state and correlations, and answers each request still waiting. The maps and the finished
 * flag are guarded by the instance's lock; the exit reason is shared through a volatile field.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.context.ProcessInstance;
import com.bea.bpel.listener.event.ProcessStepEvent;
import com.bea.bpel.messaging.InboundCallbackListener;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.state.messaging.Fault;
import com.bea.bpel.state.messaging.FaultImpl;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.timer.Timer;
import com.bea.bpel.timer.TimerService;
import com.bea.bpel.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One run of a deployed process: its variables (in frames), the requests delivered to it and not yet received,
 * the requests received and not yet replied, and its correlation set values. The caller of the request that
 * started it gives its identity and transaction.
 */
final class ProcessInstanceImpl implements ProcessInstance {
    final ContainerImpl container;
    final DeployedProcess process;
    private final String id;
    private final InboundRequest startRequest;
    private final ProcessStepListener[] listeners;
    /**
     * Has no name and no parent. ProcessActivity runs in this frame, and every scope frame nests
     * below it.
     */
    private final ScopeFrameImpl rootFrame = new ScopeFrameImpl(null, null);
    /**
     * Names nested frames in order: the first newFrame is "1", the next "2". The root frame takes
     * no number.
     */
    private final AtomicInteger frames = new AtomicInteger();
    private final InboundCallbackListener.CallbackContext callbackContext;
    /**
     * Volatile, so an exit recorded on one thread is seen by checkExit on the thread running the
     * activities.
     */
    private volatile String exitReason;

    /**
     * Keyed by ProcessDefinition.key. The map is guarded by the instance lock; the queues block on
     * their own, so take can wait without holding that lock.
     */
    private final Map<String, BlockingQueue<InboundRequest>> mailboxes = new HashMap<String, BlockingQueue<InboundRequest>>();
    private final Map<String, InboundRequest> openRequests = new HashMap<String, InboundRequest>();
    /**
     * Every request ever delivered, kept until finish so that any still unanswered can be answered
     * when the instance ends.
     */
    private final List<InboundRequest> requests = new ArrayList<InboundRequest>();
    private final Map<String, String> correlationKeys = new HashMap<String, String>();
    /**
     * Once set under the lock, deliver refuses any further request.
     */
    private boolean finished;

    ProcessInstanceImpl(ContainerImpl container, DeployedProcess process, String id, InboundRequest startRequest) {
        this.container = container;
        this.process = process;
        this.id = id;
        this.startRequest = startRequest;
        // Two slots: the process metadata's listener first, then the one from the start request's
        // context. Either may be null, and fire skips null entries.
        this.listeners = new ProcessStepListener[] {
            process.metadata == null ? null : process.metadata.getProcessStepListener(),
            startRequest.context.getProcessStepListener()
        };
        this.callbackContext = new CallbackContextImpl(process.reference, id);
        // The start request is queued before the instance runs, so the first take for its partner
        // link and operation returns it at once.
        deliver(startRequest);
    }

    public ProcessReference getProcessReference() {
        return process.reference;
    }

    public String getID() {
        return id;
    }

    public ProcessMetaData getProcessMetaData() {
        return process.metadata;
    }

    SecurityContext getSecurityContext() {
        return startRequest.context.getSecurityContext();
    }

    Transaction getTransaction() {
        return startRequest.context.getTransaction();
    }

    InboundCallbackListener.CallbackContext getCallbackContext() {
        return callbackContext;
    }

    ScopeFrameImpl newFrame(ScopeFrameImpl parent) {
        return new ScopeFrameImpl(String.valueOf(frames.incrementAndGet()), parent);
    }

    void schedule(Runnable work) {
        // With no metadata, a null scheduler policy is passed on; newTimer does the same.
        container.schedule(process.metadata == null ? null : process.metadata.getSchedulerPolicy(), work);
    }

    Timer newTimer(TimerService.TimerData data, long delay) {
        return container.getTimerService().newTimer(
            process.metadata == null ? null : process.metadata.getSchedulerPolicy(), data, delay);
    }

    void fire(ProcessStepEvent event) {
        for (ProcessStepListener listener : listeners) {
            if (listener != null) {
                try {
                    listener.onEvent(event);
                } catch (RuntimeException e) {
                    // a listener's failure is its own; the instance goes on
                }
            }
        }
    }

    void exit(String reason) {
        // Only records the reason. The instance stops at the next checkExit, which throws
        // InstanceTerminated.
        exitReason = reason;
    }

    void checkExit() {
        String reason = exitReason;
        if (reason != null) {
            throw new InstanceTerminated(reason);
        }
    }

    /** Queues a request for the receive of its partner link and operation; false when the instance has ended. */
    synchronized boolean deliver(InboundRequest request) {
        // False tells the caller the request was not queued and will not be answered by this
        // instance.
        if (finished) {
            return false;
        }
        mailbox(ProcessDefinition.key(request.getPartnerLinkName(), request.context.getOperation())).add(request);
        requests.add(request);
        return true;
    }

    /**
     * Creates the queue on first use. It is synchronized because take calls it without the lock,
     * and each caller for a key must get the same queue.
     */
    private synchronized BlockingQueue<InboundRequest> mailbox(String key) {
        BlockingQueue<InboundRequest> mailbox = mailboxes.get(key);
        if (mailbox == null) {
            mailbox = new LinkedBlockingQueue<InboundRequest>();
            mailboxes.put(key, mailbox);
        }
        return mailbox;
    }

    /** Waits for the next request of the partner link and operation. */
    InboundRequest take(String partnerLink, String operation, ExecutionContext context) {
        BlockingQueue<InboundRequest> mailbox = mailbox(ProcessDefinition.key(partnerLink, operation));
        try {
            while (true) {
                // Waits in 100 ms slices, so termination is noticed within about that time.
                // Without a request or a termination it waits forever.
                InboundRequest request = mailbox.poll(100, TimeUnit.MILLISECONDS);
                if (request != null) {
                    return request;
                }
                context.checkTerminated();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag, then ends the instance the same way an exit does.
            Thread.currentThread().interrupt();
            throw new InstanceTerminated("interrupted while waiting for a request of operation '" + operation + "'");
        }
    }

    /** Keeps a received request for its reply; a one-way request is answered when the instance ends. */
    synchronized void open(String partnerLink, String operation, InboundRequest request) throws BpelFault {
        // One-way requests are not stored here; they stay only in requests, and finish answers
        // them.
        if (!process.definition.isTwoWay(partnerLink, operation)) {
            return;
        }
        String key = ProcessDefinition.key(partnerLink, operation);
        // Only one request per partner link and operation may wait for a reply. A second one
        // faults with conflictingRequest and is not stored as open.
        if (openRequests.containsKey(key)) {
            throw new BpelFault(BPELConstants.CONFLICTING_REQUEST, "A request of operation '" + operation
                                + "' on partner link '" + partnerLink + "' is still waiting for its reply");
        }
        openRequests.put(key, request);
    }

    synchronized InboundRequest takeOpen(String partnerLink, String operation) {
        // Removing the request means a second reply for the same operation gets null;
        // ReplyActivity turns that into missingRequest.
        return openRequests.remove(ProcessDefinition.key(partnerLink, operation));
    }

    /**
     * Initiates or checks the correlation sets of a message.
     *
     * @param outgoing whether the instance sends the message (reply, invoke request) or receives it
     * @param invoke   whether the correlations belong to an invoke (their pattern then picks the message)
     */
    void correlate(List<CorrelationSpec> correlations, Message message, boolean request, boolean invoke) throws BpelFault {
        for (CorrelationSpec correlation : correlations) {
            // Only invoke correlations are filtered by their pattern. For receives and replies
            // invoke is false, so every correlation is checked whatever request is.
            if (invoke && !(request ? correlation.appliesToRequest() : correlation.appliesToResponse())) {
                continue;
            }
            // The key is computed outside the lock and may fault when a property alias or part is
            // missing. The lock is held only around the map reads and writes, not around the
            // correlation service call.
            String key = process.definition.correlationKey(correlation.set, message);
            String current;
            synchronized (this) {
                current = correlationKeys.get(correlation.set);
            }
            // Case table: "yes" always initiates; "join" initiates only when the set has no value
            // yet, otherwise it is checked like any other value; anything else only checks.
            boolean initiate = "yes".equals(correlation.initiate) || ("join".equals(correlation.initiate) && current == null);
            if (initiate) {
                // Because "join" never reaches this branch once the set has a value, only "yes" on
                // an already initiated set faults here.
                if (current != null && !"join".equals(correlation.initiate)) {
                    throw new BpelFault(BPELConstants.CORRELATION_VIOLATION, "Correlation set '" + correlation.set
                                        + "' is already initiated");
                }
                // A false result means another instance of the same process already holds this
                // key.
                if (!container.getCorrelationService().register(process.reference, key, id)) {
                    throw new BpelFault(BPELConstants.CORRELATION_VIOLATION, "Another instance holds correlation " + key);
                }
                synchronized (this) {
                    correlationKeys.put(correlation.set, key);
                }
            } else if (current == null) {
                throw new BpelFault(BPELConstants.CORRELATION_VIOLATION, "Correlation set '" + correlation.set
                                    + "' is not initiated");
            } else if (!current.equals(key)) {
                throw new BpelFault(BPELConstants.CORRELATION_VIOLATION, "The message does not match correlation set '"
                                    + correlation.set + "': " + key + " instead of " + current);
            }
        }
    }

    /** Runs the process to its end and answers every request still owed an answer. */
    void run() {
        // The root context uses the root frame and a fresh Cancellation with no parent.
        ExecutionContext context = new ExecutionContext(this, rootFrame, new Cancellation(null), null);
        Fault fault = null;
        try {
            // Whatever happens, finally calls finish. A fault is passed on only for a BpelFault or
            // a RuntimeException; a termination, or an Error, leaves it null.
            process.definition.getRoot().run(context);
        } catch (BpelFault f) {
            fault = f.toFault();
        } catch (InstanceTerminated t) {
            // exit: nothing more is replied
        } catch (RuntimeException e) {
            fault = new FaultImpl(BPELConstants.SYSTEM_PROCESS_EXECUTION_FAULT, String.valueOf(e), null);
        } finally {
            finish(fault);
        }
    }

    private void finish(Fault fault) {
        List<InboundRequest> pending;
        synchronized (this) {
            // Set under the same lock as deliver, so no request arrives after the snapshot.
            // Answering happens outside the lock.
            finished = true;
            pending = new ArrayList<InboundRequest>(requests);
        }
        // Stored state and correlation registrations are removed before any caller is answered.
        container.getStateService().remove(id);
        container.getCorrelationService().remove(process.reference, id);
        for (InboundRequest request : pending) {
            if (request.isAnswered()) {
                continue;
            }
            // With a fault, every unanswered request gets that fault, one-way or two-way. With no
            // fault, unanswered two-way requests get missingReply and one-way ones get an empty
            // answer.
            if (fault != null) {
                request.answer(null, fault, callbackContext);
            } else if (process.definition.isTwoWay(request.getPartnerLinkName(), request.context.getOperation())) {
                request.answer(null, new FaultImpl(BPELConstants.MISSING_REPLY, "The process " + process.reference
                                                   + " ended without replying to operation '"
                                                   + request.context.getOperation() + "'", null), callbackContext);
            } else {
                request.answer(null, null, callbackContext);
            }
        }
    }
}
