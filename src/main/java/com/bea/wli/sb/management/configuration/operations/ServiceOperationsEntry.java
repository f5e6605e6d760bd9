/*
 * Carries one service's operational settings between its ServiceDefinition and callers such as
 * OperationalSettingsQuery.matches. read builds an entry from a definition and fills in a value
 * for what the definition omits. applyTo writes an entry back into a definition, changing only the
 * settings it is given. A nullable wrapper marks an absent setting with null; the throttling
 * values and the message tracing size are primitives, where a negative value means not given.
 * Proxy-only and business-only settings are handled in separate branches of both read and applyTo.
 * writeObject and readObject carry the transient message tracing level as text.
 */
package com.bea.wli.sb.management.configuration.operations;

import com.bea.wli.monitoring.alert.AlertSeverityEnum;
import com.bea.wli.sb.services.AlertType;
import com.bea.wli.sb.services.LogLevelEnum;
import com.bea.wli.sb.services.LogType;
import com.bea.wli.sb.services.MessageTracingLevelEnum;
import com.bea.wli.sb.services.MessageTracingType;
import com.bea.wli.sb.services.MonitoringType;
import com.bea.wli.sb.services.PipelineMonitoringLevelEnum;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.ThrottlingType;
import com.bea.wli.sb.transports.DelayConfigurationType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;

import java.io.Serializable;

/**
 * The operational settings of one service: whether it is enabled, monitored (how often its
 * statistics are aggregated, in minutes, and for a proxy at which level), its SLA and pipeline
 * alerting, message reporting, logging and tracing, message tracing, and for a business service its
 * throttling, result caching and the taking offline of URIs that fail (for how many seconds).
 * A null setting is one the service does not have (or, given to an update, one left as it is);
 * a negative number one left as it is.
 */
public class ServiceOperationsEntry implements Serializable
{
    /**
     * Fixed, so a serialized entry is checked against this value rather than one computed from the
     * class.
     */
    private static final long serialVersionUID = 1L;

    public static final LogLevelEnum.Enum LOG_SEVERITY_LEVEL_DEFAULT = LogLevelEnum.DEBUG;
    public static final AlertSeverityEnum.Enum SLA_ALERT_SEVERITY_LEVEL_DEFAULT = AlertSeverityEnum.NORMAL;
    public static final AlertSeverityEnum.Enum PIPELINE_ALERT_SEVERITY_LEVEL_DEFAULT = AlertSeverityEnum.NORMAL;
    public static final MessageTracingLevelEnum.Enum MESSAGE_TRACING_LEVEL_DEFAULT = MessageTracingLevelEnum.TERSE;
    /**
     * Kept as the enum constant's name; read turns it back with PipelineMonitoringLevel.valueOf.
     */
    public static final String PIPELINE_MONITORING_LEVEL_DEFAULT = PipelineMonitoringLevel.Pipeline.name();
    /** Aggregation interval (minutes) of a service that gives none. */
    static final long AGGREGATION_INTERVAL_DEFAULT = 1;
    /** Largest message traced (kilobytes) of a service that gives none. */
    static final int MESSAGE_TRACING_MAX_SIZE_DEFAULT = 8192;

    private Boolean _serviceEnabled;
    private Boolean _loggingEnabled;
    private LogSeverityLevel _logLevel;
    private Boolean _slaAlertingEnabled;
    private AlertSeverityLevel _slaLevel;
    private Boolean _pipelineAlertingEnabled;
    private AlertSeverityLevel _pipelineLevel;
    private PipelineMonitoringLevel _pipelineMonitoringLevel;
    private Boolean _monitoringEnabled;
    /**
     * applyTo writes it only when above 0; read always gives a value, 1 when the definition has
     * none.
     */
    private Long _aggregationInterval;
    private Boolean _reportingEnabled;
    private Boolean _tracingEnabled;
    private Boolean _messageTracingEnabled;
    /**
     * Left out of default serialization; writeObject and readObject carry it separately.
     */
    private transient MessageTracingLevelEnum.Enum _messageTracingLevel;
    private Boolean _throttlingEnabled;
    /**
     * The three throttling values are primitives, and applyTo skips any that is negative. read
     * gives -1 for a proxy, and 0 for a business service whose definition lacks the value.
     */
    private long _throttlingCapacity;
    private int _throttlingMaxQueueLength;
    private long _throttlingTimeToLive;
    private Boolean _resultCachingEnabled;
    /**
     * A negative value is not written. read always fills it, with 8192 when the definition has
     * none, so an entry from read always writes a size back.
     */
    private int _messageTracingMaxSize;
    private String _messageTracingEncoding;
    private Boolean _takingURIOfflineEnabled;
    /**
     * Null or negative is not written; read gives 0 for a business service without a delay
     * interval and null for a proxy.
     */
    private Integer _delayInterval;

