/*
 * Runtime step of an assign action: evaluates the compiled expression against the message context
 * and stores the result in the target variable.
 */
package com.bea.alsb.flow.extensions.transforms.assign;

import com.bea.alsb.flow.extensions.ActionAssignOperation;
import com.bea.bpel.compiler.extensions.EvaluationException;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

import java.util.Set;

import weblogic.xml.query.xdbc.iterators.TokenIterator;

@SuppressWarnings("deprecation")
public class AssignOperation extends ActionAssignOperation {
    private ExpressionExecutor _executor;

    public AssignOperation(
        Set<String> inputVars,
        String outputVar,
        ExpressionExecutor executor) 
    {
        super(inputVars, outputVar, false);
        _executor = executor;
    }
    
    protected void evaluate(ActionMessageContext context) 
        throws EvaluationException, PipelineException
    {
        // Runs with the executor's default options, unlike LogOperation, which turns XML copying
        // off.
        Object[] result = _executor.executeJavaObject(context);
        // The whole result array is stored as the variable's value, not just its first element.
        context.setVariableValue(_outputVar, result);
    }
}
