package com.bea.alsb.flow.resources.flow.validator.formatter;

import com.bea.alsb.common.i18n.Message;
import com.bea.bpel.validator.diagnostic.format.LocaleValidationDiagnosticFormatter;

/**
 * Formatter that handles BPEL messages using the Flow validator's own message texts.
 */
class OverridenBPELValidationDiagnosticFormatter extends LocaleValidationDiagnosticFormatter {
	/**
	 * Same BPEL domain as the stock formatter, but its texts come from the Flow validator's own
	 * catalog.
	 */
	OverridenBPELValidationDiagnosticFormatter() {
		super("BPEL", new Message("com.bea.alsb.flow.resources.flow.validator.messages.ValidatorTextLocalizer"));
	}
}
