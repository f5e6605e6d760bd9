/*
 * Adds nothing to ExecutionStepEvent: its type alone marks the start, end or fault of an activity,
 * as opposed to a branch, and all its state comes from the superclass.
 */
package com.bea.bpel.listener.event;

import com.bea.bpel.listener.context.ProcessElement;
import com.bea.bpel.listener.context.ProcessInstance;
import com.bea.bpel.listener.context.ScopeFrame;

/**
 * An activity (or the process itself) starts or ends.
 */
public class ActivityStepEvent extends ExecutionStepEvent {
    public ActivityStepEvent(ProcessInstance processInstance, ScopeFrame scopeFrame, ProcessElement source,
                             ExecutionState state) {
        super(processInstance, scopeFrame, source, state);
    }
}
