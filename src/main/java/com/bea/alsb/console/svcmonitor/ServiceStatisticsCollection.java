/*
 * Pairs a list of per-service statistics with a status string. Both are fixed at construction, and
 * the getters return them exactly as they were given.
 */
package com.bea.alsb.console.svcmonitor;

import java.util.List;

public class ServiceStatisticsCollection {
    private List<ServiceStatistics> _serviceStats = null;
    private String _status = null;

    public ServiceStatisticsCollection(List<ServiceStatistics> services, String status)
    {
        _serviceStats = services;
        _status = status;
    }

    public List<ServiceStatistics> getServiceStatistics()
    {
        return _serviceStats;
    }

    public String getStatus()
    {
        return _status;
    }
}
