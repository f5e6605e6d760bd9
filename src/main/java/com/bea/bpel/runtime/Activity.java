package com.bea.bpel.runtime;

import com.bea.bpel.listener.event.ExecutionStepEvent;

import org.apache.xmlbeans.XmlObject;

/**
 * A compiled activity. Running it tells the listeners of its start and of how it ended.
 */
public abstract class Activity extends ElementInfo {
    protected Activity(XmlObject element) {
        super(element);
    }

    void run(ExecutionContext context) throws BpelFault {
        context.checkTerminated();
        context.fireActivity(this, ExecutionStepEvent.ExecutionState.START);
        try {
            execute(context);
        } catch (BpelFault | RuntimeException e) {
            context.fireActivity(this, ExecutionStepEvent.ExecutionState.EXCEPTION);
            throw e;
        }
        context.fireActivity(this, ExecutionStepEvent.ExecutionState.END);
    }

    abstract void execute(ExecutionContext context) throws BpelFault;
}
