/*
 * Holds the criteria of a search over services' operational settings and tests one
 * ServiceOperationsEntry against them. The constructor fills the kind of service, the name and
 * path patterns and six of the Boolean settings. Tracing, message tracing and result caching start
 * null and join the search only when their setters are called. matches reads only the nine Boolean
 * settings: each is either null and ignored, or must equal the entry's value. The kind, name and
 * path are only stored here and read back through their getters.
 */
package com.bea.wli.sb.management.configuration.operations;

import java.io.Serializable;

/**
 * Search for services by their operational settings: the kind of service, the name and path
 * (patterns where '*' matches any text), and the settings that must be on or off. A null setting
 * is not searched.
 */
public class OperationalSettingsQuery implements Serializable
{
    /**
     * Fixed, so a serialized query is checked against this value rather than one computed from the
     * class.
     */
    private static final long serialVersionUID = 1L;

    /** The services searched. */
    public enum ServiceType
    {
        /**
         * matches never reads the type; it is only held for readers of getType.
         */
        PROXY_TYPE, BIZ_TYPE, BOTH_TYPES
    }

    private ServiceType _type;
    private String _localName;
    private String _path;
    private Boolean _serviceEnabled;
    private Boolean _monitoringEnabled;
    private Boolean _slaAlertingEnabled;
    private Boolean _pipelineAlertingEnabled;
    private Boolean _reportingEnabled;
    private Boolean _loggingEnabled;
    private Boolean _tracingEnabled;
    private Boolean _messageTracingEnabled;
    private Boolean _resultCachingEnabled;

    /**
     * Null for any Boolean leaves that setting out of the search; no argument is checked.
     */
    public OperationalSettingsQuery(ServiceType type, String localName, String path, Boolean serviceEnabled,
                                    Boolean monitoringEnabled, Boolean slaAlertingEnabled,
                                    Boolean pipelineAlertingEnabled, Boolean reportingEnabled, Boolean loggingEnabled)
    {
        _type = type;
        _localName = localName;
        _path = path;
        _serviceEnabled = serviceEnabled;
        _monitoringEnabled = monitoringEnabled;
        _slaAlertingEnabled = slaAlertingEnabled;
        _pipelineAlertingEnabled = pipelineAlertingEnabled;
        _reportingEnabled = reportingEnabled;
        _loggingEnabled = loggingEnabled;
    }

    /** Whether the service's settings match every setting searched. */
    public boolean matches(ServiceOperationsEntry op)
    {
        // The settings are tested in this order and the first mismatch ends the test; with every
        // criterion null the query matches any entry.
        return matches(_serviceEnabled, op.isServiceEnabled())
            && matches(_monitoringEnabled, op.isMonitoringEnabled())
            && matches(_slaAlertingEnabled, op.isSlaAlertingEnabled())
            && matches(_pipelineAlertingEnabled, op.isPipelineAlertingEnabled())
            && matches(_reportingEnabled, op.isReportingEnabled())
            && matches(_loggingEnabled, op.isLoggingEnabled())
            && matches(_tracingEnabled, op.isTracingEnabled())
            && matches(_messageTracingEnabled, op.isMessageTracingEnabled())
            && matches(_resultCachingEnabled, op.isResultCachingEnabled());
    }

    /** A setting searched matches only a service that has it, with that value. */
    private static boolean matches(Boolean wanted, Boolean actual)
    {
        // A null actual value fails any non-null wanted value, TRUE or FALSE. For example, result
        // caching TRUE never matches an entry from ServiceOperationsEntry.read of a proxy, because
        // read leaves that entry's result caching null.
        return wanted == null || wanted.equals(actual);
    }

    public ServiceType getType()
    {
        return _type;
    }

    public void setType(ServiceType type)
    {
        _type = type;
    }

    public String getLocalName()
    {
        return _localName;
    }

    public void setLocalName(String localName)
    {
        _localName = localName;
    }

    public String getPath()
    {
        return _path;
    }

    public void setPath(String path)
    {
        _path = path;
    }

    /**
     * Each setter replaces one criterion; passing null drops that setting from the search again.
     */
    public void setServiceEnabled(Boolean serviceEnabled)
    {
        _serviceEnabled = serviceEnabled;
    }

    public void setMonitoringEnabled(Boolean monitoringEnabled)
    {
        _monitoringEnabled = monitoringEnabled;
    }

    public void setSlaAlertingEnabled(Boolean slaAlertingEnabled)
    {
        _slaAlertingEnabled = slaAlertingEnabled;
    }

    public void setPipelineAlertingEnabled(Boolean pipelineAlertingEnabled)
    {
        _pipelineAlertingEnabled = pipelineAlertingEnabled;
    }

    public void setReportingEnabled(Boolean reportingEnabled)
    {
        _reportingEnabled = reportingEnabled;
    }

    public Boolean getLoggingEnabled()
    {
        return _loggingEnabled;
    }

    public void setLoggingEnabled(Boolean loggingEnabled)
    {
        _loggingEnabled = loggingEnabled;
    }

    public Boolean getTracingEnabled()
    {
        return _tracingEnabled;
    }

    public void setTracingEnabled(Boolean tracingEnabled)
    {
        _tracingEnabled = tracingEnabled;
    }

    public void setMessageTracingEnabled(Boolean messageTracingEnabled)
    {
        _messageTracingEnabled = messageTracingEnabled;
    }

    public void setResultCachingEnabled(Boolean resultCachingEnabled)
    {
        _resultCachingEnabled = resultCachingEnabled;
    }
}
