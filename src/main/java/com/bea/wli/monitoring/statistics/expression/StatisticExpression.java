package com.bea.wli.monitoring.statistics.expression;

import com.bea.alsb.expression.ConstExpression;
import com.bea.alsb.expression.EvaluationContext;
import com.bea.alsb.expression.Expression;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.StatisticType;
import com.bea.wli.monitoring.statistics.collection.Snapshot;
import com.bea.wli.monitoring.statistics.metadata.DerivedStatMetadataTable;

import java.util.Arrays;

/**
 * A function of one statistic of a resource over the aggregation interval that ends with the
 * snapshot's tick: Count (the number of events or updates), Sum, Avg, Min, Max (of an interval
 * statistic's elapsed times; for a count statistic its count), CurrentStatus and InitialStatus
 * (of a status statistic; -1 when none was set). An interval without values gives 0.
 */
public final class StatisticExpression extends Expression<Long>
{
    public static enum StatFunction
    {
        Count, Sum, Avg, Min, Max, CurrentStatus, InitialStatus
    }

    private final StatFunction _function;

    /**
     * @param serverName the server whose statistic is read; a null value reads the whole cluster
     */
    public StatisticExpression(StatFunction function,
                               Expression<Snapshot.ClusterSnapshot> clusterSnapshot,
                               Expression<DerivedStatMetadataTable> metadataTable,
                               Expression<String> serverName,
                               Expression<Ref> resourceRef,
                               Expression<String> statName,
                               Expression<Long> aggregationInterval)
    {
        super(Arrays.<Expression>asList(clusterSnapshot, metadataTable, serverName, resourceRef, statName, aggregationInterval));
        if (function == null)
        {
            throw new IllegalArgumentException("null function");
        }
        _function = function;
    }

    public StatFunction getFunction()
    {
        return _function;
    }

    @SuppressWarnings("unchecked")
    private <T> Expression<T> child(int i)
    {
        return (Expression<T>) getChildren().get(i);
    }

    /** The aggregation interval when it is a constant of the expression, else null. */
    public Long getConstantAggregationInterval()
    {
        Expression<Long> ai = child(5);
        return ai instanceof ConstExpression ? ((ConstExpression<Long>) ai).getValue() : null;
    }

    /** The resource when it is a constant of the expression, else null. */
    public Ref getConstantResourceRef()
    {
        Expression<Ref> ref = child(3);
        return ref instanceof ConstExpression ? ((ConstExpression<Ref>) ref).getValue() : null;
    }

    protected Long _evaluate(EvaluationContext context)
    {
        Snapshot.ClusterSnapshot snapshot = this.<Snapshot.ClusterSnapshot>child(0).evaluate(context);
        String server = this.<String>child(2).evaluate(context);
        Ref resource = this.<Ref>child(3).evaluate(context);
        String statName = this.<String>child(4).evaluate(context);
        Long ai = this.<Long>child(5).evaluate(context);
        if (snapshot == null)
        {
            throw new IllegalStateException("No statistics snapshot to evaluate " + statName + " of " + resource);
        }
        Snapshot.Value v = snapshot.getValue(server, resource, statName, ai == null ? 1 : ai);
        if (v == null)
        {
            return (_function == StatFunction.CurrentStatus || _function == StatFunction.InitialStatus)
                   ? Snapshot.Value.NO_STATUS : 0L;
        }
        switch (_function)
        {
            case Count: return v.getCount();
            case Sum: return v.getType() == StatisticType.COUNT ? v.getCount() : v.getSum();
            case Avg: return v.getType() == StatisticType.COUNT ? v.getCount() : v.getAverage();
            case Min: return v.getType() == StatisticType.COUNT ? v.getCount() : v.getMin();
            case Max: return v.getType() == StatisticType.COUNT ? v.getCount() : v.getMax();
            case CurrentStatus: return v.getCurrentStatus();
            case InitialStatus: return v.getInitialStatus();
            default: throw new IllegalStateException();
        }
    }
}
