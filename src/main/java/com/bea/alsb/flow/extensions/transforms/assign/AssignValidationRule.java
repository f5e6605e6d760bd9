/*
 * Validates an assign action when the validator enters it. The target variable is set as the
 * validator's output before the expression and the variables it uses are checked.
 */
package com.bea.alsb.flow.extensions.transforms.assign;

import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.ActionExpressionValidator;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;
import com.bea.wli.sb.stages.config.StageContextType;

import javax.xml.namespace.QName;

public class AssignValidationRule extends ValidationRuleAdapter {

    public AssignValidationRule() {
        super(new QName[] {FlowConstants.NAME_EXT_ASSIGN});
    }

    public boolean validateEnter(ValidationRuleContext ctx) {
        AssignObject assign = AssignObject.parse(ctx.getElement());
        StageContextType stageCtx = ActionUtils.getStageContext(ctx.getElement());
        ActionExpressionValidator exprValidator = new ActionExpressionValidator(ctx, stageCtx);
        exprValidator.setOutputVar(assign.getOutPutVar());
        // Unlike the logging rule, the expression is validated even when no expr element was
        // parsed.
        exprValidator.validateDataExpr(assign.getDataExpr());
        exprValidator.validateVars();
        // Returns true in every case.
        return true;
    }
}
