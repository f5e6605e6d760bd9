package com.bea.bpel.validator;

import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostics;

import java.util.Map;

/**
 * One validation run: what the process refers to, the findings so far, and properties the rules share during
 * the run.
 */
public interface ValidationContext {
    ProcessMetaData getProcessMetaData();

    ValidationDiagnostics getDiagnostics();

    Map<String, Object> getUserProperties();
}
