package com.bea.bpel.listener.event;

import com.bea.bpel.listener.context.ProcessElement;
import com.bea.bpel.listener.context.ProcessInstance;
import com.bea.bpel.listener.context.ScopeFrame;

/**
 * A condition is about to be evaluated; the source is the element that holds it.
 */
public class EvaluateConditionStepEvent extends ProcessStepEvent {
    public EvaluateConditionStepEvent(ProcessInstance processInstance, ScopeFrame scopeFrame, ProcessElement source) {
        super(processInstance, scopeFrame, source);
    }
}
