package com.bea.wli.sb.stages.transform.runtime;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.config.XpathExprType;

import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

/**
 * An action that changes the nodes an XPath selects in the value of a variable (insert, replace,
 * delete, rename). The value is changed in place and set again on the variable, so that the
 * message follows.
 */
abstract class LocationStep implements RuntimeStep
{
    protected final String _varName;
    protected final String _xpath;
    protected final Map<String, String> _namespaces;

    LocationStep(RuntimeBuilder builder, String varName, XpathExprType location)
    {
        _varName = varName;
        _xpath = location == null ? null : location.getXpathText();
        _namespaces = builder.getNamespaces();
    }

    /** The XML value of the variable. */
    protected XmlObject value(MessageContext context) throws PipelineException
    {
        Object v = context.getVariableValue(_varName);
        if (v == null)
        {
            throw new PipelineException("The variable $" + _varName + " has no value");
        }
        if (!(v instanceof XmlObject))
        {
            throw new PipelineException("The variable $" + _varName + " does not hold XML");
        }
        return (XmlObject) v;
    }

    /** The nodes the XPath selects in the value. */
    protected List<XPathLocator.Location> select(XmlObject value) throws PipelineException
    {
        return XPathLocator.select(value, _xpath, _namespaces);
    }

    public void dispose()
    {
    }
}
