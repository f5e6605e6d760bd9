/*
 * Checks a Replace action at design time. It parses the element, validates the data expression
 * and, when present, the location XPath against the element's stage context, and then validates
 * variable use with the output variable set. It returns true in every case and reports problems
 * through the shared ActionExpressionValidator.
 */
package com.bea.alsb.flow.extensions.transforms.replace;

import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.ActionExpressionValidator;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;
import com.bea.wli.sb.stages.config.StageContextType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class ReplaceValidationRule extends ValidationRuleAdapter
{
  public ReplaceValidationRule()
  {
    super(new QName[] { FlowConstants.NAME_EXT_REPLACE });
  }

  @Override
  public boolean validateEnter(ValidationRuleContext c)
  {
    ReplaceObject replace = ReplaceObject.parse(c.getElement());
    StageContextType stageCtx = ActionUtils.getStageContext(c.getElement());
    ActionExpressionValidator validator = new ActionExpressionValidator(c, stageCtx);
    // The data expression is validated even when it is absent, so how a missing expr is handled is
    // left to the validator.
    validator.validateDataExpr(replace.getDataExpr());
    XmlObject xpathObj = replace.getXPathExpr();
    if (xpathObj != null) {
      validator.validateXPathExpr(replace.getXPathExpr());
    }
    // The output variable is set after both expressions, so validateVars sees the variables read
    // by both of them as well as the variable being replaced.
    validator.setOutputVar(replace.getOutPutVar());
    validator.validateVars();
    return true;
  }
}
