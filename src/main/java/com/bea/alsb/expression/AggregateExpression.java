/*
 * Evaluates a collection-valued expression, then for each element binds it under the id in the
 * context, evaluates the child expression with that binding and passes the result to subclass
 * hooks. Subclasses supply three steps called in a fixed order on each evaluation:
 * resetAggregation creates fresh storage, aggregate folds each child result into it, and
 * concludeAggregation turns it into the final value.
 */
package com.bea.alsb.expression;

import java.util.Arrays;
import java.util.Collection;

public abstract class AggregateExpression<AggType, ChildResultType, BindingVariableType> extends Expression<AggType> {
    private final String id;

    public AggregateExpression(String id, Expression<Collection<BindingVariableType>> values, Expression<ChildResultType> child) {
        // Children are stored as [values, child], which getValues and getChild read back by index
        // 0 and 1.
        super(Arrays.<Expression>asList(values, child));
        if (values == null) throw new IllegalArgumentException("null value set");
        if (child == null) throw new IllegalArgumentException("null child");
        this.id=id;
    }

    public String getId() {
        return id;
    }

    public Expression<Collection<BindingVariableType>> getValues() {
        return getChildren().get(0);
    }

    public Expression<ChildResultType> getChild() {
        return getChildren().get(1);
    }

    protected final AggType _evaluate(EvaluationContext context) {
        final Collection<BindingVariableType> values = getValues().evaluate(context);
        // Fresh storage on every call keeps repeated or nested evaluations from sharing
        // accumulated state.
        Object resultStorage = resetAggregation(context);
        for (BindingVariableType value : values) {
            aggregate(context, resultStorage, evaluateChild(value, context));
        }
        return concludeAggregation(context, resultStorage);
    }

    protected abstract Object resetAggregation(EvaluationContext context);
    protected abstract void aggregate(EvaluationContext context, Object resultStorage, ChildResultType childResult);
    protected abstract AggType concludeAggregation(EvaluationContext context, Object resultStorage);

    private ChildResultType evaluateChild(final BindingVariableType bindingVariable, final EvaluationContext context) {
        ChildResultType result;

        try {
            context.bind(id, bindingVariable);
            result = getChild().evaluate(context);
        } finally {
            context.unbind(id);
        }
        return result;
    }
}
