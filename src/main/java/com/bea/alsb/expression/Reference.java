/*
 * Abstracts how an expression obtains a value from an evaluation context.
 */
package com.bea.alsb.expression;

public interface Reference<T> {
    public T dereference(EvaluationContext context);
}
