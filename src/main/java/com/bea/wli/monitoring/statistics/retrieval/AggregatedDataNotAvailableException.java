package com.bea.wli.monitoring.statistics.retrieval;

/**
 * Statistics were asked for before the aggregator took any in.
 */
public class AggregatedDataNotAvailableException extends Exception
{
    private static final long serialVersionUID = 1L;

    public AggregatedDataNotAvailableException(String message)
    {
        super(message);
    }
}
