/*
 * Pairs each case's condition executor with its action list at the same index. processMessage
 * tests the conditions in order through RuntimeBuilder.test and runs only the first case whose
 * condition holds; when none holds, it runs the default actions. The result of whichever action
 * list ran is the step's result.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.config.IfThenElseDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * If-then-else: the actions of the first case whose condition holds run, else the default actions.
 */
public class IfThenElseRuntimeStep implements RuntimeStep
{
    /**
     * Parallel to _cases: index i of both lists is the same case.
     */
    private final List<ExpressionExecutor> _conditions = new ArrayList<ExpressionExecutor>();
    private final List<List<RuntimeStep>> _cases = new ArrayList<List<RuntimeStep>>();
    private final List<RuntimeStep> _default;

    public IfThenElseRuntimeStep(RuntimeBuilder builder, IfThenElseDocument.IfThenElse config) throws StageException
    {
        for (IfThenElseDocument.IfThenElse.Case c : config.getCaseArray())
        {
            _conditions.add(builder.getExecutor(c.getCondition()));
            _cases.add(builder.buildSteps(c.getActions()));
        }
        _default = builder.buildSteps(config.getDefault());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        for (int i = 0; i < _conditions.size(); i++)
        {
            // Once a condition holds, the later conditions are not evaluated, so their errors or
            // effects never happen.
            if (RuntimeBuilder.test(_conditions.get(i), context))
            {
                return RuntimeBuilder.runSteps(_cases.get(i), context, pc);
            }
        }
        return RuntimeBuilder.runSteps(_default, context, pc);
    }

    public void dispose()
    {
        // Releases every condition, every case's actions and the default actions.
        for (ExpressionExecutor e : _conditions)
        {
            e.dispose();
        }
        for (List<RuntimeStep> steps : _cases)
        {
            RuntimeBuilder.dispose(steps);
        }
        RuntimeBuilder.dispose(_default);
    }
}