    public ServiceOperationsEntry(Boolean serviceEnabled, Boolean loggingEnabled, LogSeverityLevel logLevel,
                                  Boolean slaAlertingEnabled, AlertSeverityLevel slaLevel,
                                  Boolean pipelineAlertingEnabled, AlertSeverityLevel pipelineLevel,
                                  PipelineMonitoringLevel pipelineMonitoringLevel, Boolean monitoringEnabled,
                                  Long aggregationInterval, Boolean reportingEnabled, Boolean tracingEnabled,
                                  Boolean messageTracingEnabled, MessageTracingLevelEnum.Enum messageTracingLevel,
                                  Boolean throttlingEnabled, long throttlingCapacity, int throttlingMaxQueueLength,
                                  long throttlingTimeToLive, Boolean resultCachingEnabled, int messageTracingMaxSize,
                                  String messageTracingEncoding, Boolean takingURIOfflineEnabled,
                                  Integer delayInterval)
    {
        // Every argument is stored as given with no checks; read passes null and -1 for the
        // settings it then fills in by kind of service.
        _serviceEnabled = serviceEnabled;
        _loggingEnabled = loggingEnabled;
        _logLevel = logLevel;
        _slaAlertingEnabled = slaAlertingEnabled;
        _slaLevel = slaLevel;
        _pipelineAlertingEnabled = pipelineAlertingEnabled;
        _pipelineLevel = pipelineLevel;
        _pipelineMonitoringLevel = pipelineMonitoringLevel;
        _monitoringEnabled = monitoringEnabled;
        _aggregationInterval = aggregationInterval;
        _reportingEnabled = reportingEnabled;
        _tracingEnabled = tracingEnabled;
        _messageTracingEnabled = messageTracingEnabled;
        _messageTracingLevel = messageTracingLevel;
        _throttlingEnabled = throttlingEnabled;
        _throttlingCapacity = throttlingCapacity;
        _throttlingMaxQueueLength = throttlingMaxQueueLength;
        _throttlingTimeToLive = throttlingTimeToLive;
        _resultCachingEnabled = resultCachingEnabled;
        _messageTracingMaxSize = messageTracingMaxSize;
        _messageTracingEncoding = messageTracingEncoding;
        _takingURIOfflineEnabled = takingURIOfflineEnabled;
        _delayInterval = delayInterval;
    }

    // ---------------------------------------------------------------- the service definition

