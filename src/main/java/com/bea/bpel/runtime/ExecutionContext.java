package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.listener.context.ProcessElement;
import com.bea.bpel.listener.event.ActivityStepEvent;
import com.bea.bpel.listener.event.ExecutionStepEvent;
import com.bea.bpel.listener.event.UpdatedVariablesStepEvent;

import java.util.Collections;
import java.util.Set;

/**
 * Where a line of execution of an instance stands: its frame, the branch it belongs to, and the fault its fault
 * handler is handling (for rethrow).
 */
final class ExecutionContext {
    final ProcessInstanceImpl instance;
    final ScopeFrameImpl frame;
    final Cancellation cancellation;
    final BpelFault handledFault;

    ExecutionContext(ProcessInstanceImpl instance, ScopeFrameImpl frame, Cancellation cancellation, BpelFault handledFault) {
        this.instance = instance;
        this.frame = frame;
        this.cancellation = cancellation;
        this.handledFault = handledFault;
    }

    ExecutionContext withFrame(ScopeFrameImpl newFrame) {
        return new ExecutionContext(instance, newFrame, cancellation, handledFault);
    }

    ExecutionContext withCancellation(Cancellation newCancellation) {
        return new ExecutionContext(instance, frame, newCancellation, handledFault);
    }

    ExecutionContext withHandledFault(BpelFault fault) {
        return new ExecutionContext(instance, frame, cancellation, fault);
    }

    /** A new frame nested in this context's frame. */
    ScopeFrameImpl newFrame() {
        return instance.newFrame(frame);
    }

    /** Stops this line of execution (by throwing) when the instance exits or the branch is cancelled. */
    void checkTerminated() {
        instance.checkExit();
        String reason = cancellation.getReason();
        if (reason != null) {
            throw new InstanceTerminated(reason);
        }
    }

    VariableImpl variable(String name) throws BpelFault {
        VariableImpl variable = frame.lookup(name);
        if (variable == null) {
            throw new BpelFault(BPELConstants.UNINITIALIZED_VARIABLE, "Variable '" + name + "' is not declared");
        }
        return variable;
    }

    void fireActivity(ProcessElement source, ExecutionStepEvent.ExecutionState state) {
        instance.fire(new ActivityStepEvent(instance, frame, source, state));
    }

    void fireUpdated(ProcessElement source, Set<String> variableNames) {
        if (!variableNames.isEmpty()) {
            instance.fire(new UpdatedVariablesStepEvent(instance, frame, source, variableNames));
        }
    }

    void fireUpdated(ProcessElement source, String variableName) {
        fireUpdated(source, Collections.singleton(variableName));
    }
}
