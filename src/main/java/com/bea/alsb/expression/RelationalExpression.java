/*
 * Decides a relational operator between two child expressions and yields a Boolean. _evaluate
 * evaluates the left child, then the right, and promotes each value. It then picks a path by the
 * promoted types. A mixed Long/Double pair goes to the double overload, two Longs go to the long
 * overload, and any other pair of Comparables goes to compareTo. Everything else raises
 * IllegalArgumentException. All three overloads share the same operator switch, so the six
 * operators behave alike across types.
 */
package com.bea.alsb.expression;

import java.util.Arrays;
import java.util.List;

/**
 * Compares two operands after promotion. Numeric pairs are compared by value, and other Comparable
 * pairs by compareTo.
 */
public final class RelationalExpression extends Expression<Boolean> {
    public static enum Operator {
        LessThan, GreaterThan, LessThanOrEqual, GreaterThanOrEqual, Equal, NotEqual
    }

    private final Operator op;

    /**
     * Java requires super to run first, so the child list is built before the null checks. getLhs
     * and getRhs rely on lhs sitting at index 0 and rhs at index 1.
     */
    public RelationalExpression(Operator op, Expression lhs, Expression rhs) {
        super(mklist(lhs, rhs));
        if (op == null) throw new IllegalArgumentException("operator is null.");
        if (lhs == null) throw new IllegalArgumentException("left operand is null");
        if (rhs == null) throw new IllegalArgumentException("right operand is null");
        this.op = op;
    }

    public Operator getOp() {
        return op;
    }

    public Expression getLhs() {
        return getChildren().get(0);
    }

    public Expression getRhs() {
        return getChildren().get(1);
    }

    protected Boolean _evaluate(EvaluationContext context) {
        final Object lhsVal = getLhs().evaluate(context);
        final Object rhsVal = getRhs().evaluate(context);

        final Object promotedLhsVal = promote(lhsVal);
        final Object promotedRhsVal = promote(rhsVal);


        // A mixed long/double pair compares as doubles, so Integer 2 Equal 2.0 is true. Longs
        // beyond 2^53 can round: 9007199254740993L Equal 9007199254740992.0 is true.
        if (promotedLhsVal instanceof Double && promotedRhsVal instanceof Long ||
            promotedLhsVal instanceof Long && promotedRhsVal instanceof Double) {
            return evaluate(((Number)promotedLhsVal).doubleValue(), ((Number)promotedRhsVal).doubleValue());
        } else if (promotedLhsVal instanceof Long && promotedRhsVal instanceof Long) {
            return evaluate(((Long)promotedLhsVal).longValue(), ((Long)promotedRhsVal).longValue());
        } else if (promotedLhsVal instanceof Comparable && promotedRhsVal instanceof Comparable) {
            return evaluate((Comparable)promotedLhsVal, (Comparable)promotedRhsVal);
        } else {
            // A null promoted value fails every instanceof test above and ends up here.
            throw new IllegalArgumentException("Incompatible types. lhs: " + (lhsVal == null ? "null" : lhsVal.getClass().getName()) + " rhs: " + (promotedRhsVal == null ? "null" : promotedRhsVal.getClass().getName()));
        }
    }

    /**
     * With primitive doubles, any comparison involving NaN is false, except NotEqual, which is
     * true.
     */
    private boolean evaluate(double lhs, double rhs) {
        switch (op) {
            case LessThan:           return lhs < rhs;
            case GreaterThan:        return lhs > rhs;
            case LessThanOrEqual:    return lhs <= rhs;
            case GreaterThanOrEqual: return lhs >= rhs;
            case Equal:              return lhs == rhs;
            case NotEqual:           return lhs != rhs;
            default: throw new IllegalStateException();
        }
    }

    /**
     * Long comparison is exact for all long values, so 9007199254740993L GreaterThan
     * 9007199254740992L is true here, though the double path would round the two to equal.
     */
    private boolean evaluate(long lhs, long rhs) {
        switch (op) {
            case LessThan:           return lhs < rhs;
            case GreaterThan:        return lhs > rhs;
            case LessThanOrEqual:    return lhs <= rhs;
            case GreaterThanOrEqual: return lhs >= rhs;
            case Equal:              return lhs == rhs;
            case NotEqual:           return lhs != rhs;
            default: throw new IllegalStateException();
        }
    }

    @SuppressWarnings("unchecked")
    private boolean evaluate(Comparable lhs, Comparable rhs) {
        // Only the sign of compareTo matters, not its magnitude.
        int result = lhs.compareTo(rhs);

        switch (op) {
            case LessThan:           return result < 0;
            case GreaterThan:        return result > 0;
            case LessThanOrEqual:    return result <= 0;
            case GreaterThanOrEqual: return result >= 0;
            case Equal:              return result == 0;
            case NotEqual:           return result != 0;
            default: throw new IllegalStateException();
        }
    }

    /**
     * In this class it is only called with two items, so the result is a fixed-size two-element
     * list backed by the argument array.
     */
    private static <T> List<T> mklist(T... items) {
        return items == null ? null : Arrays.asList(items);
    }
}
