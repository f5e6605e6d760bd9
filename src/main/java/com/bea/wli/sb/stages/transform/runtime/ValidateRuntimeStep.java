/*
 * Checks XML in a flow variable against a schema element or type, and reports the outcome as a
 * boolean variable or as a thrown error. The constructor resolves the resource reference. It
 * rejects a configuration that has no variable, no resource, or neither an element nor a type. At
 * run time processMessage loads the resource's type system from the cache and resolves the element
 * or type. It then calls validate for each node that the inherited select returns, collecting
 * every message into one list, and frees the selected cursors before reporting the outcome.
 */
package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystemCache;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.transform.config.ValidateDocument;
import com.bea.wli.sb.util.XmlRefHelper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Validate: each element the XPath selects in the variable is checked against a global element
 * (or a global type) of a schema or WSDL resource. With a result variable the outcome goes there
 * as a boolean; without one a failure raises an error whose details list what is wrong.
 */
public class ValidateRuntimeStep extends LocationStep
{
    private final Ref _resource;
    private final QName _element;
    private final QName _type;
    private final String _resultVar;

    public ValidateRuntimeStep(RuntimeBuilder builder, ValidateDocument.Validate config) throws StageException
    {
        super(builder, config.getVarName(), config.getLocation());
        if (_varName == null || _varName.length() == 0)
        {
            throw new StageException("The validate action names no variable");
        }
        // A schema reference wins over a WSDL one when both are given; if neither is present,
        // _resource stays null and the next check fails.
        _resource = config.getSchema() != null ? XmlRefHelper.toRef(config.getSchema())
            : config.getWsdl() != null ? XmlRefHelper.toRef(config.getWsdl()) : null;
        if (_resource == null)
        {
            throw new StageException("The validate action names no schema or WSDL resource");
        }
        _element = config.getSchemaElement();
        _type = config.getSchemaType();
        if (_element == null && _type == null)
        {
            throw new StageException("The validate action names no element or type");
        }
        String result = config.getResultVarName();
        // A blank or whitespace-only result name counts as none, so a failure throws instead of
        // being stored.
        _resultVar = result == null || result.trim().length() == 0 ? null : result.trim();
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        SchemaType type;
        SchemaTypeLoader loader;
        try
        {
            SchemaTypeSystem sts = SchemaTypeSystemCache.getSchemaTypeSystem(_resource);
            loader = sts.getLoader();
            // The element wins when both names are set. A null here means the name is missing and
            // is reported below, while an exception is wrapped by the catch.
            type = _element != null ? sts.findElement(_element, true) : sts.findType(_type);
        }
        catch (Exception e)
        {
            throw new PipelineException("The types of " + _resource.getFullName() + " cannot be had: " + e.getMessage(), e);
        }
        if (type == null)
        {
            throw new PipelineException(_resource.getFullName() + " has no " + (_element != null ? "element " + _element : "type " + _type));
        }
        // Every selected node adds its messages to this single list, so one invalid node among
        // several fails the whole check.
        List<String> errors = new ArrayList<String>();
        List<XPathLocator.Location> found = select(value(context));
        try
        {
            for (XPathLocator.Location l : found)
            {
                XmlCursor c = l.cursor;
                // A document location is moved to its root element. Anything still not an element
                // start after that, such as an attribute or text the XPath picked, becomes an
                // error rather than being validated.
                if (c.isStartdoc())
                {
                    c.toFirstChild();
                }
                if (!c.isStart())
                {
                    errors.add("The XPath selects no element");
                    continue;
                }
                validate(c.getName(), c.getObject(), type, loader, errors);
            }
        }
        finally
        {
            // The cursors are freed in finally, so they are released even if a cursor call throws.
            XPathLocator.dispose(found);
        }
        // With a result variable the step never throws for invalid content: it stores true only
        // when no node produced a message, and processing continues.
        if (_resultVar != null)
        {
            context.setVariableValue(_resultVar, Boolean.valueOf(errors.isEmpty()));
            return true;
        }
        if (!errors.isEmpty())
        {
            XmlObject details = XmlObject.Factory.newInstance();
            XmlCursor d = details.newCursor();
            try
            {
                // Moving from STARTDOC to ENDDOC makes beginElement insert the root element there
                // and leaves the cursor inside it, so the message elements become its children in
                // the order found.
                d.toNextToken();
                d.beginElement(new QName("http://www.bea.com/wli/sb/stages/transform/config", "ValidationFailureDetail", "con"));
                for (String e : errors)
                {
                    d.insertElementWithText(new QName("http://www.bea.com/wli/sb/stages/transform/config", "message", "con"), e);
                }
            }
            finally
            {
                d.dispose();
            }
            // The message shows only the first error; the full list travels in the details
            // document.
            throw new PipelineException("Validation of $" + _varName + " against "
                + (_element != null ? "element " + _element : "type " + _type) + " failed: " + errors.get(0), null, details, null);
        }
        return true;
    }

    /** Validates (a copy of) the element as the element or type; what is wrong goes to errors. */
    private static void validate(QName name, XmlObject element, SchemaType type, SchemaTypeLoader loader, List<String> errors)
    {
        List<XmlError> found = new ArrayList<XmlError>();
        try
        {
            XmlObject typed;
            // A document type (a global element) needs the element's name to match before parsing,
            // and setSaveOuter keeps that root element in the text. A plain type parses only the
            // element's content. Example: expecting po:order but selecting po:item adds an
            // Expected element message and skips validation.
            if (type.isDocumentType())
            {
                if (!type.getDocumentElementName().equals(name))
                {
                    errors.add("Expected element " + type.getDocumentElementName() + " but found " + name);
                    return;
                }
                typed = loader.parse(element.xmlText(new XmlOptions().setSaveOuter()), type, null);
            }
            else
            {
                typed = loader.parse(element.xmlText(), type, null);
            }
            if (!typed.validate(new XmlOptions().setErrorListener(found)))
            {
                for (XmlError e : found)
                {
                    if (e.getSeverity() == XmlError.SEVERITY_ERROR)
                    {
                        errors.add(e.getMessage());
                    }
                }
                if (errors.isEmpty())
                {
                    errors.add("The element is not valid");
                }
            }
        }
        catch (Exception e)
        {
            // A parse or validation exception becomes a message in errors rather than escaping, so
            // the remaining nodes are still checked.
            errors.add(e.getMessage());
        }
    }
}
