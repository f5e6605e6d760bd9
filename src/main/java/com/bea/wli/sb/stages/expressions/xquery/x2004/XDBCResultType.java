/*
 * Holds the static XQType an XQuery 2004 executor reports and returns its sequence-type text; with
 * no type known it answers "item()*", which matches any sequence.
 */
package com.bea.wli.sb.stages.expressions.xquery.x2004;

import com.bea.wli.sb.stages.expressions.ExpressionResultType;

import weblogic.xml.query.xdbc.XQType;

/**
 * The static result type of an XQuery 2004 expression.
 */
public class XDBCResultType implements ExpressionResultType
{
    private final XQType _type;

    public XDBCResultType(XQType type)
    {
        _type = type;
    }

    public XQType getType()
    {
        return _type;
    }

    public String getSequenceType()
    {
        return _type == null ? "item()*" : _type.getSequenceType();
    }
}
