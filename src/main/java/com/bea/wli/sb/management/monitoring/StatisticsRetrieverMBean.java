package com.bea.wli.sb.management.monitoring;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.ResourceStatInfo;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQuery;
import com.bea.wli.monitoring.statistics.retrieval.RetrievalQueryResult;

/**
 * The monitoring statistics of the services as the domain's aggregation server holds them, served
 * by that server's MBean server under {@link #OBJECT_NAME}.
 */
public interface StatisticsRetrieverMBean
{
    String TYPE = StatisticsRetrieverMBean.class.getName();

    String OBJECT_NAME = "com.bea:Name=StatisticsRetriever,Type=" + TYPE;

    /**
     * The values of the query's statistics.
     * @throws com.bea.wli.monitoring.statistics.retrieval.AggregatedDataNotAvailableException
     *         before the aggregator took any statistics in
     */
    RetrievalQueryResult retrieveStats(RetrievalQuery query) throws Exception;

    /** The statistics the resource has, as its configuration gives them. */
    ResourceStatInfo getStatInfo(Ref resourceRef) throws Exception;
}
