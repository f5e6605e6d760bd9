package com.bea.wli.sb.uddi.auto;

import java.io.Serializable;

/**
 * A business service imported from a registry and kept in step with it: the service, whether it
 * is in step, what changed in the registry since it was last imported, when that was (ms; 0:
 * never) and a warning of the last check.
 */
public class AutoImportEntry implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String _serviceName;
    private boolean _isInSync;
    private String _change;
    private long _lastImportedTime;
    private String _warningMessage;

    public String getServiceName()
    {
        return _serviceName;
    }

    public void setServiceName(String serviceName)
    {
        _serviceName = serviceName;
    }

    public boolean getIsInSync()
    {
        return _isInSync;
    }

    public void setIsInSync(boolean isInSync)
    {
        _isInSync = isInSync;
    }

    public String getChange()
    {
        return _change;
    }

    public void setChange(String change)
    {
        _change = change;
    }

    public long getLastImportedTime()
    {
        return _lastImportedTime;
    }

    public void setLastImportedTime(long lastImportedTime)
    {
        _lastImportedTime = lastImportedTime;
    }

    public String getWarningMessage()
    {
        return _warningMessage;
    }

    public void setWarningMessage(String warningMessage)
    {
        _warningMessage = warningMessage;
    }
}
