/*
 * Base of an expression tree. Each node holds an immutable list of child expressions and computes
 * its value from an EvaluationContext through the public evaluate, which delegates to the
 * subclass's _evaluate. Static helpers widen boxed primitives and evaluate lists of expressions in
 * order.
 */
package com.bea.alsb.expression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Expression<T> {
    private List<? extends Expression> children;

    protected Expression() {
        children = Collections.emptyList();
    }

    protected Expression(List<? extends Expression> children) {
        final List<? extends Expression> tmpChildren;

        if (children == null) {
            tmpChildren = Collections.emptyList();
        } else {
            // Copying into an unmodifiable list means later changes to the caller's list do not
            // reach the tree, and callers of getChildren cannot modify it.
            tmpChildren = Collections.unmodifiableList(new ArrayList<Expression>(children));
        }

        if (tmpChildren.contains(null))
            throw new IllegalArgumentException("Expression list contains null");

        this.children = tmpChildren;
    }

    public List<? extends Expression> getChildren() {
        return children;
    }

    public final T evaluate(EvaluationContext context) {
        return _evaluate(context);
    }

    protected abstract T _evaluate(EvaluationContext context);

    /**
     * Integral types and Character widen to Long, Float and Double to Double, and Boolean to 1L or
     * 0L. Other objects, including null, pass through unchanged. For example, (short)3 becomes 3L
     * and 'A' becomes 65L.
     */
    public static Object promote(final Object obj) {
        if (obj instanceof Long || obj instanceof Integer || obj instanceof Byte || obj instanceof Short)
            return ((Number)obj).longValue();

        if (obj instanceof Double || obj instanceof Float)
            return ((Number)obj).doubleValue();

        if (obj instanceof Boolean)
            return ((Boolean)obj).booleanValue() ? 1L : 0L;

        if (obj instanceof Character)
            return (long)((Character)obj).charValue();

        return obj;
    }

    /**
     * Each expression is evaluated once, left to right, and the results keep the order of the
     * input list.
     */
    protected static List<Object> evaluateExpressions(EvaluationContext context, List<? extends Expression> expressions) {
        final List<Object> results = new ArrayList<Object>(expressions.size());
        for (Expression expression : expressions) {
            final Object result = expression.evaluate(context);
            results.add(result);
        }
        return results;
    }
}
