/*
 * Inserts the items an expression yields into the XML held by a variable, at a place relative to
 * the first node an XPath selects, then stores the changed value back on the variable. The
 * constructor fixes the variable, the placement and the expression once. processMessage reads the
 * variable and evaluates the expression before selecting, moves the selected node's cursor to the
 * insertion point and hands it to XPathLocator.insertItems. The selected cursors are released in
 * every case, including when a check throws.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.config.InsertDocument;

import java.util.List;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Insert: the value of the expression is inserted before, after, as first child or as last child
 * of the first node the XPath selects in the variable; nothing happens when it selects none.
 */
public class InsertRuntimeStep extends LocationStep
{
    private final InsertDocument.Insert.Where.Enum _where;
    private final ExpressionExecutor _expr;

    public InsertRuntimeStep(RuntimeBuilder builder, InsertDocument.Insert config) throws StageException
    {
        super(builder, config.getVarName(), config.getLocation());
        if (_varName == null || _varName.length() == 0)
        {
            throw new StageException("The insert action names no variable");
        }
        // A missing placement means last child.
        _where = config.getWhere() == null ? InsertDocument.Insert.Where.LAST_CHILD : config.getWhere();
        _expr = builder.getExecutor(config.getExpr());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        // value throws when the variable is empty or does not hold XML, so an insert into an unset
        // variable fails rather than creating a value.
        XmlObject value = value(context);
        Object[] items = RuntimeBuilder.evaluate(_expr, context);
        List<XPathLocator.Location> found = select(value);
        try
        {
            if (found.isEmpty())
            {
                return true;
            }
            // Only the first location is used; any further matches get nothing.
            XPathLocator.Location l = found.get(0);
            if (l.kind == XPathLocator.Kind.ATTRIBUTE || l.kind == XPathLocator.Kind.TEXT)
            {
                throw new PipelineException("Insert needs an element at " + _xpath + " in $" + _varName);
            }
            XmlCursor at = l.cursor;
            if (InsertDocument.Insert.Where.BEFORE.equals(_where) || InsertDocument.Insert.Where.AFTER.equals(_where))
            {
                if (l.kind == XPathLocator.Kind.ROOT)
                {
                    throw new PipelineException("Nothing can be inserted before or after the root of $" + _varName);
                }
                if (InsertDocument.Insert.Where.AFTER.equals(_where))
                {
                    // toEndToken moves to the element's end token and toNextToken steps past it,
                    // so the items land right after the element; BEFORE leaves the cursor on the
                    // start token, which places them ahead of it.
                    at.toEndToken();
                    at.toNextToken();
                }
            }
            else if (InsertDocument.Insert.Where.FIRST_CHILD.equals(_where))
            {
                // The first content token is just inside the start, after any attributes, so the
                // items come ahead of the existing children.
                at.toFirstContentToken();
            }
            else
            {
                // Inserting before the end token makes the items the last children.
                at.toEndToken();
            }
            XPathLocator.insertItems(at, items);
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
