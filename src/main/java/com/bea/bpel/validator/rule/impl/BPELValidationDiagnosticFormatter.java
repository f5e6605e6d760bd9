package com.bea.bpel.validator.rule.impl;

import com.bea.alsb.common.i18n.Message;
import com.bea.bpel.validator.diagnostic.format.LocaleValidationDiagnosticFormatter;

/**
 * Formats the findings of the WS-BPEL rules with the engine's own texts.
 */
public class BPELValidationDiagnosticFormatter extends LocaleValidationDiagnosticFormatter {
    public BPELValidationDiagnosticFormatter() {
        super("BPEL", new Message("com.bea.bpel.validator.rule.impl.BPELValidatorTextLocalizer"));
    }
}
