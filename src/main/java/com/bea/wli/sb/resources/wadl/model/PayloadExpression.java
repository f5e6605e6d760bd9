package com.bea.wli.sb.resources.wadl.model;

import com.bea.wli.common.xquery.x10.DefaultXQueryExecutor;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.expressions.xquery.x10.XQueryExprExecutor;

import java.util.Map;

/**
 * A parameter value taken from a part of the request message: an XQuery over the variable
 * {@code $msg.<part>} (e.g. {@code $msg.request/tns:id}).
 */
public class PayloadExpression extends Expression
{
    private final String _partName;
    private final Map<String, String> _namespaces;
    private ExpressionExecutor _executor;

    PayloadExpression(String text, Map<String, String> namespaces)
    {
        super(text);
        _namespaces = namespaces;
        String rest = text.substring(MSG.length());
        int end = 0;
        while (end < rest.length() && (Character.isLetterOrDigit(rest.charAt(end)) || "_-.".indexOf(rest.charAt(end)) >= 0))
        {
            end++;
        }
        _partName = rest.substring(0, end);
    }

    public String getPartName()
    {
        return _partName;
    }

    /** The compiled expression (compiled on first use). */
    public synchronized ExpressionExecutor getExecutor() throws Exception
    {
        if (_executor == null)
        {
            _executor = new XQueryExprExecutor(DefaultXQueryExecutor.compile(getText(), _namespaces));
        }
        return _executor;
    }
}
