package com.bea.wli.sb.stages.expressions;

/**
 * The static type of the result of an expression.
 */
public interface ExpressionResultType
{
    /** The type as an XQuery sequence type (e.g. "element()*"). */
    String getSequenceType();
}
