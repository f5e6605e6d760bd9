/*
 * Evaluates a boolean condition, then evaluates only the chosen branch, so the other branch's side
 * effects and errors never occur.
 */
package com.bea.alsb.expression;

import java.util.Arrays;

public class ConditionalExpression<T> extends Expression<T> {
    public ConditionalExpression(Expression<Boolean> cond, Expression<T> trueBranch, Expression<T> falseBranch) {
        // Children are [condition, true branch, false branch], and the base constructor rejects a
        // null in any position.
        super(Arrays.<Expression>asList(cond, trueBranch, falseBranch));
    }

    public Expression<Boolean> getCondition() {
         return (Expression<Boolean>)getChildren().get(0);
    }

    public Expression<T> getTrueBranch() {
        @SuppressWarnings("unchecked")
         final Expression<T> typedExpression = (Expression<T>)getChildren().get(1);
        return typedExpression;
    }

    public Expression<T> getFalseBranch() {
        @SuppressWarnings("unchecked")
        final Expression<T> typedExpression = (Expression<T>)getChildren().get(2);
        return typedExpression;
    }

    protected T _evaluate(EvaluationContext context) {
        final Boolean condition = getCondition().evaluate(context);

        // The Boolean is unboxed here, so the condition expression must not yield null.
        return condition ? getTrueBranch().evaluate(context) : getFalseBranch().evaluate(context);
    }
}
