package com.bea.bpel.runtime;

import com.bea.bpel.listener.context.VariableDefinition;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * A variable as declared; for message variables also the parts of its message, when the message is known.
 */
public final class VariableDefinitionImpl implements VariableDefinition {
    private final String name;
    private final Type type;
    private final QName typeName;
    private final List<String> partNames;
    private final Map<String, QName> partElements;

    /**
     * @param partNames    the message's parts, null when unknown or not a message variable
     * @param partElements the elements of the message's element parts
     */
    public VariableDefinitionImpl(String name, Type type, QName typeName, List<String> partNames,
                                  Map<String, QName> partElements) {
        this.name = name;
        this.type = type;
        this.typeName = typeName;
        this.partNames = partNames;
        this.partElements = partElements == null ? Collections.<String, QName>emptyMap() : partElements;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public QName getTypeName() {
        return typeName;
    }

    /** Null when the variable is not a message variable or its message is not known. */
    public List<String> getPartNames() {
        return partNames;
    }

    /** The element an element part of the message holds; null for type parts and unknown parts. */
    public QName getPartElement(String partName) {
        return partElements.get(partName);
    }
}
