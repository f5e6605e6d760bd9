package com.bea.wli.sb.stages.transform;

import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

/**
 * The options of one execution of an action's expression: whether attributes in the result come
 * as XML (an attribute in a fragment) rather than as their text, and whether the XML of the result
 * must be a copy the caller may change freely. The XQuery engine gives every node of a result as a
 * new XML object, attributes included, so both hold for each execution.
 */
public class ExecuteOptions extends ExpressionExecutor.ExecutionOptions
{
    private boolean _attributesAsXml;
    private boolean _copyXml = true;

    public ExecuteOptions setAttributesAsXml(boolean attributesAsXml)
    {
        _attributesAsXml = attributesAsXml;
        return this;
    }

    public ExecuteOptions setCopyXml(boolean copyXml)
    {
        _copyXml = copyXml;
        return this;
    }
}
