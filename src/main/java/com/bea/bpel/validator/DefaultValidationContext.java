/*
 * Holds the state of one validation run: the process metadata passed in, a diagnostics list that
 * starts empty, and a property map the rules use to share values.
 */
package com.bea.bpel.validator;

import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostics;

import java.util.HashMap;
import java.util.Map;

/**
 * A validation run over the given metadata, starting with no findings.
 */
public class DefaultValidationContext implements ValidationContext {
    private final ProcessMetaData processMetaData;
    private final ValidationDiagnostics diagnostics = new ValidationDiagnostics();
    private final Map<String, Object> userProperties = new HashMap<String, Object>();

    public DefaultValidationContext(ProcessMetaData processMetaData) {
        this.processMetaData = processMetaData;
    }

    public ProcessMetaData getProcessMetaData() {
        return processMetaData;
    }

    public ValidationDiagnostics getDiagnostics() {
        return diagnostics;
    }

    public Map<String, Object> getUserProperties() {
        // The live map, not a copy, so a value one rule stores is seen by later rules of the same
        // run.
        return userProperties;
    }
}
