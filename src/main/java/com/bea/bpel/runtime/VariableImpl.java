package com.bea.bpel.runtime;

import com.bea.bpel.listener.context.Variable;
import com.bea.bpel.listener.context.VariableDefinition;
import com.bea.bpel.state.messaging.MessageImpl;

/**
 * A variable of a running instance. Message variables start as a message with no part set; the others start
 * uninitialized (null).
 */
public final class VariableImpl implements Variable {
    private final VariableDefinitionImpl definition;
    private volatile Object value;

    public VariableImpl(VariableDefinitionImpl definition) {
        this.definition = definition;
        if (definition.getType() == VariableDefinition.Type.MESSAGE) {
            value = new MessageImpl(definition.getTypeName(), definition.getPartNames());
        }
    }

    public String getName() {
        return definition.getName();
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public VariableDefinitionImpl getDefinition() {
        return definition;
    }

    public boolean isMessage() {
        return definition.getType() == VariableDefinition.Type.MESSAGE;
    }
}
