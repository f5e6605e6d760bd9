/*
 * Names the variables an activity changed, without their values; a listener looks each name up in
 * the frame's variables in scope.
 */
package com.bea.bpel.listener.event;

import com.bea.bpel.listener.context.ProcessElement;
import com.bea.bpel.listener.context.ProcessInstance;
import com.bea.bpel.listener.context.ScopeFrame;

import java.util.Collections;
import java.util.Set;

/**
 * An activity has changed variables; their new values are read from the event's frame.
 */
public class UpdatedVariablesStepEvent extends ProcessStepEvent {
    private final Set<String> variableNames;

    public UpdatedVariablesStepEvent(ProcessInstance processInstance, ScopeFrame scopeFrame, ProcessElement source,
                                     Set<String> variableNames) {
        super(processInstance, scopeFrame, source);
        // Listeners get a read-only view, not a copy, so later changes the caller makes to the
        // passed set still show through it.
        this.variableNames = Collections.unmodifiableSet(variableNames);
    }

    public Set<String> getVariableNames() {
        return variableNames;
    }
}