    /**
     * The settings a service definition holds; those of the other kind of service (proxy or
     * business) are null.
     */
    public static ServiceOperationsEntry read(ServiceDefinition def, boolean isProxy)
    {
        // Without a core entry an empty one stands in, so every isSet test below fails and each
        // setting takes its absent value.
        ServiceEntry e = def.getCoreEntry() != null ? def.getCoreEntry() : ServiceEntry.Factory.newInstance();
        MonitoringType mon = e.isSetMonitoring() ? e.getMonitoring() : null;
        MessageTracingType mt = e.isSetMessageTracing() ? e.getMessageTracing() : null;
        // Unset service enabling and SLA alerting count as on; unset monitoring and message
        // tracing count as off. For example, a definition with no core entry reads as enabled, SLA
        // alerting on with no level, monitoring off with interval 1, and message tracing off at
        // TERSE with size 8192 and no encoding.
        ServiceOperationsEntry op = new ServiceOperationsEntry(
            !e.isSetIsEnabled() || e.getIsEnabled(),
            null, null,
            !e.isSetSlaAlerting() || !e.getSlaAlerting().isSetIsEnabled() || e.getSlaAlerting().getIsEnabled(),
            level(e.isSetSlaAlerting() ? e.getSlaAlerting() : null),
            null, null, null,
            mon != null && mon.isSetIsEnabled() && mon.getIsEnabled(),
            mon != null && mon.isSetAggregationInterval() ? mon.getAggregationInterval() : AGGREGATION_INTERVAL_DEFAULT,
            null, null,
            mt != null && mt.isSetIsEnabled() && mt.getIsEnabled(),
            mt != null && mt.isSetDetailsLevel() ? mt.getDetailsLevel() : MESSAGE_TRACING_LEVEL_DEFAULT,
            null, -1L, -1, -1L, null,
            mt != null && mt.isSetMaxSize() ? mt.getMaxSize() : MESSAGE_TRACING_MAX_SIZE_DEFAULT,
            mt != null && mt.isSetDefaultEncoding() ? mt.getDefaultEncoding() : null,
            null, null);
        if (isProxy)
        {
            // The XML level's text is looked up among the Java names Service, Pipeline and Action,
            // and text matching none of them makes valueOf throw IllegalArgumentException. Without
            // a level, the default Pipeline is used.
            op._pipelineMonitoringLevel = mon != null && mon.isSetPipelineMonitoringLevel()
                ? PipelineMonitoringLevel.valueOf(mon.getPipelineMonitoringLevel().toString())
                : PipelineMonitoringLevel.valueOf(PIPELINE_MONITORING_LEVEL_DEFAULT);
            // Unlike SLA alerting, pipeline alerting counts as off when the definition does not
            // set it.
            op._pipelineAlertingEnabled = e.isSetPipelineAlerting() && e.getPipelineAlerting().isSetIsEnabled()
                && e.getPipelineAlerting().getIsEnabled();
            op._pipelineLevel = level(e.isSetPipelineAlerting() ? e.getPipelineAlerting() : null);
            op._reportingEnabled = e.isSetReporting() && e.getReporting();
            op._loggingEnabled = e.isSetLogging() && e.getLogging().isSetIsEnabled() && e.getLogging().getIsEnabled();
            // With no log level in the definition this stays null; LogSeverityLevel.valueOf throws
            // IllegalArgumentException for a level it has no constant for.
            op._logLevel = e.isSetLogging() && e.getLogging().isSetLogLevel()
                ? LogSeverityLevel.valueOf(e.getLogging().getLogLevel()) : null;
            op._tracingEnabled = e.isSetIsTracingEnabled() && e.getIsTracingEnabled();
        }
        else
        {
            // A missing throttling element or value reads as false and 0.
            ThrottlingType th = e.isSetThrottling() ? e.getThrottling() : null;
            op._throttlingEnabled = th != null && th.isSetIsEnabled() && th.getIsEnabled();
            op._throttlingCapacity = th != null && th.isSetCapacity() ? th.getCapacity() : 0;
            op._throttlingMaxQueueLength = th != null && th.isSetMaxQueueLength() ? th.getMaxQueueLength() : 0;
            op._throttlingTimeToLive = th != null && th.isSetTimeToLive() ? th.getTimeToLive() : 0;
            op._resultCachingEnabled = e.isSetResultCaching() && e.getResultCaching().isSetIsEnabled()
                && e.getResultCaching().getIsEnabled();
            // Read from the endpoint's outbound properties, not from the core entry.
            DelayConfigurationType delay = delay(def);
            op._takingURIOfflineEnabled = delay != null && delay.getIsEnabled();
            // Without a delay configuration or interval the interval reads as 0, and with no delay
            // configuration taking URIs offline reads as off.
            op._delayInterval = delay != null && delay.isSetDelayInterval() ? delay.getDelayInterval() : 0;
        }
        return op;
    }

