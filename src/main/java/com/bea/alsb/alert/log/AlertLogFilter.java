/*
 * Builds a tree of predicates over alert record columns and renders it as a query string. The
 * comparison helpers make leaves that hold an operator, a RecordColumnName and a constant, while
 * AND and OR nodes hold child filters. The constructor checks the operand count against the
 * operator's bounds. makePredicate adds timestamp bounds to a filter. getConjunctivePredicates and
 * getEqualityPredicateConstant pick out the column constraints that must hold for every match of
 * the whole tree.
 */
package com.bea.alsb.alert.log;

import com.bea.alsb.alert.log.AlertEventDataRecord.RecordColumnName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Filter to be used for predicate pushdown into the low level Log.
 */
public class AlertLogFilter implements Serializable {
    /**
     * minOperands and maxOperands bound the child count the constructor accepts: exactly two for
     * each comparison and for LIKE, one or more for AND and OR.
     */
    public enum Operator {
        LESS_THAN("<",2,2),
        GREATER_THAN(">",2,2),
        LESS_THAN_EQUALS("<=",2,2),
        GREATER_THAN_EQUALS(">=",2,2),
        EQUALS("=",2,2), 
        NOT_EQUALS("!=",2,2),
        LIKE("LIKE",2,2),
        AND("AND",1,Integer.MAX_VALUE),
        OR("OR",1,Integer.MAX_VALUE);

        private Operator(String value,int minOperands, int maxOperands) {
            this.value = value;
            this.minOperands = minOperands;
            this.maxOperands = maxOperands;
        }        
        final String value;
        final int minOperands;
        final int maxOperands;
        
        public String getValue() { return this.value; }
        public int getMinOperands() {return this.minOperands; }
        public int getMaxOperands() {return this.maxOperands; }
    }
 
    /**
     * Rejects a null operator, a null child list and any child count outside the operator's
     * bounds; for example, EQUALS with three children or AND with an empty list throws
     * IllegalArgumentException. The list is kept as passed, not copied.
     */
    public AlertLogFilter(Operator operator, List children) {
        if (operator == null) {
            throw new IllegalArgumentException("null operator");
        }
        if (children == null) {
            throw new IllegalArgumentException("null children"); 
        }
        if (children.size() < operator.getMinOperands() || children.size() > operator.getMaxOperands()) {
            throw new IllegalArgumentException("illegal number of operands (" +children.size() + ") to operator " +operator);
        }
        this.operator = operator;
        this.children = children;
    }
    
    /**
     * Wraps the varargs array with Arrays.asList, a fixed-size view of that array. A null array
     * becomes a null list, which the main constructor then rejects.
     */
    public AlertLogFilter(Operator operator,Object... children) {
         this(operator, (children == null)? null:Arrays.asList(children));
    }
    

    public Operator getOperator() {
        return operator;
    }

    public List getChildren() {
        return children;
    }
    
    private final Operator operator;
    private final List     children;

    /**
     * Return all the conjunctive predicates under this filter tree that compare 
     * the given column with a constant. Returned list may be empty but never null.
     */
    @SuppressWarnings("element-type-mismatch")
    public List<AlertLogFilter> getConjunctivePredicates(final RecordColumnName column) {
        // Under OR no single branch is certain to hold, so nothing is reported.
        if (this.operator == Operator.OR) {
            return Collections.emptyList();
        }
        // AND flattens its children's results, and each child must be an AlertLogFilter or the
        // cast fails. For and(eq(ALERTID,"a"), or(eq(ALERTID,"b"), ne(ALERTID,"c")),
        // gt(TIMESTAMP,5L)) and column ALERTID, only eq(ALERTID,"a") is returned.
        if (this.operator == Operator.AND) {
            final List<AlertLogFilter> result = new ArrayList<AlertLogFilter>();
            for (Object child : children) {
                result.addAll(((AlertLogFilter) child).getConjunctivePredicates(column));
            }
            return result;
        }
        if (children.size() != 2) {
            return Collections.emptyList();
        } else {
            final Object lhs = children.get(0);
            final Object rhs = children.get(1);
            // Any binary operator qualifies, not just EQUALS, and the column may stand on either
            // side, so LIKE or NOT_EQUALS on the column is returned too.
            if ((lhs != null && lhs.equals(column) && isConstant(rhs)) || (rhs != null && rhs.equals(column) && isConstant(lhs))) {
                return Collections.singletonList(this);
            } else {
                return Collections.emptyList();
            }
        }
    }

