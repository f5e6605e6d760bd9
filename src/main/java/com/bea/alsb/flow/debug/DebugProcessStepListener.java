/*
 * Turns step events from the process engine into calls on a FlowDebuggerEngine and decides which
 * steps count as debuggable. Activity events on the process element become process start and
 * completion. Forked branch events become program start and completion. Other activities, other
 * branches and condition evaluations become node events, carrying a flag that says whether the
 * node is a debug point. Events of any other type, and states other than START and END, produce no
 * call.
 */
package com.bea.alsb.flow.debug;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.event.ActivityStepEvent;
import com.bea.bpel.listener.event.BranchStepEvent;
import com.bea.bpel.listener.event.EvaluateConditionStepEvent;
import com.bea.bpel.listener.event.ExecutionStepEvent;
import com.bea.bpel.listener.event.ProcessStepEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

public class DebugProcessStepListener implements ProcessStepListener {
    /**
     * Structural activities in this set are still reported to the engine, but always with
     * debugNode set to false.
     */
    private static final Set<QName> HIDDEN_NAMES = new HashSet<QName>(
        Arrays.asList(BPELConstants.NAME_SEQUENCE, BPELConstants.NAME_IF, BPELConstants.NAME_WHILE,
            BPELConstants.NAME_EMPTY));

    private final FlowDebuggerEngine engine;

    public DebugProcessStepListener(FlowDebuggerEngine engine) {
        // This check only runs when assertions are enabled; otherwise a null engine is accepted
        // and fails with a NullPointerException on the first handled event.
        assert(engine != null);
        this.engine = engine;
    }

    public void onEvent(ProcessStepEvent event) {
        if (event instanceof ActivityStepEvent) {
            onActivityStepEvent((ActivityStepEvent)event);
        } else if (event instanceof BranchStepEvent) {
            onBranchStepEvent((BranchStepEvent)event);
        } else if (event instanceof EvaluateConditionStepEvent) {
            onEvaluateConditionStepEvent((EvaluateConditionStepEvent)event);
        }
    }

    private void onActivityStepEvent(ActivityStepEvent event) {
        if (BPELConstants.NAME_PROCESS.equals(event.getSource().getElementName())) {
            handleProcessBreakpoint(event);
        } else {
            handleNodeBreakpoint(event, !isHidden(event.getSource().getElementName()));
        }
    }

    private void onBranchStepEvent(BranchStepEvent event) {
        // Forked branches are reported as program boundaries rather than as nodes.
        if (event.isForked()) {
            handleProgramBreakpoint(event);
        } else if (BPELConstants.NAME_ELSE.equals(event.getSource().getElementName())) {
            handleNodeBreakpoint(event, true); // force a breakpoint before evaluating <else/>
        } else {
            // Branches that are neither forked nor an else still reach the engine, but with
            // debugNode set to false.
            handleNodeBreakpoint(event, false);
        }
    }

    /**
     * Unlike the other handlers, this one ignores the event state and always calls onNodeStart, so
     * a condition evaluation never gets a matching completion call.
     */
    private void onEvaluateConditionStepEvent(EvaluateConditionStepEvent event) {
        // force a breakpoint before evaluating a condition
        engine.onNodeStart(
            event.getProcessInstance(),
            event.getScopeFrame(),
            event.getSource().getLocation(),
            true);
    }

    private static boolean isHidden(QName elementName) {
        return HIDDEN_NAMES.contains(elementName);
    }

    private void handleProcessBreakpoint(ActivityStepEvent event) {
        if (ExecutionStepEvent.ExecutionState.START == event.getState()) {
            engine.onProcessStart(
                event.getProcessInstance(),
                event.getScopeFrame());
        } else if (ExecutionStepEvent.ExecutionState.END == event.getState()) {
            engine.onProcessCompleted(
                event.getProcessInstance());
        }
    }

    private void handleProgramBreakpoint(BranchStepEvent event) {
        if (ExecutionStepEvent.ExecutionState.START == event.getState()) {
            engine.onProgramStart(event.getProcessInstance(), event.getScopeFrame());
        } else if (ExecutionStepEvent.ExecutionState.END == event.getState()) {
            engine.onProgramCompleted(event.getProcessInstance(), event.getScopeFrame());
        }
    }

    /**
     * debugNode is passed unchanged to both the start and the completion call, so the engine sees
     * the same flag at both ends of a node.
     */
    private void handleNodeBreakpoint(ExecutionStepEvent event, boolean debugNode) {
        if (ExecutionStepEvent.ExecutionState.START == event.getState()) {
            engine.onNodeStart(
                event.getProcessInstance(),
                event.getScopeFrame(),
                event.getSource().getLocation(),
                debugNode);
        } else if (ExecutionStepEvent.ExecutionState.END == event.getState()) {
            engine.onNodeCompleted(
                event.getProcessInstance(),
                event.getScopeFrame(),
                event.getSource().getLocation(),
                debugNode);
        }
    }
}
