/*
 * Replaces the nodes an XPath selects in a variable's XML, or only their content, with the items
 * of an expression, then stores the value back on the variable. A blank or "." path without
 * contents-only skips selection and sets the variable from the items through
 * AssignRuntimeStep.value, so it works even when the variable is unset. Selected cursors are
 * released in every case, including the early return.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.config.ReplaceDocument;

import java.util.List;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Replace: each node the XPath selects in the variable (or only its content) is replaced by the
 * value of the expression. Replacing the whole value of the variable sets the variable.
 */
public class ReplaceRuntimeStep extends LocationStep
{
    private final boolean _contentsOnly;
    private final ExpressionExecutor _expr;

    public ReplaceRuntimeStep(RuntimeBuilder builder, ReplaceDocument.Replace config) throws StageException
    {
        super(builder, config.getVarName(), config.getLocation());
        if (_varName == null || _varName.length() == 0)
        {
            throw new StageException("The replace action names no variable");
        }
        _contentsOnly = config.isSetContentsOnly() && config.getContentsOnly();
        _expr = builder.getExecutor(config.getExpr());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        // The expression is evaluated before anything changes, so it sees the value as it was.
        Object[] items = RuntimeBuilder.evaluate(_expr, context);
        boolean whole = _xpath == null || _xpath.trim().length() == 0 || ".".equals(_xpath.trim());
        if (whole && !_contentsOnly)
        {
            context.setVariableValue(_varName, AssignRuntimeStep.value(items));
            return true;
        }
        XmlObject value = value(context);
        List<XPathLocator.Location> found = select(value);
        try
        {
            for (XPathLocator.Location l : found)
            {
                XmlCursor c = l.cursor;
                switch (l.kind)
                {
                case ATTRIBUTE:
                    // An attribute gets the text of all the items as its value.
                    c.setTextValue(XPathLocator.text(items));
                    break;
                case TEXT:
                    // removeXml leaves the cursor where the node was, so the items go in its
                    // place.
                    c.removeXml();
                    XPathLocator.insertItems(c, items);
                    break;
                default:
                    if (_contentsOnly)
                    {
                        // After the content is removed, the end token is the spot inside the
                        // element where the new children go.
                        c.removeXmlContents();
                        c.toEndToken();
                        XPathLocator.insertItems(c, items);
                    }
                    else if (l.kind == XPathLocator.Kind.ROOT)
                    {
                        // Replacing the root sets the variable from the items and returns at once;
                        // any further matches are not processed.
                        context.setVariableValue(_varName, AssignRuntimeStep.value(items));
                        return true;
                    }
                    else
                    {
                        c.removeXml();
                        XPathLocator.insertItems(c, items);
                    }
                }
            }
        }
        finally
        {
            XPathLocator.dispose(found);
        }
        context.setVariableValue(_varName, value);
        return true;
    }

    public void dispose()
    {
        _expr.dispose();
    }
}
