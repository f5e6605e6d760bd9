/*
 * Keeps findings in an insertion-ordered list guarded by the instance's monitor; readers get
 * copies, so later additions never show in a list already handed out.
 */
package com.bea.bpel.validator.diagnostic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The findings of a validation, in the order they were made.
 */
public class ValidationDiagnostics {
    private final List<ValidationDiagnostic> diagnostics = new ArrayList<ValidationDiagnostic>();

    public synchronized void add(ValidationDiagnostic diagnostic) {
        diagnostics.add(diagnostic);
    }

    public synchronized List<ValidationDiagnostic> getDiagnostics() {
        // A snapshot copy, wrapped read-only.
        return Collections.unmodifiableList(new ArrayList<ValidationDiagnostic>(diagnostics));
    }

    public synchronized List<ValidationDiagnostic> getDiagnostics(SeverityLevel severityLevel) {
        List<ValidationDiagnostic> selected = new ArrayList<ValidationDiagnostic>();
        for (ValidationDiagnostic diagnostic : diagnostics) {
            if (diagnostic.getSeverityLevel() == severityLevel) {
                selected.add(diagnostic);
            }
        }
        // A fresh, modifiable list, which is empty when no finding has this level.
        return selected;
    }

    public synchronized boolean hasErrors() {
        // Calling the synchronized filter here takes the same monitor again, which Java allows.
        return !getDiagnostics(SeverityLevel.ERROR).isEmpty();
    }
}
