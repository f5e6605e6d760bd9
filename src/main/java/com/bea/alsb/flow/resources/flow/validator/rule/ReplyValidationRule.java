/*
 * Rejects toParts, messageExchange and correlations on a reply activity, reporting each present
 * construct separately as UNSUPPORTED_IN with the construct and element names.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TReply;

public class ReplyValidationRule extends ValidationRuleAdapter {
  public ReplyValidationRule() {
    super(new QName[] {
      BPELConstants.NAME_REPLY
    });
  }
  
  public boolean validateEnter(ValidationRuleContext context) {
    TReply activity = (TReply) context.getElement();
    
    assertFalse(context, activity.isSetToParts(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_TOPARTS, context.getElementName() });
    // As in the receive rule, messageExchange is reported under its display name from Constants.
    assertFalse(context, activity.isSetMessageExchange(), DiagnosticCodes.UNSUPPORTED_IN, 
      new Object[] { Constants.DISPLAY_MESSAGEEXCHANGE, context.getElementName() });
    assertFalse(context, activity.isSetCorrelations(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_CORRELATIONS, context.getElementName() });
    
    return true;
  }
}
