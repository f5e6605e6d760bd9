/*
 * Allows at most one receive per process and rejects fromParts, messageExchange and correlations
 * on it.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;

public class ReceiveValidationRule extends ValidationRuleAdapter {
  /**
   * A flag stored in the validation context's user properties, where its presence rather than its
   * value marks that a receive was already seen.
   */
  private static final String KEY = "com.bea.alsb.flow.validator.receiveFound";

  public ReceiveValidationRule() {
    super(new QName[] {
      BPELConstants.NAME_RECEIVE
    });
  }

  public boolean validateEnter(ValidationRuleContext context) {
    // The first receive finds no key and passes. The second and each later one fail with
    // RECEIVE_ALREADY_DEFINED, and the remaining checks still run for them.
    if (context.getValidationContext().getUserProperties().containsKey(KEY)) {
      fail(context, DiagnosticCodes.RECEIVE_ALREADY_DEFINED, new Object[] {});
    }

    context.getValidationContext().getUserProperties().put(KEY, true);
    
    final TReceive activity = (TReceive) context.getElement();

    assertFalse(context, activity.isSetFromParts(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_FROMPARTS, context.getElementName() });
    // messageExchange is reported under the display name from Constants rather than a BPEL element
    // name.
    assertFalse(context, activity.isSetMessageExchange(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { Constants.DISPLAY_MESSAGEEXCHANGE, context.getElementName() });
    assertFalse(context, activity.isSetCorrelations(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_CORRELATIONS, context.getElementName() });

    return true;
  }
}
