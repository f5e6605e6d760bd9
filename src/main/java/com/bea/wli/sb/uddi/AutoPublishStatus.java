package com.bea.wli.sb.uddi;

import java.io.Serializable;

/**
 * The outcome of the automatic publishing of a proxy service to the default registry: the
 * service, the error of the last try (or the no-error mark), when it was last published and when
 * it is tried again (ms; 0: never).
 */
public class AutoPublishStatus implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String _serviceName;
    private String _errorMessage;
    private long _lastSync;
    private long _nextRetry;

    public String getServiceName()
    {
        return _serviceName;
    }

    public void setServiceName(String serviceName)
    {
        _serviceName = serviceName;
    }

    public String getErrorMessage()
    {
        return _errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        _errorMessage = errorMessage;
    }

    public long getLastSync()
    {
        return _lastSync;
    }

    public void setLastSync(long lastSync)
    {
        _lastSync = lastSync;
    }

    public long getNextRetry()
    {
        return _nextRetry;
    }

    public void setNextRetry(long nextRetry)
    {
        _nextRetry = nextRetry;
    }
}
