/*
 * Turns process step events into trace log calls. Activity and branch events log enter, exit or
 * error according to their execution state. Variable update events become one message listing each
 * updated variable as a $name=value line. Values are rendered by type: XML as pretty-printed outer
 * XML, arrays element by element under the same name, and anything else by toString. Events of
 * other types, and states other than those checked, produce no log call.
 */
package com.bea.alsb.flow.tracing;

import com.bea.alsb.flow.tracing.messages.TracingLogLogger;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.context.Variable;
import com.bea.bpel.listener.event.ActivityStepEvent;
import com.bea.bpel.listener.event.BranchStepEvent;
import com.bea.bpel.listener.event.ExecutionStepEvent;
import com.bea.bpel.listener.event.ProcessStepEvent;
import com.bea.bpel.listener.event.UpdatedVariablesStepEvent;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Logs process steps (activity enter/exit events, variable updates).
 */
public class TracingProcessStepListener implements ProcessStepListener {

    // format XML vars in pretty format
    private XmlOptions XML_OPTIONS = new XmlOptions().setSaveOuter().setSavePrettyPrint();

    public void onEvent(ProcessStepEvent event) {
        if (event instanceof ActivityStepEvent) {
            logActivity((ActivityStepEvent) event);
        } else if (event instanceof BranchStepEvent) {
            logBranch((BranchStepEvent) event);
        } else if (event instanceof UpdatedVariablesStepEvent) {
            logUpdatedVariables((UpdatedVariablesStepEvent) event);
        }
    }

    private void logActivity(ActivityStepEvent event) {
        if (ExecutionStepEvent.ExecutionState.START.equals(event.getState())) {
            TracingLogLogger.enterActivity(event.getSource());
        } else if (ExecutionStepEvent.ExecutionState.END.equals(event.getState())) {
            TracingLogLogger.exitActivity(event.getSource());
        } else if (ExecutionStepEvent.ExecutionState.EXCEPTION.equals(event.getState())) {
            TracingLogLogger.errorActivity(event.getSource());
        } 
    }

    /**
     * Both the enclosing source and the branch's own source are passed, so the log can tie the
     * branch to its parent.
     */
    private void logBranch(BranchStepEvent event) {
        if (ExecutionStepEvent.ExecutionState.START.equals(event.getState())) {
            TracingLogLogger.enterBranch(event.getParentSource(), event.getSource());
        } else if (ExecutionStepEvent.ExecutionState.END.equals(event.getState())) {
            TracingLogLogger.exitBranch(event.getParentSource(), event.getSource());
        } else if (ExecutionStepEvent.ExecutionState.EXCEPTION.equals(event.getState())) {
            TracingLogLogger.enterBranch(event.getParentSource(), event.getSource());
        }
    }

    /**
     * All variable lines are gathered into one builder and logged once, even when the builder ends
     * up empty.
     */
    private void logUpdatedVariables(UpdatedVariablesStepEvent event) {
        StringBuilder message = new StringBuilder();
        for (String variableName : event.getVariableNames()) {
            // A failure while looking up or reading a variable, such as a name missing from the
            // scope frame's map, is caught so the remaining variables are still logged. In that
            // case the throwable's message takes the value's place.
            try {
                Object value = ((Variable) event.getScopeFrame().getVariablesInScope().get(variableName)).getValue();
                addVariable(message, variableName, value);
            } catch(Throwable t) {
                addVariable(message, variableName, t.getMessage());
            }
        }
        TracingLogLogger.logUpdatedVariables(message.toString());
    }

    private void addVariable(StringBuilder message, String variableName, Object variableValue) {
        // Null values add no line at all, and this includes a null exception message.
        if(variableValue == null) {
            return;
        }

        if(variableValue instanceof XmlObject) {
            addFormattedValue(message, variableName, getXmlData((XmlObject)variableValue));
        } else if(variableValue.getClass().isArray()) {
            addVariableArray(message, variableName, variableValue);
        } else {
            addFormattedValue(message, variableName, variableValue.toString());
        }
    }

    /**
     * For example, a variable items holding the strings a and b yields $items=a and $items=b on
     * separate lines. Nested arrays are flattened the same way through addVariable.
     */
    private void addVariableArray(StringBuilder message, String variableName, Object variableValue) {
        Object[] objects = (Object[])variableValue;

        for (Object object : objects) {
            addVariable(message, variableName, object);
        }
    }

    private static void addFormattedValue(StringBuilder message, String variableName, String variableValue) {
        message.append("$");
        message.append(variableName);
        message.append("=");
        message.append(variableValue);
        message.append("\n");
    }

    /**
     * XML_OPTIONS keeps the outer element and pretty-prints, so an XML value spans several lines
     * inside the message.
     */
    private String getXmlData(XmlObject xmlObj) {
        return xmlObj.xmlText(XML_OPTIONS);
    }
}
