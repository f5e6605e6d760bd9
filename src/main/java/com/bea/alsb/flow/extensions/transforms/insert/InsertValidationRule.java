/*
 * Checks an insert element at design time. It validates the data expression and requires the where
 * text to map to a Where constant. It validates the location XPath when one is present; without a
 * location, only first-child and last-child are accepted. Finally it validates the output variable
 * and the variables used.
 */
package com.bea.alsb.flow.extensions.transforms.insert;

import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.ActionExpressionValidator;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.extensions.DiagnosticCodes;
import com.bea.alsb.flow.extensions.transforms.insert.InsertObject.Where;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;
import com.bea.wli.sb.stages.config.StageContextType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class InsertValidationRule extends ValidationRuleAdapter {
  public InsertValidationRule() {
    super(new QName[] {FlowConstants.NAME_EXT_INSERT});
  }

  public boolean validateEnter(final ValidationRuleContext context) {
    final InsertObject insert = InsertObject.parse(context.getElement());
    StageContextType stageCtx = ActionUtils.getStageContext(context.getElement());
    final ActionExpressionValidator validator = new ActionExpressionValidator(context, stageCtx);

    validator.validateDataExpr(insert.getDataExpr());

    final Where where = insert.getTypedWhere();
    // Unknown where text is reported with the raw text as its argument, for example "firstChild"
    // instead of "first-child".
    assertNotNull(context, where, DiagnosticCodes.INSERT_INVALID_WHERE_VALUE, new Object[] { insert.getWhere() });

    final XmlObject xpathObj = insert.getXPathExpr();
    if (xpathObj != null) {
      validator.validateXPathExpr(insert.getXPathExpr());
    } else if (where != null && where != Where.firstChild && where != Where.lastChild) {
      fail(context, DiagnosticCodes.INSERT_INVALID_WHERE_USAGE, new Object[0]);
    }

    validator.setOutputVar(insert.getOutPutVar());
    validator.validateVars();
    // Diagnostics go through the context and validator; the return value is always true.
    return true;
  }

}
