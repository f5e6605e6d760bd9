/*
 * Decides a quantified boolean over a collection by binding each element under the variable id and
 * evaluating the boolean child for it. ForAll ANDs the results starting from true, ForSome ORs
 * them starting from false, and ForNone ORs them and then negates the outcome. Every element is
 * evaluated, since none of the operators stops early.
 */
package com.bea.alsb.expression;

import java.util.Collection;

public final class QualifierExpression<BindingVariableType> extends AggregateExpression<Boolean, Boolean, BindingVariableType> {
    public static enum Operator {
        ForAll, ForSome, ForNone
    }

    private final Operator op;

    public QualifierExpression(Operator op, String bindingVariableId, Expression<Collection<BindingVariableType>> values, Expression<Boolean> child) {
        super(bindingVariableId, values, child);
        if (op == null) throw new IllegalArgumentException("null operator");
        this.op=op;
    }

    public Operator getOp() {
        return op;
    }
    
    /**
     * On an empty collection the initial values are the answer: ForAll yields true, ForSome false,
     * and ForNone true after negation.
     */
    protected Object resetAggregation(EvaluationContext context) {
        switch(op) {
            case ForAll:  return new AggregationContainer(true);
            case ForSome: return new AggregationContainer(false);
            case ForNone: return new AggregationContainer(false);
            default: throw new IllegalStateException();
        }
    }

    /**
     * For child results true, false, true, ForAll gives false, ForSome gives true, and ForNone
     * accumulates true and then concludes false.
     */
    protected void aggregate(EvaluationContext context, Object resultStorage, Boolean childResult) {
        final AggregationContainer aggregationContainer = (AggregationContainer)resultStorage;

        switch(op) {
            case ForAll:  aggregationContainer.and(childResult); break;
            case ForSome: aggregationContainer.or(childResult);  break;
            case ForNone: aggregationContainer.or(childResult);  break;
            default:      throw new IllegalStateException();
        }
    }

    protected Boolean concludeAggregation(EvaluationContext context, Object resultStorage) {
        final AggregationContainer aggregationContainer = (AggregationContainer)resultStorage;

        switch(op) {
            case ForAll:  return aggregationContainer.get();
            case ForSome: return aggregationContainer.get();
            // ForNone is the negation of the ForSome accumulation.
            case ForNone: return !aggregationContainer.get();
            default:      throw new IllegalStateException();
        }
    }

    /**
     * Mutable boolean accumulator, created once per evaluation and passed through the untyped
     * storage parameter.
     */
    private static class AggregationContainer {
        private boolean value;

        private AggregationContainer(boolean initVal) {
            value = initVal;
        }

        private void and(boolean childResult) {
            value &= childResult;
        }

        private void or(boolean childResult) {
            value |= childResult;
        }

        private boolean get() {
            return value;
        }
    }
}
