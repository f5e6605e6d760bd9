/*
 * Renames, in place, each element the XPath selects in a variable's XML, then stores the value
 * back on the variable; a null local name or namespace keeps that part of the old name.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.transform.config.RenameDocument;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Rename: the elements the XPath selects get a new local name, a new namespace or both.
 */
public class RenameRuntimeStep extends LocationStep
{
    private final String _localName;
    private final String _namespace;

    public RenameRuntimeStep(RuntimeBuilder builder, RenameDocument.Rename config) throws StageException
    {
        super(builder, config.getVarName(), config.getLocation());
        _localName = config.getLocalname();
        _namespace = config.getNamespace();
        // At least one part must change; the variable name is not checked here.
        if (_localName == null && _namespace == null)
        {
            throw new StageException("The rename action gives neither a local name nor a namespace");
        }
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        XmlObject value = value(context);
        List<XPathLocator.Location> found = select(value);
        try
        {
            for (XPathLocator.Location l : found)
            {
                // Attributes and text nodes among the matches are skipped silently.
                if (l.kind == XPathLocator.Kind.ELEMENT || l.kind == XPathLocator.Kind.ROOT)
                {
                    QName old = l.cursor.getName();
                    // For example, a namespace of urn:b with no local name turns {urn:a}order into
                    // {urn:b}order.
                    l.cursor.setName(new QName(_namespace != null ? _namespace : old.getNamespaceURI(),
                        _localName != null ? _localName : old.getLocalPart()));
                }
            }
        }
        finally
        {
            // Cursors are released even when renaming throws.
            XPathLocator.dispose(found);
        }
        context.setVariableValue(_varName, value);
        return true;
    }
}
