package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.config.AssignDocument;

/**
 * Assign: the value of the expression becomes the value of the variable (one item as it is, more
 * items as an XML fragment of them, none as no value).
 */
public class AssignRuntimeStep implements RuntimeStep
{
    private final String _varName;
    private final ExpressionExecutor _expr;

    public AssignRuntimeStep(RuntimeBuilder builder, AssignDocument.Assign config) throws StageException
    {
        _varName = config.getVarName();
        if (_varName == null || _varName.length() == 0)
        {
            throw new StageException("The assign action names no variable");
        }
        _expr = builder.getExecutor(config.getExpr());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        Object[] items = RuntimeBuilder.evaluate(_expr, context);
        context.setVariableValue(_varName, value(items));
        return true;
    }

    /** The value of the items: null, the one item, or a fragment of them. */
    static Object value(Object[] items)
    {
        if (items.length == 0)
        {
            return null;
        }
        if (items.length == 1)
        {
            return items[0];
        }
        org.apache.xmlbeans.XmlObject frag = org.apache.xmlbeans.XmlObject.Factory.newInstance();
        org.apache.xmlbeans.XmlCursor c = frag.newCursor();
        try
        {
            c.toNextToken();
            XPathLocator.insertItems(c, items);
        }
        finally
        {
            c.dispose();
        }
        return frag;
    }

    public void dispose()
    {
        _expr.dispose();
    }
}
