package com.bea.wli.monitoring.statistics;

import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.resource.ChangeDescriptor;
import com.bea.wli.monitoring.statistics.collection.ResetRecord;
import com.bea.wli.monitoring.statistics.metadata.DerivedStatMetadataTable;
import com.bea.wli.sb.resources.DefaultResourceListener;
import com.bea.wli.timer.ClusterTimer;

import java.util.Collections;
import java.util.Map;

/**
 * The statistics of the bus's services, counted in intervals of the cluster timer. Offline, the
 * manager runs without aggregation over a timer the caller gives. Committed reset records
 * ({@link ResetRecordTypeDef}) reset the statistics they name.
 */
public final class ALSBStatisticsManager
{
    private static ALSBStatisticsManager INSTANCE;

    private final ConfigService _configService;
    private final ClusterTimer _clusterTimer;
    private final boolean _offline;
    private final StatisticsManager _statManager;
    private final ResetListener _resetListener = new ResetListener();

    private ALSBStatisticsManager(ConfigService configService, ClusterTimer clusterTimer, boolean offline)
    {
        _configService = configService;
        _clusterTimer = clusterTimer;
        _offline = offline;
        _statManager = new StatisticsManager(PlatformFactory.get().getInstanceConfiguration().getInstanceName(),
                                             new DerivedStatMetadataTable());
        if (configService.getTypeDef(ResetRecordTypeDef.TYPE_ID) == null)
        {
            configService.registerTypeDef(new ResetRecordTypeDef());
        }
        configService.registerResourceLifecycleListener(_resetListener);
    }

    /** Starts the manager of an instance without an application server. */
    public static synchronized void initOffline(ConfigService configService, ClusterTimer clusterTimer)
    {
        shutdown();
        INSTANCE = new ALSBStatisticsManager(configService, clusterTimer, true);
    }

    /**
     * Starts the manager of a runtime instance: the statistics are aggregated at every minute of
     * the timer.
     */
    public static synchronized void init(ConfigService configService, ClusterTimer clusterTimer)
    {
        shutdown();
        INSTANCE = new ALSBStatisticsManager(configService, clusterTimer, false);
        INSTANCE._statManager.getLocalAggregator().start(clusterTimer);
    }

    /** Stops the aggregation and forgets the manager. */
    public static synchronized void shutdown()
    {
        if (INSTANCE != null)
        {
            INSTANCE._statManager.getLocalAggregator().stop();
            INSTANCE._configService.unregisterResourceLifecycleListener(INSTANCE._resetListener);
            INSTANCE = null;
        }
    }

    /** The statistics of this instance. */
    public static StatisticsManager getStatManager()
    {
        return getInstance()._statManager;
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

    /** Resets the statistics a reset record names when the record is committed. */
    private final class ResetListener extends DefaultResourceListener
    {
        ResetListener()
        {
            super(true, Collections.singleton(ResetRecordTypeDef.TYPE_ID), false);
        }

        public void onCreate(String session, ChangeDescriptor.Create desc, Map scratchPad)
        {
            _statManager.reset(((ResetRecord) desc.getData()).getResourceRef());
        }

        public void onUpdate(String session, ChangeDescriptor.Update desc, Map scratchPad)
        {
            _statManager.reset(((ResetRecord) desc.getNewData()).getResourceRef());
        }
    }
}
