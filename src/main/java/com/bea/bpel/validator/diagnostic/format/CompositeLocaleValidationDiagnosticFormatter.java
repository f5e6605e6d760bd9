package com.bea.bpel.validator.diagnostic.format;

import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;

/**
 * Formats each finding with the first formatter that has a text for it; with none, the first of its domain (or
 * the first of all) writes it.
 */
public class CompositeLocaleValidationDiagnosticFormatter implements ValidationDiagnosticFormatter {
    private final LocaleValidationDiagnosticFormatter[] formatters;

    public CompositeLocaleValidationDiagnosticFormatter(LocaleValidationDiagnosticFormatter[] formatters) {
        this.formatters = formatters.clone();
    }

    public String format(ValidationDiagnostic diagnostic) {
        for (LocaleValidationDiagnosticFormatter formatter : formatters) {
            if (formatter.canFormat(diagnostic)) {
                return formatter.format(diagnostic);
            }
        }
        for (LocaleValidationDiagnosticFormatter formatter : formatters) {
            if (formatter.getDomain().equals(diagnostic.getCode().getDomain())) {
                return formatter.format(diagnostic);
            }
        }
        return formatters.length > 0 ? formatters[0].format(diagnostic) : diagnostic.toString();
    }
}
