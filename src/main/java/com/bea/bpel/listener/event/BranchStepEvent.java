package com.bea.bpel.listener.event;

import com.bea.bpel.listener.context.ProcessElement;
import com.bea.bpel.listener.context.ProcessInstance;
import com.bea.bpel.listener.context.ScopeFrame;

/**
 * A branch starts or ends: a parallel branch of a flow or forEach (forked; its frame is the branch's own), or the
 * branch an if takes (the if, elseif or else element).
 */
public class BranchStepEvent extends ExecutionStepEvent {
    private final ProcessElement parentSource;
    private final boolean forked;

    public BranchStepEvent(ProcessInstance processInstance, ScopeFrame scopeFrame, ProcessElement source,
                           ExecutionState state, ProcessElement parentSource, boolean forked) {
        super(processInstance, scopeFrame, source, state);
        this.parentSource = parentSource;
        this.forked = forked;
    }

    /** The activity the branch belongs to. */
    public ProcessElement getParentSource() {
        return parentSource;
    }

    public boolean isForked() {
        return forked;
    }
}
