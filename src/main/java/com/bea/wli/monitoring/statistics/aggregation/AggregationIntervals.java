package com.bea.wli.monitoring.statistics.aggregation;

import java.util.ArrayList;
import java.util.List;

/**
 * The intervals statistics can be aggregated over, as hours and minutes: whole minutes, at least
 * one minute and at most a day.
 */
public final class AggregationIntervals
{
    private static final int MAX_HOURS = 24;

    private AggregationIntervals()
    {
    }

    /** The hours an interval may have (0 to 24). */
    public static List<Integer> getValidIntervalsInHours()
    {
        List<Integer> hours = new ArrayList<Integer>();
        for (int h = 0; h <= MAX_HOURS; h++)
        {
            hours.add(h);
        }
        return hours;
    }

    /** The minutes an interval of the hours may have besides them. */
    public static List<Integer> getValidIntervalsInMinutesForSelectedHour(int hours)
    {
        List<Integer> minutes = new ArrayList<Integer>();
        if (hours < 0 || hours > MAX_HOURS)
        {
            return minutes;
        }
        int max = hours == MAX_HOURS ? 0 : 59;
        for (int m = hours == 0 ? 1 : 0; m <= max; m++)
        {
            minutes.add(m);
        }
        return minutes;
    }
}
