package com.bea.wli.monitoring.statistics.aggregation;

/**
 * Told of the statistics of each tick once the aggregator has taken them in.
 */
public interface Publish
{
    void doPublish(long tick, ExpirationContext ctx) throws Exception;
}