    /**
     * Return the constant operand of the first equality predicate bound to the given column.
     * Return null if there is no such predicate.
     */
    public Object getEqualityPredicateConstant(final RecordColumnName column) {
        final List<AlertLogFilter> preds = this.getConjunctivePredicates(column);
        for (AlertLogFilter pred : preds) {
            if (pred.getOperator() == Operator.EQUALS) {
                final Object first = pred.getChildren().get(0);
                // The constant may sit on either side. For eq(ALERTID,"x") the first child is the
                // column, which is not a constant, so "x" is returned.
                return isConstant(first) ? first : pred.getChildren().get(1);
            }
        }
        return null;
    }  

    /**
     * Check if the object is a constant: a string, a number or a date.
     */
    static public boolean isConstant(final Object o) {
        // Column names are enum values and never pass this test; timestamp bounds pass as Long
        // values.
        return (o instanceof String || o instanceof Number || o instanceof Date);
    }

    // syntactic sugar

    public static AlertLogFilter eq(final RecordColumnName column, final Object rhs) {
        return new AlertLogFilter(Operator.EQUALS, column, rhs);
    }

    public static AlertLogFilter ne(final RecordColumnName column, final Object rhs) {
        return new AlertLogFilter(Operator.NOT_EQUALS, column, rhs);
    }

    public static AlertLogFilter like(final RecordColumnName column, final String rhs) {
        return new AlertLogFilter(Operator.LIKE, column, rhs);
    }

    public static AlertLogFilter gt(final RecordColumnName column, final Object rhs) {
        return new AlertLogFilter(Operator.GREATER_THAN, column, rhs);
    }

    public static AlertLogFilter gte(final RecordColumnName column, final Object rhs) {
        return new AlertLogFilter(Operator.GREATER_THAN_EQUALS, column, rhs);
    }

    public static AlertLogFilter lt(final RecordColumnName column, final Object rhs) {
        return new AlertLogFilter(Operator.LESS_THAN, column, rhs);
    }

    public static AlertLogFilter lte(final RecordColumnName column, final Object rhs) {
        return new AlertLogFilter(Operator.LESS_THAN_EQUALS, column, rhs);
    }

    public static AlertLogFilter and(final List<AlertLogFilter> predicates) {
        return new AlertLogFilter(Operator.AND, predicates);
    }

    public static AlertLogFilter and(final AlertLogFilter... predicates) {
        return and(Arrays.asList(predicates));
    }

    public static AlertLogFilter or(final List<AlertLogFilter> predicates) {
        return new AlertLogFilter(Operator.OR, predicates);
    }

    public static AlertLogFilter or(final AlertLogFilter... predicates) {
        return or(Arrays.asList(predicates));
    }

    /**
     * Combine the given filter with optional bounds on the alert timestamp.
     * 
     * @return the given filter, the time bounds, or an AND over them; null if there is nothing to filter on
     */
    public static AlertLogFilter makePredicate(final long startTime, final long endTime, final AlertLogFilter filter) {
        List<AlertLogFilter> filters = new ArrayList<AlertLogFilter>(3);
        if (filter != null) {
            filters.add(filter);
        }
        // A start time of 0 or less, or an end time of Long.MAX_VALUE, means no bound on that
        // side. The range built includes the start and excludes the end.
        if (startTime > 0) {
            filters.add(gte(RecordColumnName.TIMESTAMP, new Long(startTime)));
        }
        if (endTime < Long.MAX_VALUE) {
            filters.add(lt(RecordColumnName.TIMESTAMP, new Long(endTime)));
        }
        if (filters.size() == 0) {
            return null;
        } else if (filters.size() == 1) {
            return filters.get(0);
        } else {
            return and(filters);
        }
    }

