/*
 * Formats diagnostics of the FLOW domain from the Flow resources localizer, building message ids
 * with a custom converter.
 */
package com.bea.alsb.flow.resources.flow.validator.formatter;

import com.bea.alsb.common.i18n.Message;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.format.LocaleValidationDiagnosticFormatter;

class FlowValidationDiagnosticFormatter extends LocaleValidationDiagnosticFormatter {
	static private class FlowMessageIdConverter implements LocaleValidationDiagnosticFormatter.MessageIdConverter {
		/**
		 * For example, domain "FLOW", code 12 and no sub-code give "FLOW_VALIDATOR_12"; a sub-code
		 * "a" gives "FLOW_VALIDATOR_12_a".
		 */
		public String toMessageId(final DiagnosticCode code) {
			final StringBuilder builder = new StringBuilder();
			builder.append(code.getDomain());
			builder.append("_VALIDATOR_");
			builder.append(code.getCode());
			if (code.getSubCode() != null) {
				builder.append("_");
				builder.append(code.getSubCode());
			}
			return builder.toString();
		}
	}

	FlowValidationDiagnosticFormatter() {
		super("FLOW", new Message("com.bea.alsb.flow.resources.messages.ResourcesTextLocalizer"));
		// Set after super so that lookups use this id scheme instead of the converter the base
		// class starts with.
		setMessageIdConverter(new FlowMessageIdConverter());
	}
}
