/*
 * Reports fromParts, toParts, correlations, catchAll and any catch on an invoke as unsupported,
 * and warns about transaction propagation on one-way invokes. Each assertFalse reports
 * UNSUPPORTED_IN with the construct name and the element name. All five checks run independently
 * before the transaction check.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.transaction.TransactionPropagation;
import com.bea.bpel.utils.transaction.TransactionUtils;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.xmlsoap.schemas.wsdl.TOperation;

public class InvokeValidationRule extends ValidationRuleAdapter {
  public InvokeValidationRule() {
    super(new QName[] {
      BPELConstants.NAME_INVOKE
    });
  }
  
  public boolean validateEnter(ValidationRuleContext context) {
    TInvoke activity = (TInvoke) context.getElement();
    
    assertFalse(context, activity.isSetFromParts(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_FROMPARTS, context.getElementName() });
    assertFalse(context, activity.isSetToParts(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_TOPARTS, context.getElementName() });
    assertFalse(context, activity.isSetCorrelations(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_CORRELATIONS, context.getElementName() });
    assertFalse(context, activity.isSetCatchAll(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_CATCHALL, context.getElementName() });
    // Catch is a repeated element, so its presence is tested by array size rather than by an isSet
    // flag.
    assertFalse(context, activity.sizeOfCatchArray() > 0, DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_CATCH, context.getElementName() });
    
    validateTransactionPropagation(activity, context);
    
    return true;
  }
  
  private void validateTransactionPropagation(TInvoke activity, ValidationRuleContext context) {
    
    // The operation is resolved through the partner role, since an invoke calls a port type the
    // partner provides. If any step of that lookup yields null, the transaction check is skipped
    // without a diagnostic.
    TOperation operation = MessagingUtils.getOperation(context, activity.getPartnerLink(), activity.getOperation(), true);
    if (operation == null) {
      return;
    }
    
    // No output means a one-way operation. Only SUPPORTS propagation on such an invoke is
    // reported, and as a warning rather than a failure.
    if (!operation.isSetOutput()) {
      // one-way operation
      TransactionPropagation transactionPropagation = TransactionUtils.getTransactionPropagation(activity);
      if (TransactionPropagation.SUPPORTS == transactionPropagation) {
        warn(context, DiagnosticCodes.INVOKE_ONE_WAY_TRANSACTION_PROPAGATION,
          new Object[]{activity.getOperation()});
      }
    }
  }
}
