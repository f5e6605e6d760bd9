/*
 * Applies one of five binary operators to two numeric subexpressions. Both operands are evaluated
 * and widened by Expression.promote to Long or Double. If either side is Double the double
 * overload runs, if both are Long the long overload runs, and any other pair is rejected.
 */
package com.bea.alsb.expression;

import java.util.Arrays;
import java.util.List;

public final class ArithmeticExpression extends Expression<Number> {

    public static enum Operator {
        Add, Subtract, Multiply, Divide, Mod
    }

    private final Operator op;

    public ArithmeticExpression(Operator op, Expression<? extends Number> lhs, Expression<? extends Number> rhs) {
        // The operands become children [lhs, rhs], which getLhs and getRhs read back by index.
        super(mklist(lhs, rhs));
        if (op == null) throw new IllegalArgumentException("operator is null.");
        if (lhs == null) throw new IllegalArgumentException("left operand is null");
        if (rhs == null) throw new IllegalArgumentException("right operand is null");
        this.op = op;
    }

    public Operator getOp() {
        return op;
    }

    public Expression<Number> getLhs() {
        return (Expression<Number>)getChildren().get(0);
    }

    public Expression<Number> getRhs() {
        return (Expression<Number>)getChildren().get(1);
    }

    protected Number _evaluate(EvaluationContext context) {
        final Object lhsVal = getLhs().evaluate(context);
        final Object rhsVal = getRhs().evaluate(context);

        final Object promotedLhsVal = promote(lhsVal);
        final Object promotedRhsVal = promote(rhsVal);


        // For example, Integer 7 and Double 2.0 promote to 7L and 2.0, so the double path returns
        // 3.5. Integer 7 and Short 2 give 7L and 2L, so the long path returns 3. A Boolean true
        // promotes to 1L and takes part as a number.
        if (promotedLhsVal instanceof Double && promotedRhsVal instanceof Long ||
            promotedLhsVal instanceof Long && promotedRhsVal instanceof Double ||
            promotedLhsVal instanceof Double && promotedRhsVal instanceof Double) {
            return evaluate(((Number)promotedLhsVal).doubleValue(), ((Number)promotedRhsVal).doubleValue());
        } else if (promotedLhsVal instanceof Long && promotedRhsVal instanceof Long) {
            return evaluate(((Long)promotedLhsVal).longValue(), ((Long)promotedRhsVal).longValue());
        } else {
            throw new IllegalArgumentException("Incompatible types. lhs: " + (lhsVal == null ? null : lhsVal.getClass().getName()) + " rhs: " + (promotedRhsVal == null ? null : promotedRhsVal.getClass().getName()));
        }
    }

    /**
     * Follows Java floating-point rules, so dividing by zero yields infinity or NaN rather than
     * throwing.
     */
    private double evaluate(double lhs, double rhs) {
        switch (op) {
            case Add:      return lhs + rhs;
            case Subtract: return lhs - rhs;
            case Multiply: return lhs * rhs;
            case Divide:   return lhs / rhs;
            case Mod:      return lhs % rhs;
            default: throw new IllegalStateException();
        }
    }

    /**
     * Long arithmetic wraps silently on overflow, and Divide or Mod by zero throws
     * ArithmeticException.
     */
    private long evaluate(long lhs, long rhs) {
        switch (op) {
            case Add:      return lhs + rhs;
            case Subtract: return lhs - rhs;
            case Multiply: return lhs * rhs;
            case Divide:   return lhs / rhs;
            case Mod:      return lhs % rhs;
            default: throw new IllegalStateException();
        }
    }

    /**
     * Varargs helper: a null array maps to a null list, which the base constructor turns into no
     * children.
     */
    private static <T> List<T> mklist(T... items) {
        return items == null ? null : Arrays.asList(items);
    }
}