    /** shortcut to toQueryString() */
    @Override
    public String toString() {
        return toQueryString();
    }

    /** Query string representation of the filter */
    public String toQueryString() {
        final StringBuilder b = new StringBuilder();
        toQueryString(this, b);
        return b.toString();
    }

    /**
     * Renders one operand. Filters recurse, columns print their name, strings are quoted and
     * escaped, and Long values get an L suffix. Anything else, such as another number type or a
     * Date, uses toString.
     */
    private static void toQueryString(final Object o, final StringBuilder b) {
        if (o instanceof AlertLogFilter) {
            toQueryString((AlertLogFilter) o, b);
        } else if (o instanceof RecordColumnName) {
            final RecordColumnName column = (RecordColumnName) o;
            b.append(column.getName());
        } else if (o instanceof String) {
            b.append("'").append(escapeLiteral((String) o)).append("'");
        } else if (o instanceof Long) {
            b.append(o).append("L");
        } else {
            b.append(o.toString());
        }
    }

    private static void toQueryString(final AlertLogFilter filter, final StringBuilder b) {
        final Operator op = filter.getOperator();
        if (op == Operator.AND || op == Operator.OR) {
            toQueryStringNAry(op, filter.getChildren(), b);
        } else if (op == Operator.LIKE) {
            Object lhs = filter.getChildren().get(0);
            Object rhs = filter.getChildren().get(1);
            // reject operands unless they are a column and a string pattern
            if (!((lhs instanceof RecordColumnName) && (rhs instanceof String))) {
                throw new IllegalArgumentException("Unexpected input type. "+lhs.getClass().getName()+" "+rhs.getClass().getName()); 
            }
            // The pattern is wrapped in % on both sides, so like(BODY, "err") renders as BODY LIKE
            // '%err%' followed by a space, which is a substring match.
            b.append(((RecordColumnName) lhs).getName()).append(" ").append(op.getValue()).append(" '%").append(escapeLiteral((String) rhs)).append("%' ");
        } else {
            // Comparisons print as lhs op rhs; for example, gte(TIMESTAMP, 100L) becomes TIMESTAMP
            // >= 100L. A filter with any other child count prints nothing.
            if (filter.getChildren().size() == 2) {
                Object lhs = filter.getChildren().get(0);
                Object rhs = filter.getChildren().get(1);
                toQueryString(lhs, b);
                b.append(" ").append(op.getValue()).append(" ");
                toQueryString(rhs, b);
            }
        }
    }

    private static String escapeLiteral(final String s) {
        // Backslashes are doubled before quotes are escaped, because the reverse order would also
        // double the backslash just added before each quote. For it's the result is it\'s.
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Joins operands with the operator's enum name and adds parentheses only when there are two or
     * more. So and(eq(ALERTID,"a"), gt(TIMESTAMP,5L)) renders (ALERTID = 'a' AND TIMESTAMP > 5L),
     * and a null or empty list adds nothing.
     */
    private static void toQueryStringNAry(final Operator op, List operands, final StringBuilder b) {
        if (null == operands || operands.size() == 0) {
            return;
        }
        if (operands.size() > 1) {
            b.append("(");
        }
        for (int i = 0; i < operands.size(); i++) {
            if (i > 0) {
                b.append(" ").append(op).append(" ");
            }
            toQueryString(operands.get(i), b);
        }
        if (operands.size() > 1) {
            b.append(")");
        }
    }
}
