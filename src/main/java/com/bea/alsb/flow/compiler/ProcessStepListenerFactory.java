/*
 * Assembles the step listener for a flow from two optional parts: a debug listener, added first,
 * when the debugger service is enabled, and a tracing listener when the flow's operations turn
 * tracing on. The list is then reduced to null, to the lone listener, or to a CompositeListener
 * holding both. Any error is logged and turned into a CompilerException naming the flow.
 */
package com.bea.alsb.flow.compiler;

import com.bea.alsb.flow.FlowDebugLogger;
import com.bea.alsb.flow.Text;
import com.bea.alsb.flow.container.FlowContainer;
import com.bea.alsb.flow.debug.DebugProcessStepListener;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.tracing.TracingProcessStepListener;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.utils.listener.CompositeListener;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.debugger.ALSBDebuggerService;

import java.util.ArrayList;
import java.util.List;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;

import weblogic.diagnostics.debug.DebugLogger;

/**
 * Creates listeners and composite listeners for flows.
 */
class ProcessStepListenerFactory {
    private static final DebugLogger LOGGER = FlowDebugLogger.getDeploymentLogger();

    private ProcessStepListenerFactory() {
    }

    public static ProcessStepListener newInstance(Ref flowRef, TProcess flow, OperationsType operationsType) throws CompilerException {
        try {
            List<ProcessStepListener> listeners = new ArrayList<ProcessStepListener>();
            // Debug is added before tracing, so when both are present the debug listener comes
            // first in the list.
            setupDebugListener(listeners);
            setupTracingListener(listeners, operationsType);
            return normalize(listeners);
        } catch (Exception e) {
            LOGGER.debug("unexpected error creating process step listeners:", e);
            String msg = Text.COMPILER_UNEXPECTED_ERROR.get(Text.getLocale(), new Object[]{flowRef.getFullName()});
            throw new CompilerException(msg);
        }
    }

    /**
     * Wraps only when needed: no listeners gives null and a single one is returned as is, so
     * tracing on with the debugger off returns the TracingProcessStepListener itself.
     */
    private static ProcessStepListener normalize(List<ProcessStepListener> listeners) {
        if (listeners.isEmpty())
            return null;

        if (listeners.size() == 1)
            return listeners.get(0);

        return new CompositeListener(listeners);
    }

    private static void setupDebugListener(List<ProcessStepListener> listeners) {
        if (ALSBDebuggerService.isEnabled()) {
            // The debug listener is bound, at compile time, to the debugger engine of the
            // FlowContainer singleton.
            listeners.add(new DebugProcessStepListener(FlowContainer.getInstance().getDebuggerEngine()));
        }
    }


    private static void setupTracingListener(List<ProcessStepListener> listeners, OperationsType operations) {
        if (isTracingEnabled(operations)) {
            listeners.add(new TracingProcessStepListener());
        }
    }


    private static boolean isTracingEnabled(OperationsType operations) {
        // Tracing is off unless operations exist and explicitly set the flag; null operations and
        // an unset flag both give false.
        if (operations != null && operations.isSetTracingEnabled()) {
            return operations.getTracingEnabled();
        } else {
            return false;
        }
    }
}
