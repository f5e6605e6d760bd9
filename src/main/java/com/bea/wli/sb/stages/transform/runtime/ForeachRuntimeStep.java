/*
 * Runs its nested actions once per item that the configured expression selects from the variable.
 * The items are evaluated once before the loop. Before each pass, the item is set on the value
 * variable, and when named, the 1-based index and the item count are set on their variables. The
 * loop stops early when the actions end the flow, returning false, or when the pipeline context
 * reports skip, returning true.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.config.ForeachDocument;

import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * For each: the actions run once for each item the XPath selects in the variable; the item (a
 * copy), its index (from 1) and the number of items are set on the named variables first.
 */
public class ForeachRuntimeStep implements RuntimeStep
{
    private final ExpressionExecutor _items;
    private final String _valueVar;
    private final String _indexVar;
    private final String _totalVar;
    private final List<RuntimeStep> _actions;

    public ForeachRuntimeStep(RuntimeBuilder builder, ForeachDocument.Foreach config) throws StageException
    {
        // The executor evaluates the expression against the configured variable.
        _items = builder.getExecutor(config.getVariable(), config.getExpression());
        _valueVar = config.getValueVariable();
        _indexVar = config.getIndexVariable();
        _totalVar = config.getTotalVariable();
        // Only the value variable is required; the index and total variables are optional.
        if (_valueVar == null || _valueVar.length() == 0)
        {
            throw new StageException("The for-each action names no value variable");
        }
        _actions = builder.buildSteps(config.getActions());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        Object[] items = RuntimeBuilder.evaluate(_items, context);
        // An empty result runs no pass, leaves the loop variables unchanged and returns true.
        for (int i = 0; i < items.length; i++)
        {
            // XML items are deep-copied, so changes the actions make to the loop variable do not
            // reach the evaluated items. Because the items were evaluated up front, changing the
            // source variable does not change the number of passes.
            Object item = items[i] instanceof XmlObject ? ((XmlObject) items[i]).copy() : items[i];
            context.setVariableValue(_valueVar, item);
            if (_indexVar != null && _indexVar.length() > 0)
            {
                // For three items the index is 1, 2 and then 3, and the total is 3 on every pass.
                context.setVariableValue(_indexVar, Integer.valueOf(i + 1));
            }
            if (_totalVar != null && _totalVar.length() > 0)
            {
                context.setVariableValue(_totalVar, Integer.valueOf(items.length));
            }
            // The flow ending inside the actions ends it for the whole step, and the remaining
            // items are not visited.
            if (!RuntimeBuilder.runSteps(_actions, context, pc))
            {
                return false;
            }
            // Skip stops the loop after the current pass, and the step returns true.
            if (pc.isSkip())
            {
                break;
            }
        }
        return true;
    }

    public void dispose()
    {
        _items.dispose();
        RuntimeBuilder.dispose(_actions);
    }
}
