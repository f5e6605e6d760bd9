package com.bea.wli.sb.transports;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Options of sending a message over a transport, or of receiving one: the message exchange
 * pattern, quality of service, operation, target URI, opaque data passed through to the
 * transport and named options.
 */
public class TransportOptions
{
    /** Message exchange pattern of a send. */
    public enum ModeEnum
    {
        REQUEST_ONLY, REQUEST_RESPONSE
    }

    /** Quality of service of a send. */
    public enum QoSEnum
    {
        BEST_EFFORT, EXACTLY_ONCE
    }

    /** The named options the bus itself sets. */
    public enum Option
    {
        MODE, QOS, OPERATION_NAME, URI, THROW_ON_ERROR, RETRY_COUNT, RETRY_INTERVAL, MESSAGE_PRIORITY,
        CONTENT_STREAMING, BLOCKING_THROTTLING
    }

    public static final String MODE = Option.MODE.name();
    public static final String QOS = Option.QOS.name();

    private final Map<String, Object> _options = new HashMap<String, Object>();
    private Map<String, Object> _opaqueData = new HashMap<String, Object>();

    public TransportOptions()
    {
    }

    public ModeEnum getMode()
    {
        ModeEnum m = (ModeEnum) _options.get(MODE);
        return m == null ? ModeEnum.REQUEST_RESPONSE : m;
    }

    public void setMode(ModeEnum mode)
    {
        _options.put(MODE, mode);
    }

    public QoSEnum getQoS()
    {
        QoSEnum q = (QoSEnum) _options.get(QOS);
        return q == null ? QoSEnum.BEST_EFFORT : q;
    }

    public void setQoS(QoSEnum qos)
    {
        _options.put(QOS, qos);
    }

    public String getOperationName()
    {
        return (String) _options.get(Option.OPERATION_NAME.name());
    }

    public void setOperationName(String operationName)
    {
        _options.put(Option.OPERATION_NAME.name(), operationName);
    }

    /** The URI to send to (one of the endpoint's), or null. */
    public URI getURI()
    {
        return (URI) _options.get(Option.URI.name());
    }

    public void setURI(URI uri)
    {
        _options.put(Option.URI.name(), uri);
    }

    /** Whether a failure of the send is thrown rather than reported to the listener. */
    public boolean isThrowOnError()
    {
        return hasOption(Option.THROW_ON_ERROR);
    }

    public void setThrowOnError()
    {
        put(Option.THROW_ON_ERROR);
    }

    /** The retry count configured for the send, or -1. */
    public int getRetryCount()
    {
        Object o = _options.get(Option.RETRY_COUNT.name());
        return o instanceof Number ? ((Number) o).intValue() : -1;
    }

    /** The retry interval (seconds) configured for the send, or -1. */
    public int getRetryInterval()
    {
        Object o = _options.get(Option.RETRY_INTERVAL.name());
        return o instanceof Number ? ((Number) o).intValue() : -1;
    }

    /** Data the transport passes through unread (e.g. the servlet response of an HTTP request). */
    public Map<String, Object> getOpaqueData()
    {
        return _opaqueData;
    }

    public void setOpaqueData(Map<String, Object> opaqueData)
    {
        _opaqueData = opaqueData == null ? new HashMap<String, Object>() : opaqueData;
    }

    public TransportOptions put(Option option)
    {
        _options.put(option.name(), Boolean.TRUE);
        return this;
    }

    public TransportOptions put(String option, Object value)
    {
        _options.put(option, value);
        return this;
    }

    public Object get(String option)
    {
        return _options.get(option);
    }

    public Object get(Option option)
    {
        return _options.get(option.name());
    }

    public boolean hasOption(String option)
    {
        return _options.containsKey(option);
    }

    public boolean hasOption(Option option)
    {
        return _options.containsKey(option.name());
    }

    public String toString()
    {
        return "[TransportOptions " + _options + "]";
    }
}
