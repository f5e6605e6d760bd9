/*
 * Base of every event passed to a ProcessStepListener. It carries the step's instance, scope frame
 * and element, all fixed at construction, and subclasses add what the step did.
 */
package com.bea.bpel.listener.event;

import com.bea.bpel.listener.context.ProcessElement;
import com.bea.bpel.listener.context.ProcessInstance;
import com.bea.bpel.listener.context.ScopeFrame;

/**
 * A step of an instance: which instance, in which frame, at which element.
 */
public class ProcessStepEvent {
    private final ProcessInstance processInstance;
    private final ScopeFrame scopeFrame;
    /**
     * All three values are stored as given; nothing checks them for null.
     */
    private final ProcessElement source;

    public ProcessStepEvent(ProcessInstance processInstance, ScopeFrame scopeFrame, ProcessElement source) {
        this.processInstance = processInstance;
        this.scopeFrame = scopeFrame;
        this.source = source;
    }

    public ProcessInstance getProcessInstance() {
        return processInstance;
    }

    public ScopeFrame getScopeFrame() {
        return scopeFrame;
    }

    public ProcessElement getSource() {
        return source;
    }
}
