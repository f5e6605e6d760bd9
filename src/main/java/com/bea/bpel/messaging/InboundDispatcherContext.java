/*
 * Holds one inbound request's settings for InboundDispatcher.receive. The process, partner link
 * and operation are fixed by the constructor; every other field stays unset (null, or a timeout of
 * 0) until its setter is called. The getters return exactly what was stored, and no setter checks
 * its argument. A caller builds the context, calls the setters it needs and then hands it to the
 * dispatcher.
 */
package com.bea.bpel.messaging;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.security.SecurityContext;
import com.bea.bpel.transaction.Transaction;

/**
 * An inbound context filled in by its setters; all but the target are optional.
 */
public class InboundDispatcherContext implements InboundDispatcher.InboundContext {
    /**
     * These three final fields name the request's target. Only the constructor sets them, and
     * nothing stops a caller passing null.
     */
    private final ProcessReference processReference;
    private final PartnerLinkReference partnerLinkReference;
    private final String operation;
    /**
     * Stays null unless setOpaqueCorrelation is called, which leaves the choice of instance to the
     * process's correlation sets.
     */
    private InboundDispatcher.OpaqueCorrelation opaqueCorrelation;
    private ServiceReference serviceReference;
    /**
     * Defaults to 0, which the dispatcher interface reads as no limit on a synchronous wait. Being
     * a short, it holds at most 32767 seconds.
     */
    private short timeout;
    private SecurityContext securityContext;
    private Transaction transaction;
    private ProcessStepListener processStepListener;

    public InboundDispatcherContext(ProcessReference processReference, PartnerLinkReference partnerLinkReference,
                                    String operation) {
        this.processReference = processReference;
        this.partnerLinkReference = partnerLinkReference;
        this.operation = operation;
    }

    public ProcessReference getProcessReference() {
        return processReference;
    }

    public PartnerLinkReference getPartnerLinkReference() {
        return partnerLinkReference;
    }

    public String getOperation() {
        return operation;
    }

    public InboundDispatcher.OpaqueCorrelation getOpaqueCorrelation() {
        return opaqueCorrelation;
    }

    public void setOpaqueCorrelation(InboundDispatcher.OpaqueCorrelation opaqueCorrelation) {
        this.opaqueCorrelation = opaqueCorrelation;
    }

    public ServiceReference getServiceReference() {
        return serviceReference;
    }

    public void setServiceReference(ServiceReference serviceReference) {
        this.serviceReference = serviceReference;
    }

    public short getTimeout() {
        return timeout;
    }

    public void setTimeout(short timeout) {
        this.timeout = timeout;
    }

    public SecurityContext getSecurityContext() {
        return securityContext;
    }

    public void setSecurityContext(SecurityContext securityContext) {
        this.securityContext = securityContext;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public ProcessStepListener getProcessStepListener() {
        return processStepListener;
    }

    public void setProcessStepListener(ProcessStepListener processStepListener) {
        this.processStepListener = processStepListener;
    }
}
