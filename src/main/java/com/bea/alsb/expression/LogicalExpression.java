package com.bea.alsb.expression;

import java.util.List;

/**
 * And, Or and Not over boolean children. And and Or take one or more children, Not exactly one.
 * With short-circuit enabled in the context, And stops at the first false child and Or at the
 * first true one; otherwise every child is evaluated.
 */
public final class LogicalExpression extends Expression<Boolean> {
    public static enum Operator {
        And, Or, Not
    }

    private final Operator op;

    public LogicalExpression(Operator op, List<? extends Expression<Boolean>> children) {
        super(children);
        if (op == null) throw new IllegalArgumentException("operator is null.");
        if (getChildren().isEmpty()) throw new IllegalArgumentException("no operands for " + op);
        if (op == Operator.Not && getChildren().size() != 1)
            throw new IllegalArgumentException("Not takes one operand, not " + getChildren().size());
        this.op = op;
    }

    public Operator getOp() {
        return op;
    }

    @SuppressWarnings("unchecked")
    protected Boolean _evaluate(EvaluationContext context) {
        if (op == Operator.Not) {
            return !((Expression<Boolean>) getChildren().get(0)).evaluate(context);
        }
        final boolean isAnd = op == Operator.And;
        boolean result = isAnd;
        for (Expression child : getChildren()) {
            final boolean value = ((Expression<Boolean>) child).evaluate(context);
            result = isAnd ? result && value : result || value;
            if (context.enableBooleanShortcircuit() && result != isAnd) {
                break;
            }
        }
        return result;
    }
}
