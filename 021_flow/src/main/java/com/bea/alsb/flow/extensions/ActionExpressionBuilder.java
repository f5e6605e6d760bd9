package com.bea.alsb.flow.extensions;

import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.expressions.ExpressionBuilderImpl;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

import java.util.HashSet;
import java.util.Set;

/**
 * Expression builder that also records every variable name referenced by the executors it creates.
 * This lets callers learn an action's input variables.
 */
public class ActionExpressionBuilder extends ExpressionBuilderImpl {
    

    protected Set<String> _inputVars;

    public ActionExpressionBuilder(StageContextType context) {
        super(context);
        _inputVars = new HashSet<String>();
    }

    public Set<String> getInputVars() {
        return _inputVars;
    }

    public ExpressionExecutor getExecutor(DataExprType expr)
        throws StageException {

        ExpressionExecutor executor = super.getExecutor(expr);
        // The set accumulates across all calls and is never cleared. Duplicate names collapse.
        for (String var : executor.getVariableNames()) {
            _inputVars.add(var);
        }
        return executor;
    }

    public ExpressionExecutor getExecutor(String variable, XpathExprType xpath)
        throws StageException {
        
        ExpressionExecutor executor = super.getExecutor(variable, xpath);
        for (String var : executor.getVariableNames()) {
            _inputVars.add(var);
        }
        return executor;
    }
}
