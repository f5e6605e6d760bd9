package com.bea.bpel.listener.context;

/**
 * A variable of a running instance.
 */
public interface Variable {
    String getName();

    /**
     * A {@link com.bea.bpel.state.messaging.Message} for message variables, an XmlObject (the element) for the
     * others; null while uninitialized.
     */
    Object getValue();

    VariableDefinition getDefinition();
}
