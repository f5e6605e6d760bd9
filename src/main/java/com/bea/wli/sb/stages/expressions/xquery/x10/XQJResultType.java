/*
 * Holds the static type an XQuery 1.0 executor reports and returns it as sequence-type text; when
 * no type is known it answers "item()*", which matches any sequence.
 */
package com.bea.wli.sb.stages.expressions.xquery.x10;

import com.bea.wli.sb.stages.expressions.ExpressionResultType;

import javax.xml.xquery.XQSequenceType;

/**
 * The static result type of an XQuery 1.0 expression.
 */
public class XQJResultType implements ExpressionResultType
{
    private final XQSequenceType _type;

    public XQJResultType(XQSequenceType type)
    {
        _type = type;
    }

    public XQSequenceType getType()
    {
        return _type;
    }

    public String getSequenceType()
    {
        return _type == null ? "item()*" : _type.toString();
    }
}
