/*
 * Evaluates each child in order and collects the results into a new list, so element i of the
 * result comes from child i.
 */
package com.bea.alsb.expression;

import java.util.ArrayList;
import java.util.List;

public final class VectorExpression<T> extends Expression<List<T>> {
    /**
     * With no children, each evaluation returns a new empty list.
     */
    public VectorExpression() {
        super();
    }

    public VectorExpression(List<? extends Expression<T>> children) {
        super(children);
    }            

    protected List<T> _evaluate(EvaluationContext context) {
        final List<T> result = new ArrayList<T>(getChildren().size());
        for (Expression<T> expression : getChildren()) {
            result.add(expression.evaluate(context));
        }
        return result;
    }
}