    /**
     * Writes the settings that are given (not null, not negative) into the service definition;
     * those of the other kind of service are not written.
     */
    public void applyTo(ServiceDefinition def, boolean isProxy)
    {
        // A missing core entry is added even when no setting is given, so after any call the
        // definition has one.
        ServiceEntry e = def.getCoreEntry() != null ? def.getCoreEntry() : def.addNewCoreEntry();
        if (_serviceEnabled != null)
        {
            e.setIsEnabled(_serviceEnabled);
        }
        // The monitoring element is created only when something will be written into it. An
        // interval of 0 or less does not count, nor does a pipeline level for a business service.
        // For example, interval 0 with monitoring null leaves the definition as it was.
        if (_monitoringEnabled != null || (_aggregationInterval != null && _aggregationInterval > 0)
            || (isProxy && _pipelineMonitoringLevel != null))
        {
            MonitoringType mon = e.isSetMonitoring() ? e.getMonitoring() : e.addNewMonitoring();
            if (_monitoringEnabled != null)
            {
                mon.setIsEnabled(_monitoringEnabled);
            }
            if (_aggregationInterval != null && _aggregationInterval > 0)
            {
                mon.setAggregationInterval(_aggregationInterval);
            }
            if (isProxy && _pipelineMonitoringLevel != null)
            {
                // forString looks up the XML value whose text equals the Java constant's name.
                mon.setPipelineMonitoringLevel(PipelineMonitoringLevelEnum.Enum.forString(_pipelineMonitoringLevel.name()));
            }
        }
        if (_slaAlertingEnabled != null || _slaLevel != null)
        {
            // The SLA alerting element is added if missing, then apply() writes only the parts
            // given.
            apply(e.isSetSlaAlerting() ? e.getSlaAlerting() : e.addNewSlaAlerting(), _slaAlertingEnabled, _slaLevel);
        }
        // Any size of 0 or more counts as given, so for an entry from read this block always runs.
        if (_messageTracingEnabled != null || _messageTracingLevel != null || _messageTracingMaxSize >= 0
            || _messageTracingEncoding != null)
        {
            MessageTracingType mt = e.isSetMessageTracing() ? e.getMessageTracing() : e.addNewMessageTracing();
            if (_messageTracingEnabled != null)
            {
                mt.setIsEnabled(_messageTracingEnabled);
            }
            if (_messageTracingLevel != null)
            {
                mt.setDetailsLevel(_messageTracingLevel);
            }
            if (_messageTracingMaxSize >= 0)
            {
                mt.setMaxSize(_messageTracingMaxSize);
            }
            if (_messageTracingEncoding != null)
            {
                mt.setDefaultEncoding(_messageTracingEncoding);
            }
            else if (mt.isSetDefaultEncoding())
            {
                // Unlike every other setting, a null encoding is not left as it is. Applying an
                // entry whose encoding is null removes any encoding the definition had.
                mt.unsetDefaultEncoding();
            }
        }
        // Settings of the other kind of service are not written, even when given.
        if (isProxy)
        {
            applyProxy(e);
        }
        else
        {
            applyBusiness(def, e);
        }
    }

    private void applyProxy(ServiceEntry e)
    {
        // Pipeline alerting goes through the same apply() as SLA alerting.
        if (_pipelineAlertingEnabled != null || _pipelineLevel != null)
        {
            apply(e.isSetPipelineAlerting() ? e.getPipelineAlerting() : e.addNewPipelineAlerting(),
                _pipelineAlertingEnabled, _pipelineLevel);
        }
        if (_reportingEnabled != null)
        {
            e.setReporting(_reportingEnabled);
        }
        // The logging element is created only if its flag or its level is given.
        if (_loggingEnabled != null || _logLevel != null)
        {
            LogType log = e.isSetLogging() ? e.getLogging() : e.addNewLogging();
            if (_loggingEnabled != null)
            {
                log.setIsEnabled(_loggingEnabled);
            }
            if (_logLevel != null)
            {
                // getXmlLevel gives the XML value the Java level was built with.
                log.setLogLevel(_logLevel.getXmlLevel());
            }
        }
        if (_tracingEnabled != null)
        {
            e.setIsTracingEnabled(_tracingEnabled);
        }
    }

    private void applyBusiness(ServiceDefinition def, ServiceEntry e)
    {
        // Each value of 0 or more counts as given. read of a business service gives 0 for missing
        // throttling values, so applying that entry back adds a throttling element that holds
        // zeros.
        if (_throttlingEnabled != null || _throttlingCapacity >= 0 || _throttlingMaxQueueLength >= 0
            || _throttlingTimeToLive >= 0)
        {
            ThrottlingType th = e.isSetThrottling() ? e.getThrottling() : e.addNewThrottling();
            if (_throttlingEnabled != null)
            {
                th.setIsEnabled(_throttlingEnabled);
            }
            if (_throttlingCapacity >= 0)
            {
                th.setCapacity(_throttlingCapacity);
            }
            if (_throttlingMaxQueueLength >= 0)
            {
                th.setMaxQueueLength(_throttlingMaxQueueLength);
            }
            if (_throttlingTimeToLive >= 0)
            {
                th.setTimeToLive(_throttlingTimeToLive);
            }
        }
        if (_resultCachingEnabled != null)
        {
            (e.isSetResultCaching() ? e.getResultCaching() : e.addNewResultCaching()).setIsEnabled(_resultCachingEnabled);
        }
        // Here 0 counts as a given interval, unlike the aggregation interval, which must be above
        // 0.
        if (_takingURIOfflineEnabled != null || (_delayInterval != null && _delayInterval >= 0))
        {
            EndPointConfiguration ep = def.getEndpointConfig() != null ? def.getEndpointConfig() : def.addNewEndpointConfig();
            EndPointConfiguration.OutboundProperties out = ep.getOutboundProperties();
            // New outbound properties are created with round-robin load balancing and a retry
            // count of 0 before the delay configuration is added to them.
            if (out == null)
            {
                out = ep.addNewOutboundProperties();
                out.setLoadBalancingAlgorithm(LoadBalancingAlgorithmEnum.ROUND_ROBIN);
                out.setRetryCount((short) 0);
            }
            DelayConfigurationType delay = out.isSetDelayIntervalConfiguration()
                ? out.getDelayIntervalConfiguration() : out.addNewDelayIntervalConfiguration();
            if (_takingURIOfflineEnabled != null)
            {
                delay.setIsEnabled(_takingURIOfflineEnabled);
            }
            if (_delayInterval != null && _delayInterval >= 0)
            {
                delay.setDelayInterval(_delayInterval);
            }
        }
    }

