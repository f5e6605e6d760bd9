package com.bea.wli.sb.uddi.auto;

import java.io.Serializable;

/**
 * The outcome of the last automatic import run (for a registry): a warning of the run, and the
 * error of committing its session when that failed.
 */
public class AutoImportInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String _registryName;
    private String _warningMessage;
    private String _sessionCommitErrorMessage;

    public String getRegistryName()
    {
        return _registryName;
    }

    public void setRegistryName(String registryName)
    {
        _registryName = registryName;
    }

    public String getWarningMessage()
    {
        return _warningMessage;
    }

    public void setWarningMessage(String warningMessage)
    {
        _warningMessage = warningMessage;
    }

    public String getSessionCommitErrorMessage()
    {
        return _sessionCommitErrorMessage;
    }

    public void setSessionCommitErrorMessage(String sessionCommitErrorMessage)
    {
        _sessionCommitErrorMessage = sessionCommitErrorMessage;
    }
}
