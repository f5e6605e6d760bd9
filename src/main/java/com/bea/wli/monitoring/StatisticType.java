package com.bea.wli.monitoring;

/**
 * The kinds of statistics: a count of events, an interval (elapsed times: count, sum, minimum and
 * maximum) and a status (a code, its value at the start and at the end of an interval).
 */
public enum StatisticType
{
    COUNT, INTERVAL, STATUS
}
