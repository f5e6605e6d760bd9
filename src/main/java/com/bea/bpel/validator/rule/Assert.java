/*
 * Turns rule checks into diagnostics: every path ends in add, which builds a ValidationDiagnostic
 * with the source element's location and appends it to the run's diagnostics. The assert methods
 * only record errors, and they return the tested outcome so a rule can skip the checks that depend
 * on it.
 */
package com.bea.bpel.validator.rule;

import com.bea.bpel.utils.model.ProcessVisitorUtils;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;

import org.apache.xmlbeans.XmlObject;

/**
 * Records findings: fail and warn add an error or a warning about the checked element (or another one); the
 * asserts add an error when their condition does not hold and tell whether it held.
 */
public class Assert {
    /**
     * Protected, so it is used through subclasses.
     */
    protected Assert() {
    }

    public ValidationDiagnostic fail(ValidationRuleContext context, DiagnosticCode code, Object[] arguments) {
        // Without an explicit source, the finding is about the element the rule is checking.
        return fail(context, context.getElement(), code, arguments);
    }

    public ValidationDiagnostic fail(ValidationRuleContext context, XmlObject source, DiagnosticCode code,
                                     Object[] arguments) {
        // The diagnostic is returned so the caller can attach a cause with setCause.
        return add(context, SeverityLevel.ERROR, source, code, arguments);
    }

    public ValidationDiagnostic warn(ValidationRuleContext context, DiagnosticCode code, Object[] arguments) {
        return warn(context, context.getElement(), code, arguments);
    }

    public ValidationDiagnostic warn(ValidationRuleContext context, XmlObject source, DiagnosticCode code,
                                     Object[] arguments) {
        return add(context, SeverityLevel.WARNING, source, code, arguments);
    }

    /**
     * Returns the condition so a rule can stop early, as in if (!assertTrue(...)) return; only a
     * false condition records an error.
     */
    public boolean assertTrue(ValidationRuleContext context, boolean condition, DiagnosticCode code, Object[] arguments) {
        if (!condition) {
            fail(context, code, arguments);
        }
        return condition;
    }

    public boolean assertFalse(ValidationRuleContext context, boolean condition, DiagnosticCode code, Object[] arguments) {
        return assertTrue(context, !condition, code, arguments);
    }

    public boolean assertEquals(ValidationRuleContext context, Object actual, Object expected, DiagnosticCode code,
                                Object[] arguments) {
        // Null-safe: two nulls count as equal, and otherwise actual's equals decides, so for
        // actual "a" and expected null the check fails.
        return assertTrue(context, actual == null ? expected == null : actual.equals(expected), code, arguments);
    }

    public boolean assertNotNull(ValidationRuleContext context, Object value, DiagnosticCode code, Object[] arguments) {
        return assertTrue(context, value != null, code, arguments);
    }

    public boolean assertNull(ValidationRuleContext context, Object value, DiagnosticCode code, Object[] arguments) {
        return assertTrue(context, value == null, code, arguments);
    }

    private static ValidationDiagnostic add(ValidationRuleContext context, SeverityLevel severity, XmlObject source,
                                            DiagnosticCode code, Object[] arguments) {
        // If the location lookup gives null, the diagnostic's constructor stores Location.UNKNOWN
        // instead.
        ValidationDiagnostic diagnostic = new ValidationDiagnostic(severity, source,
            ProcessVisitorUtils.getLocation(source), code, arguments);
        context.getValidationContext().getDiagnostics().add(diagnostic);
        return diagnostic;
    }
}