    /**
     * Only the non-null parts are written, so a level alone leaves the stored enabled flag as it
     * was.
     */
    private static void apply(AlertType alerting, Boolean enabled, AlertSeverityLevel level)
    {
        if (enabled != null)
        {
            alerting.setIsEnabled(enabled);
        }
        if (level != null)
        {
            alerting.setAlertLevel(level.getXmlSeverityLevel());
        }
    }

    private static AlertSeverityLevel level(AlertType alerting)
    {
        // Null for no alerting element or no level; AlertSeverityLevel.valueOf throws
        // IllegalArgumentException for a level without a constant.
        return alerting != null && alerting.isSetAlertLevel() ? AlertSeverityLevel.valueOf(alerting.getAlertLevel()) : null;
    }

    private static DelayConfigurationType delay(ServiceDefinition def)
    {
        EndPointConfiguration ep = def.getEndpointConfig();
        // Null unless the endpoint configuration, its outbound properties and their delay
        // configuration all exist.
        return ep != null && ep.isSetOutboundProperties() && ep.getOutboundProperties().isSetDelayIntervalConfiguration()
            ? ep.getOutboundProperties().getDelayIntervalConfiguration() : null;
    }

    /** The message tracing level travels as its text (the XML enumeration is not serializable). */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
    {
        // Default fields first, then the level's text as one extra object, or null when there is
        // no level; readObject must read them in this order.
        out.defaultWriteObject();
        out.writeObject(_messageTracingLevel == null ? null : _messageTracingLevel.toString());
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        String level = (String) in.readObject();
        // forString maps the text back to the XML enumeration; null stays null.
        _messageTracingLevel = level == null ? null : MessageTracingLevelEnum.Enum.forString(level);
    }

    // ---------------------------------------------------------------- the settings

    public Boolean isServiceEnabled()
    {
        return _serviceEnabled;
    }

    /**
     * Setters store the value as is. Null, or a negative number for a primitive setting, makes
     * applyTo leave that part of the definition unchanged; the encoding is the one exception.
     */
    public void setServiceEnabled(Boolean serviceEnabled)
    {
        _serviceEnabled = serviceEnabled;
    }

    public Boolean isMonitoringEnabled()
    {
        return _monitoringEnabled;
    }

    public void setMonitoringEnabled(Boolean monitoringEnabled)
    {
        _monitoringEnabled = monitoringEnabled;
    }

    public Long getAggregationInterval()
    {
        return _aggregationInterval;
    }

    /**
     * applyTo writes only values above 0.
     */
    public void setAggregationInterval(Long aggregationInterval)
    {
        _aggregationInterval = aggregationInterval;
    }

    public PipelineMonitoringLevel getPipelineMonitoringLevel()
    {
        return _pipelineMonitoringLevel;
    }

    /**
     * applyTo writes the level only for a proxy.
     */
    public void setPipelineMonitoringLevel(PipelineMonitoringLevel pipelineMonitoringLevel)
    {
        _pipelineMonitoringLevel = pipelineMonitoringLevel;
    }

    public Boolean isSlaAlertingEnabled()
    {
        return _slaAlertingEnabled;
    }

    public void setSlaAlertingEnabled(Boolean slaAlertingEnabled)
    {
        _slaAlertingEnabled = slaAlertingEnabled;
    }

    public AlertSeverityLevel getSlaLevel()
    {
        return _slaLevel;
    }

    public void setSlaLevel(AlertSeverityLevel slaLevel)
    {
        _slaLevel = slaLevel;
    }

    public Boolean isPipelineAlertingEnabled()
    {
        return _pipelineAlertingEnabled;
    }

