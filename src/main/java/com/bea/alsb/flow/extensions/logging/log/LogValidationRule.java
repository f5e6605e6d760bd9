/*
 * Validates a logging action when the validator enters it. The data expression and the variables
 * it uses are checked only if an expr is present, and output checking is turned off.
 */
package com.bea.alsb.flow.extensions.logging.log;

import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.ActionExpressionValidator;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;
import com.bea.wli.sb.stages.config.StageContextType;

import javax.xml.namespace.QName;

public class LogValidationRule extends ValidationRuleAdapter {

    public LogValidationRule() {
        super(new QName[] {FlowConstants.NAME_EXT_LOGGING});
    }

    public boolean validateEnter(ValidationRuleContext ctx) {
        LogObject logging = LogObject.parse(ctx.getElement());
        if(logging.getDataExpr() != null) {
            StageContextType stageCtx = ActionUtils.getStageContext(ctx.getElement());
            ActionExpressionValidator exprValidator = new ActionExpressionValidator(ctx, stageCtx);
            exprValidator.setIgnoreOutput(true);
            exprValidator.validateDataExpr(logging.getDataExpr());
            exprValidator.validateVars();
        }
        // Returns true in every case, whatever the expression checks found.
        return true;
    }
}
