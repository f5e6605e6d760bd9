/*
 * Mutable holder for the values a user supplies for one harvest: repository URL, credentials,
 * timeout, description, namespace and registration status. HarvesterSubmitter copies these into
 * the framework's own settings object. There, description and namespace are optional, but status
 * must be set because its description() is read unconditionally.
 */
package com.bea.alsb.harvester.connector.core;

public class HarvesterSettings
{
    /**
     * Each constant carries the text sent as the registration status. For example,
     * SUBMITTED_PENDING_REVIEW is sent as "Submitted - Pending Review".
     */
    public enum RegistrationStatus {
        UNSUBMITTED("Unsubmitted"),
        SUBMITTED_PENDING_REVIEW("Submitted - Pending Review"), 
        SUBMITTED_UNDER_REVIEW("Submitted - Under Review"),
        REGISTERED("Registered");
        
        private final String _description;

        private RegistrationStatus(final String description)
        {
            _description = description;
        }

        public String description()
        {
            return _description;
        }
    };

    public HarvesterSettings()
    {
    }

    public void setDescription(String description)
    {
        _description = description;
    }

    public String getDescription()
    {
        return _description;
    }
    
    public void setRepositoryURL(String repositoryURL)
    {
        _repositoryURL = repositoryURL;
    }
    
    public String getRepositoryURL()
    {
        return _repositoryURL;
    }

    public String getUsername()
    {
        return _username;
    }

    public void setUsername(String username)
    {
        _username = username;
    }

    public String getPassword()
    {
        return _password;
    }

    public void setPassword(String password)
    {
        _password = password;
    }

    public RegistrationStatus getStatus()
    {
        return _status;
    }

    public void setStatus(RegistrationStatus status)
    {
        _status = status;
    }

    public String getNamespace()
    {
        return _namespace;
    }

    public void setNamespace(String namespace)
    {
        _namespace = namespace;
    }

    public int getTimeout()
    {
        return _timeout;
    }

    public void setTimeout(int timeout)
    {
        _timeout = timeout;
    }

    // --------------------------------------------------------------
    
    private String _description;
    private String _repositoryURL;
    private String _username;
    private String _password;
    private RegistrationStatus _status;
    private String _namespace;
    /**
     * This defaults to 0 when never set and is passed unchanged as the repository timeout.
     */
    private int _timeout;
}
