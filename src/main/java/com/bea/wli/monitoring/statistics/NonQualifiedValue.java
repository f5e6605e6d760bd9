package com.bea.wli.monitoring.statistics;

import com.bea.wli.monitoring.statistics.collection.Snapshot;

import java.io.Serializable;

/**
 * The value of one statistic of a resource over an aggregation interval, as the statistics are
 * retrieved: a count, an interval (count, sum, minimum and maximum of elapsed times), a status
 * (its value at the start and at the end of the interval) or a ratio (a percentage derived from
 * two counts).
 */
public abstract class NonQualifiedValue implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The value of a statistic as the aggregator holds it. */
    public static NonQualifiedValue valueOf(Snapshot.Value v)
    {
        switch (v.getType())
        {
            case COUNT: return new CountValue(v.getCount());
            case INTERVAL: return new IntervalValue(v.getCount(), v.getSum(), v.getMin(), v.getMax());
            default: return new StatusValue((int) v.getInitialStatus(), (int) v.getCurrentStatus());
        }
    }

    /** The number of events. */
    public static final class CountValue extends NonQualifiedValue
    {
        private static final long serialVersionUID = 1L;

        private final long _count;

        public CountValue(long count)
        {
            _count = count;
        }

        public long getCount()
        {
            return _count;
        }

        public String toString()
        {
            return String.valueOf(_count);
        }
    }

    /** Elapsed times: how many, their sum, the shortest and the longest (0 without any). */
    public static final class IntervalValue extends NonQualifiedValue
    {
        private static final long serialVersionUID = 1L;

        private final long _count;
        private final long _sum;
        private final long _min;
        private final long _max;

        public IntervalValue(long count, long sum, long min, long max)
        {
            _count = count;
            _sum = sum;
            _min = min;
            _max = max;
        }

        public long getCount()
        {
            return _count;
        }

        public long getSum()
        {
            return _sum;
        }

        /** The average elapsed time; 0 without any. */
        public double getAvg()
        {
            return _count == 0 ? 0 : (double) _sum / _count;
        }

        public long getMin_0()
        {
            return _count == 0 ? 0 : _min;
        }

        public long getMax_0()
        {
            return _count == 0 ? 0 : _max;
        }

        public String toString()
        {
            return "count=" + _count + " sum=" + _sum + " min=" + getMin_0() + " max=" + getMax_0();
        }
    }

    /** A status code at the start and at the end of the interval (-1 when none was set). */
    public static final class StatusValue extends NonQualifiedValue
    {
        private static final long serialVersionUID = 1L;

        private final int _initialStatus;
        private final int _currentStatus;

        public StatusValue(int initialStatus, int currentStatus)
        {
            _initialStatus = initialStatus;
            _currentStatus = currentStatus;
        }

        public int getInitialStatus()
        {
            return _initialStatus;
        }

        public int getCurrentStatus()
        {
            return _currentStatus;
        }

        public String toString()
        {
            return _initialStatus + "->" + _currentStatus;
        }
    }

    /** A share in percent (0 to 100). */
    public static final class RatioValue extends NonQualifiedValue
    {
        private static final long serialVersionUID = 1L;

        private final double _percentage;

        public RatioValue(double percentage)
        {
            _percentage = percentage;
        }

        public double getPercentage()
        {
            return _percentage;
        }

        public String toString()
        {
            return _percentage + "%";
        }
    }
}