    public void setPipelineAlertingEnabled(Boolean pipelineAlertingEnabled)
    {
        _pipelineAlertingEnabled = pipelineAlertingEnabled;
    }

    public AlertSeverityLevel getPipelineLevel()
    {
        return _pipelineLevel;
    }

    public void setPipelineLevel(AlertSeverityLevel pipelineLevel)
    {
        _pipelineLevel = pipelineLevel;
    }

    public Boolean isReportingEnabled()
    {
        return _reportingEnabled;
    }

    public void setReportingEnabled(Boolean reportingEnabled)
    {
        _reportingEnabled = reportingEnabled;
    }

    public Boolean isLoggingEnabled()
    {
        return _loggingEnabled;
    }

    public void setLoggingEnabled(Boolean loggingEnabled)
    {
        _loggingEnabled = loggingEnabled;
    }

    public LogSeverityLevel getLogLevel()
    {
        return _logLevel;
    }

    public void setLogLevel(LogSeverityLevel logLevel)
    {
        _logLevel = logLevel;
    }

    public Boolean isTracingEnabled()
    {
        return _tracingEnabled;
    }

    public void setTracingEnabled(Boolean tracingEnabled)
    {
        _tracingEnabled = tracingEnabled;
    }

    public Boolean isMessageTracingEnabled()
    {
        return _messageTracingEnabled;
    }

    public void setMessageTracingEnabled(Boolean messageTracingEnabled)
    {
        _messageTracingEnabled = messageTracingEnabled;
    }

    public MessageTracingLevelEnum.Enum getMessageTracingLevel()
    {
        return _messageTracingLevel;
    }

    public void setMessageTracingLevel(MessageTracingLevelEnum.Enum messageTracingLevel)
    {
        _messageTracingLevel = messageTracingLevel;
    }

    public int getMessageTracingMaxSize()
    {
        return _messageTracingMaxSize;
    }

    /**
     * A negative size leaves the definition's size as it is; 0 and above are written.
     */
    public void setMessageTracingMaxSize(int messageTracingMaxSize)
    {
        _messageTracingMaxSize = messageTracingMaxSize;
    }

    public String getMessageTracingEncoding()
    {
        return _messageTracingEncoding;
    }

    /**
     * Null here makes applyTo remove the definition's encoding rather than keep it.
     */
    public void setMessageTracingEncoding(String messageTracingEncoding)
    {
        _messageTracingEncoding = messageTracingEncoding;
    }

    public Boolean isThrottlingEnabled()
    {
        return _throttlingEnabled;
    }

    /**
     * The throttling settings are written only for a business service.
     */
    public void setThrottlingEnabled(Boolean throttlingEnabled)
    {
        _throttlingEnabled = throttlingEnabled;
    }

    public long getThrottlingCapacity()
    {
        return _throttlingCapacity;
    }

    /**
     * A negative value leaves the stored capacity unchanged; 0 is written.
     */
    public void setThrottlingCapacity(long throttlingCapacity)
    {
        _throttlingCapacity = throttlingCapacity;
    }

    public int getThrottlingMaxQueueLength()
    {
        return _throttlingMaxQueueLength;
    }

    public void setThrottlingMaxQueueLength(int throttlingMaxQueueLength)
    {
        _throttlingMaxQueueLength = throttlingMaxQueueLength;
    }

    public long getThrottlingTimeToLive()
    {
        return _throttlingTimeToLive;
    }

    public void setThrottlingTimeToLive(long throttlingTimeToLive)
    {
        _throttlingTimeToLive = throttlingTimeToLive;
    }

    public Boolean isResultCachingEnabled()
    {
        return _resultCachingEnabled;
    }

    public void setResultCachingEnabled(Boolean resultCachingEnabled)
    {
        _resultCachingEnabled = resultCachingEnabled;
    }

    public Boolean isTakingURIOfflineEnabled()
    {
        return _takingURIOfflineEnabled;
    }

    /**
     * Written only for a business service, into its endpoint's delay configuration.
     */
    public void setTakingURIOfflineEnabled(Boolean takingURIOfflineEnabled)
    {
        _takingURIOfflineEnabled = takingURIOfflineEnabled;
    }

    public Integer getDelayInterval()
    {
        return _delayInterval;
    }

    /**
     * 0 and above are written, and only for a business service; null or negative leaves the stored
     * interval.
     */
    public void setDelayInterval(Integer delayInterval)
    {
        _delayInterval = delayInterval;
    }
}
