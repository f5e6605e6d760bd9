/*
 * Adds an execution state to the step event, so one event type covers a step's start, normal end
 * and faulted end; its subclasses tell whether the step is an activity or a branch.
 */
package com.bea.bpel.listener.event;

import com.bea.bpel.listener.context.ProcessElement;
import com.bea.bpel.listener.context.ProcessInstance;
import com.bea.bpel.listener.context.ScopeFrame;

/**
 * A step that starts, ends or ends with a fault.
 */
public class ExecutionStepEvent extends ProcessStepEvent {
    public enum ExecutionState {
        START, END, EXCEPTION
    }

    private final ExecutionState state;

    public ExecutionStepEvent(ProcessInstance processInstance, ScopeFrame scopeFrame, ProcessElement source,
                              ExecutionState state) {
        super(processInstance, scopeFrame, source);
        this.state = state;
    }

    public ExecutionState getState() {
        return state;
    }
}
