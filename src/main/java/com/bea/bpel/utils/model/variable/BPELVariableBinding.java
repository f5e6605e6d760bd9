package com.bea.bpel.utils.model.variable;

/**
 * A variable reference as extension operations write it: "variable" or "variable.part", with or without a
 * leading "$".
 */
public class BPELVariableBinding {
    private final String variableName;
    private final String partName;

    public BPELVariableBinding(String name) {
        String reference = name.startsWith("$") ? name.substring(1) : name;
        int dot = reference.indexOf('.');
        if (dot < 0) {
            variableName = reference;
            partName = null;
        } else {
            variableName = reference.substring(0, dot);
            partName = reference.substring(dot + 1);
        }
    }

    public String getVariableName() {
        return variableName;
    }

    /** Null when the reference names a whole variable. */
    public String getPartName() {
        return partName;
    }

    public String toString() {
        return partName == null ? variableName : variableName + "." + partName;
    }
}
