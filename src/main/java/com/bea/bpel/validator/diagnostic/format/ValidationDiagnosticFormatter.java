package com.bea.bpel.validator.diagnostic.format;

import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;

/**
 * Writes a finding as a message a user reads.
 */
public interface ValidationDiagnosticFormatter {
    String format(ValidationDiagnostic diagnostic);
}
