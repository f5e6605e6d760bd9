/*
 * Formats flow extension validation diagnostics with the "FLOW_EXTENSIONS" group and the
 * extensions localizer bundle. It installs a converter that prefixes each message key with
 * "VALIDATION_".
 */
package com.bea.alsb.flow.extensions;

import com.bea.alsb.common.i18n.Message;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.format.LocaleValidationDiagnosticFormatter;

/**
 * Custom Diagnostic Formatter for the Flow Extensions framework
 */
public class FlowExtensionsValidationDiagnosticFormatter
    extends LocaleValidationDiagnosticFormatter {

  // -- constructor

  public FlowExtensionsValidationDiagnosticFormatter() {
    super("FLOW_EXTENSIONS", new Message("com.bea.alsb.flow.extensions.messages.ExtensionsTextLocalizer"));
    setMessageIdConverter(new ExtensionMessageIdConverter());
  }

  // -- inner classes

  private static class ExtensionMessageIdConverter implements MessageIdConverter {

    public String toMessageId(final DiagnosticCode code) {
      final StringBuilder builder = new StringBuilder();

      // Example: a code whose getCode() is VAR_MISSING and whose subcode is null yields
      // VALIDATION_VAR_MISSING; a subcode S would append "_S".
      builder.append("VALIDATION_");
      builder.append(code.getCode());

      if (code.getSubCode() != null) {
        builder.append("_");
        builder.append(code.getSubCode());
      }

      return builder.toString();
    }
  }
}
