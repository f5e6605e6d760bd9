package com.bea.alsb.flow.resources.flow.validator.formatter;

import com.bea.alsb.flow.extensions.FlowExtensionsValidationDiagnosticFormatter;
import com.bea.bpel.validator.diagnostic.format.CompositeLocaleValidationDiagnosticFormatter;
import com.bea.bpel.validator.diagnostic.format.LocaleValidationDiagnosticFormatter;
import com.bea.bpel.validator.diagnostic.format.ValidationDiagnosticFormatter;
import com.bea.bpel.validator.rule.impl.BPELValidationDiagnosticFormatter;

/**
 * Factory for creating the validation diagnostic formatter that will understand the text files
 * from Flow that contain the BPEL validation messages. It will delegate BPEL, Extensions, and its
 * own messages.
 */
public class FlowValidationDiagnosticFormatterFactory {
	/**
	 * Instances come only from newInstance.
	 */
	private FlowValidationDiagnosticFormatterFactory() {
	}
	
	/**
	 * Creates the instance.
	 * 
	 * @param displayNames The names used to describe elements in the messages.
	 * 
	 * @return The new instance.
	 */
	public static ValidationDiagnosticFormatter newInstance(final DisplayNames displayNames) {
		// The overriding BPEL formatter is listed before the stock BPEL one; keep it ahead so the
		// Flow texts for BPEL codes are tried first.
		final ValidationDiagnosticFormatter baseFormatter =
			new CompositeLocaleValidationDiagnosticFormatter(new LocaleValidationDiagnosticFormatter[] {
				new FlowExtensionsValidationDiagnosticFormatter(),
				new FlowValidationDiagnosticFormatter(),
				new OverridenBPELValidationDiagnosticFormatter(),
				new BPELValidationDiagnosticFormatter()
			});
		
		// Arguments are converted to display names before the base formatter runs; breadcrumbs
		// then prefix the finished text, giving "[crumbs] message".
		final ValidationDiagnosticFormatter displayNameFormatter =
			new DisplayNameValidationDiagnosticFormatter(baseFormatter, displayNames);
		
		// Both wrappers share the same DisplayNames instance, so names added to it later affect
		// both.
		return new BreadcrumbValidationDiagnosticFormatter(displayNameFormatter, displayNames);
	}
}
