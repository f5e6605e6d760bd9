/*
 * Holds a fixed value, possibly null, which every evaluation returns unchanged whatever the
 * context.
 */
package com.bea.alsb.expression;

public final class ConstExpression<T> extends Expression<T> {
    private final T val;

    public ConstExpression(final T val) {
        this.val = val;
    }

    public T getValue() {
        return val;
    }

    protected T _evaluate(EvaluationContext context) { 
        return val;
    }
}
