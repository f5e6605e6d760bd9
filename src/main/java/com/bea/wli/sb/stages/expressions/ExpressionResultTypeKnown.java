package com.bea.wli.sb.stages.expressions;

/**
 * An expression whose result type is known when it is compiled.
 */
public interface ExpressionResultTypeKnown
{
    ExpressionResultType getResultType() throws ExpressionException;
}
