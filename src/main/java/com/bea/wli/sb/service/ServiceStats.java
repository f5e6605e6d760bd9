package com.bea.wli.sb.service;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.monitoring.statistics.collection.StatUpdater;
import com.bea.wli.sb.monitoring.StatConstants;
import com.bea.wli.sb.services.MonitoringType;
import com.bea.wli.sb.services.PipelineMonitoringLevelEnum;
import com.bea.wli.sb.services.ServiceDefinition;

/**
 * The counts of the runtime of one service, into the statistics manager under the names of
 * {@link StatConstants}: messages sent over its transport, transport errors, and the time its
 * responses took. A service whose monitoring is off counts nothing.
 */
public class ServiceStats
{
    /** A count. */
    public static class Counter
    {
        private final Ref _ref;
        private final String _name;

        Counter(Ref ref, String name)
        {
            _ref = ref;
            _name = name;
        }

        public void increment()
        {
            if (_ref != null)
            {
                ALSBStatisticsManager.getStatManager().getCounterUpdater(_ref, _name).increment();
            }
        }
    }

    /** Elapsed times. */
    public static class TimeCounter
    {
        private final Ref _ref;
        private final String _name;

        TimeCounter(Ref ref, String name)
        {
            _ref = ref;
            _name = name;
        }

        public void add(long millis)
        {
            if (_ref != null)
            {
                ALSBStatisticsManager.getStatManager().getIntervalUpdater(_ref, _name).update(millis);
            }
        }
    }

    /** The service, when it is monitored; else null. */
    private final Ref _ref;
    private final PipelineMonitoringLevelEnum.Enum _level;

    public ServiceStats(Ref ref, ServiceDefinition definition)
    {
        MonitoringType m = definition.getCoreEntry() == null ? null : definition.getCoreEntry().getMonitoring();
        _ref = m != null && m.isSetIsEnabled() && m.getIsEnabled() ? ref : null;
        _level = m == null || !m.isSetPipelineMonitoringLevel() ? PipelineMonitoringLevelEnum.PIPELINE
                 : m.getPipelineMonitoringLevel();
    }

    public Counter getTransportMessageCounter()
    {
        return getCounter(StatConstants.TRANSPORT + "." + StatConstants.MESSAGE_COUNT);
    }

    public Counter getTransportErrorCounter()
    {
        return getCounter(StatConstants.TRANSPORT + "." + StatConstants.ERROR_COUNT);
    }

    public TimeCounter getResponseTimeCounter()
    {
        return getTimeCounter(StatConstants.TRANSPORT + "." + StatConstants.RESPONSE_TIME);
    }

    /** The count of the statistic of that name. */
    public Counter getCounter(String statName)
    {
        return new Counter(_ref, statName);
    }

    /** The elapsed times of the statistic of that name. */
    public TimeCounter getTimeCounter(String statName)
    {
        return new TimeCounter(_ref, statName);
    }

    /** A message that passed the service: its operation (or null), time and outcome. */
    public void messageDone(String operation, long millis, boolean error)
    {
        getTransportMessageCounter().increment();
        String op = operation == null ? null : StatConstants.OPERATION + "." + operation + ".";
        if (op != null)
        {
            getCounter(op + StatConstants.MESSAGE_COUNT).increment();
        }
        if (error)
        {
            getTransportErrorCounter().increment();
            if (op != null)
            {
                getCounter(op + StatConstants.ERROR_COUNT).increment();
            }
        }
        else
        {
            getResponseTimeCounter().add(millis);
            if (op != null)
            {
                getTimeCounter(op + StatConstants.ELAPSED_TIME).add(millis);
            }
        }
    }

    /**
     * The counters and timer of a part of a proxy's message flow (the statistics of the prefix:
     * "Router", "Router.Pipeline.&lt;name&gt;", "Router.RouteNode.&lt;name&gt;"); null when they are not
     * counted at the service's monitoring level.
     */
    public StatUpdater.Counter[] getFlowCounters(String prefix)
    {
        if (!isFlowCounted(prefix))
        {
            return null;
        }
        return new StatUpdater.Counter[] {
            ALSBStatisticsManager.getStatManager().getCounterUpdater(_ref, prefix + "." + StatConstants.MESSAGE_COUNT),
            ALSBStatisticsManager.getStatManager().getCounterUpdater(_ref, prefix + "." + StatConstants.ERROR_COUNT) };
    }

    /** The timer of a part of a proxy's message flow, as {@link #getFlowCounters}. */
    public StatUpdater.Interval getFlowTimer(String prefix)
    {
        return isFlowCounted(prefix)
               ? ALSBStatisticsManager.getStatManager().getIntervalUpdater(_ref, prefix + "." + StatConstants.ELAPSED_TIME)
               : null;
    }

    /** The timer of an action of a proxy's message flow, by the action's id; null below the action level. */
    public StatUpdater.Interval getActionTimer(String actionId)
    {
        return _ref == null || !PipelineMonitoringLevelEnum.ACTION.equals(_level) ? null
               : ALSBStatisticsManager.getStatManager().getIntervalUpdater(_ref, StatConstants.makeActionStatElapsedTime(actionId));
    }

    private boolean isFlowCounted(String prefix)
    {
        return _ref != null && (StatConstants.ROUTER.equals(prefix) || !PipelineMonitoringLevelEnum.SERVICE.equals(_level));
    }
}
