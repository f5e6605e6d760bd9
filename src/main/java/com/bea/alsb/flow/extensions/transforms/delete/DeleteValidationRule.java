/*
 * Checks a delete element at design time. The rule is registered for the delete element name
 * through the adapter. It validates the location XPath, rejects an XPath of ".", and then
 * validates the output variable and the variables it uses.
 */
package com.bea.alsb.flow.extensions.transforms.delete;

import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.ActionExpressionValidator;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.extensions.DiagnosticCodes;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;

import javax.xml.namespace.QName;

public class DeleteValidationRule extends ValidationRuleAdapter {
  public DeleteValidationRule() {
    super(new QName [] { FlowConstants.NAME_EXT_DELETE });
  }

  public boolean validateEnter(final ValidationRuleContext context) {
    final DeleteObject delete = DeleteObject.parse(context.getElement());

    StageContextType stageCtx = ActionUtils.getStageContext(context.getElement());
    final ActionExpressionValidator validator = new ActionExpressionValidator(context, stageCtx);
    XpathExprType expr = validator.validateXPathExpr(delete.getXPathExpr());

    // The dot check runs only when the validator returned a typed expression; the text is trimmed
    // first, so " . " is also caught, since it would select the variable itself.
    if (expr != null) {
      String xp = expr.getXpathText().trim();

      if (xp.equals(".")) {
        fail(context, delete.getXPathExpr(), DiagnosticCodes.DELETE_DOT_XPATH, new Object[0]);
      }
    }

    validator.setOutputVar(delete.getOutPutVar());
    validator.validateVars();

    // Problems are reported through fail and the validator, not through the return value, which is
    // always true.
    return true;
  }

}
