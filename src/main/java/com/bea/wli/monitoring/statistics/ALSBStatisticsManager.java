package com.bea.wli.monitoring.statistics;

import com.bea.wli.config.ConfigService;
import com.bea.wli.timer.ClusterTimer;

/**
 * The statistics of the bus's services, counted in intervals of the cluster timer. Offline, the
 * manager runs without aggregation over a timer the caller gives.
 */
public final class ALSBStatisticsManager
{
    private static ALSBStatisticsManager INSTANCE;

    private final ConfigService _configService;
    private final ClusterTimer _clusterTimer;
    private final boolean _offline;

    private ALSBStatisticsManager(ConfigService configService, ClusterTimer clusterTimer, boolean offline)
    {
        _configService = configService;
        _clusterTimer = clusterTimer;
        _offline = offline;
    }

    /** Starts the manager of an instance without an application server. */
    public static synchronized void initOffline(ConfigService configService, ClusterTimer clusterTimer)
    {
        INSTANCE = new ALSBStatisticsManager(configService, clusterTimer, true);
    }

    public static synchronized ALSBStatisticsManager getInstance()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The statistics manager is not initialized");
        }
        return INSTANCE;
    }

    public ClusterTimer getClusterTimer()
    {
        return _clusterTimer;
    }

    public boolean isOffline()
    {
        return _offline;
    }

    public ConfigService getConfigService()
    {
        return _configService;
    }
}
