package com.bea.wli.sb.management.monitoring;

/**
 * The monitoring statistics of the services as the domain's aggregation server holds them, served
 * by that server's MBean server under {@link #OBJECT_NAME}.
 */
public interface StatisticsRetrieverMBean
{
    String TYPE = StatisticsRetrieverMBean.class.getName();

    String OBJECT_NAME = "com.bea:Name=StatisticsRetriever,Type=" + TYPE;
}
