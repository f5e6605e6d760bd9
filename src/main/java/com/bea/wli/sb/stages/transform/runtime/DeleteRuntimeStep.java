/*
 * Works through LocationStep's _varName, _xpath, value and select. Without an XPath it deletes the
 * whole variable; otherwise it removes each selected node from the variable's XML and stores the
 * changed value back.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.transform.config.DeleteDocument;

import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Delete: the nodes the XPath selects are removed from the variable; without an XPath the
 * variable itself is deleted.
 */
public class DeleteRuntimeStep extends LocationStep
{
    public DeleteRuntimeStep(RuntimeBuilder builder, DeleteDocument.Delete config) throws StageException
    {
        super(builder, config.getVarName(), config.getLocation());
        // The field is checked after the superclass constructor has set it.
        if (_varName == null || _varName.length() == 0)
        {
            throw new StageException("The delete action names no variable");
        }
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        // An XPath that is blank or only whitespace means the whole variable is deleted.
        if (_xpath == null || _xpath.trim().length() == 0)
        {
            context.deleteVariable(_varName);
            return true;
        }
        XmlObject value = value(context);
        List<XPathLocator.Location> found = select(value);
        try
        {
            for (XPathLocator.Location l : found)
            {
                // Selecting the root deletes the variable outright, and nodes removed earlier in
                // the list no longer matter. The finally block still disposes the cursors on this
                // early return.
                if (l.kind == XPathLocator.Kind.ROOT)
                {
                    context.deleteVariable(_varName);
                    return true;
                }
                l.cursor.removeXml();
            }
        }
        finally
        {
            XPathLocator.dispose(found);
        }
        // The value is stored back only after all the selected nodes are removed.
        context.setVariableValue(_varName, value);
        return true;
    }
}
