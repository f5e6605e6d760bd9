/*
 * Stores one Eclipse project's harvester connection and registration settings as persistent
 * project properties, holding the values in a wrapped HarvesterSettings object.
 * getPersistedHarvesterSettings reads each property and fills any gap from the OER connection
 * preferences or from the constants below. setPersistedHarvesterSettings writes the values back,
 * but clears the URI, username and password properties when they equal the OER connection values,
 * so those fields keep following the OER preferences. The static validate methods check single
 * values as the settings composite's fields are edited, and throw
 * HarvesterSettingsValidationException when a check fails.
 */
package com.bea.alsb.harvester.connector.ui;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.harvester.connector.core.HarvesterSettings;
import com.bea.alsb.harvester.connector.core.HarvesterSettings.RegistrationStatus;

import java.net.URI;
import java.net.URISyntaxException;

import oracle.eclipse.tools.oer.api.ConnectionConfiguration;
import oracle.eclipse.tools.oer.preferences.OERPreferences;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * This class provides a wrapper the harvester preference settings in an Eclipse
 * workspace project.
 */
public class HarvesterPluginSettings
{

    private static final String EMPTY_STRING = "";

    /**
     * Fallback URI, used only when no URI property is stored and the OER connection URL is exactly
     * the empty string.
     */
    private static final String DEFAULT_REGISTRATION_URI_VALUE = "http://localhost:7101/" + "aler30/";

    /**
     * Fallback username, under the same rule as the URI: it applies only when the OER user is the
     * empty string.
     */
    private static final String DEFAULT_USERNAME_VALUE = "username";

    private static final String DEFAULT_NAMESPACE_VALUE = EMPTY_STRING;

    private static final String DEFAULT_DESCRIPTION_VALUE = Messages.HarvesterSettings_DescriptionDefault;

    /**
     * Timeout used when no timeout property is stored; it is written back as its decimal string,
     * "30000".
     */
    private static final int DEFAULT_TIMEOUT_VALUE = 30000;

    /**
     * Keys of the project persistent properties, all under one qualifier; changing a local name
     * leaves values already stored under the old key unread.
     */
    private static final QualifiedName REPOSITORY_URI_QNAME = new QualifiedName("com.bea.alsb.harvester.ui",
            "repository.uri");
    private static final QualifiedName REPOSITORY_USERNAME_QNAME = new QualifiedName("com.bea.alsb.harvester.ui",
            "repository.username");
    private static final QualifiedName REPOSITORY_PASSWORD_QNAME = new QualifiedName("com.bea.alsb.harvester.ui",
            "repository.password");
    private static final QualifiedName REPOSITORY_NAMESPACE_QNAME = new QualifiedName("com.bea.alsb.harvester.ui",
            "repository.namespace");
    private static final QualifiedName REPOSITORY_REG_STATUS_QNAME = new QualifiedName("com.bea.alsb.harvester.ui",
            "repository.registrationstatus");
    private static final QualifiedName REPOSITORY_DESCRIPTION_QNAME = new QualifiedName("com.bea.alsb.harvester.ui",
            "repository.description");
    private static final QualifiedName REPOSITORY_TIMEOUT_QNAME = new QualifiedName("com.bea.alsb.harvester.ui",
            "repository.timeout");

    /**
     * Every getter and setter delegates to this object, and getSettings hands out this same
     * instance, so changes made through it show here.
     */
    private HarvesterSettings _settings = new HarvesterSettings();

    /**
     * Private, so instances come only from createHarvesterSettings or
     * getPersistedHarvesterSettings.
     */
    private HarvesterPluginSettings()
    {
    }

    /**
     * Crete a new HarvesterPluginsettings object with default values
     * 
     * @return HarvesterPluginSettings
     */
    public static HarvesterPluginSettings createHarvesterSettings()
    {
        // None of this class's default constants are applied here; fields keep whatever the
        // wrapped HarvesterSettings starts with.
        return new HarvesterPluginSettings();
    }

    /**
     * Get persisted HarvesterPluginSettings object. If this cannot be retrieved,
     * a new HarvesterPluginSettings object will be created
     * 
     * @param project
     * @return HarvesterPluginSettings
     */
    public static HarvesterPluginSettings getPersistedHarvesterSettings(IProject project)
    {
        HarvesterPluginSettings settings = new HarvesterPluginSettings();

        // Use the connection details from the OER connection preferences
        ConnectionConfiguration connectionConfiguration = OERPreferences.get().getConnectionConfiguration();
        // Only an exact empty string selects the built-in default here and for the username; a
        // null value from the connection configuration passes through unchanged, because
        // "".equals(null) is false.
        final String defaultUrl = "".equals(connectionConfiguration.getUrl()) ? DEFAULT_REGISTRATION_URI_VALUE
                : connectionConfiguration.getUrl();
        final String defaultUsername = "".equals(connectionConfiguration.getUser()) ? DEFAULT_USERNAME_VALUE
                : connectionConfiguration.getUser();
        // The password has no built-in fallback, so an absent project property takes the OER
        // password as it is.
        final String password = connectionConfiguration.getPassword();

        try
        {
            project.getPersistentProperty(REPOSITORY_URI_QNAME);
            // Each field is read and then replaced by its fallback only when the property is
            // absent (null); a stored empty string is kept. Since saving clears the URI, username
            // and password properties when they match OER, those fields load with the current OER
            // values.
            settings.setRepositoryURI(project.getPersistentProperty(REPOSITORY_URI_QNAME));
            if (settings.getRepositoryURI() == null)
                settings.setRepositoryURI(defaultUrl);
            settings.setUsername(project.getPersistentProperty(REPOSITORY_USERNAME_QNAME));
            if (settings.getUsername() == null)
                settings.setUsername(defaultUsername);
            settings.setPassword(project.getPersistentProperty(REPOSITORY_PASSWORD_QNAME));
            if (settings.getPassword() == null)
                settings.setPassword(password);
            settings.setNamespace(project.getPersistentProperty(REPOSITORY_NAMESPACE_QNAME));
            if (settings.getNamespace() == null)
                settings.setNamespace(DEFAULT_NAMESPACE_VALUE);
            settings.setDescription(project.getPersistentProperty(REPOSITORY_DESCRIPTION_QNAME));
            if (settings.getDescription() == null)
                settings.setDescription(DEFAULT_DESCRIPTION_VALUE);
            String timeoutValue = project.getPersistentProperty(REPOSITORY_TIMEOUT_QNAME);
            // An absent property gives 30000; a stored "45000" gives 45000.
            settings.setTimeout(timeoutValue == null ? DEFAULT_TIMEOUT_VALUE : new Integer(timeoutValue).intValue());
            // Status is stored as its description text and mapped back through
            // getRegistrationStatus(String), so absent or unknown text becomes UNSUBMITTED.
            settings.setRegistrationStatus(getRegistrationStatus(project
                    .getPersistentProperty(REPOSITORY_REG_STATUS_QNAME)));
        }
        catch (CoreException e)
        {
            // Fields read before the failure keep their loaded values, the rest keep their initial
            // values, and the partly filled object is still returned.
            AlsbCore.logError("Error loading persisted Harverster preferences from project", e);
        }
        return settings;
    }

    /**
     * Persist HarvesterPluginSettings object. The individual harvester settings
     * are persisted to a project.
     * 
     * @param project
     * @param harvesterPluginSettings
     */
    public static void setPersistedHarvesterSettings(IProject project, HarvesterPluginSettings harvesterPluginSettings)
    {
        ConnectionConfiguration connectionConfiguration = OERPreferences.get().getConnectionConfiguration();
        try
        {
            // Example: with OER URL U and settings URI U, the property is removed, so a later load
            // returns whatever the OER URL is by then. A different URI V is stored and wins on
            // load. The username and password follow the same rule.
            if (!connectionConfiguration.getUrl().equals(harvesterPluginSettings.getRepositoryURI()))
            {
                project.setPersistentProperty(REPOSITORY_URI_QNAME, harvesterPluginSettings.getRepositoryURI());
            }
            else
                project.setPersistentProperty(REPOSITORY_URI_QNAME, null);
            if (!connectionConfiguration.getUser().equals(harvesterPluginSettings.getUsername()))
            {
                project.setPersistentProperty(REPOSITORY_USERNAME_QNAME, harvesterPluginSettings.getUsername());
            }
            else
                project.setPersistentProperty(REPOSITORY_USERNAME_QNAME, null);
            if (!connectionConfiguration.getPassword().equals(harvesterPluginSettings.getPassword()))
            {
                project.setPersistentProperty(REPOSITORY_PASSWORD_QNAME, harvesterPluginSettings.getPassword());
            }
            else
                project.setPersistentProperty(REPOSITORY_PASSWORD_QNAME, null);
            project.setPersistentProperty(REPOSITORY_NAMESPACE_QNAME, harvesterPluginSettings.getNamespace());
            // Stored as description() so that loading can match it back to a constant.
            project.setPersistentProperty(REPOSITORY_REG_STATUS_QNAME, harvesterPluginSettings.getRegistrationStatus()
                    .description());
            project.setPersistentProperty(REPOSITORY_DESCRIPTION_QNAME, harvesterPluginSettings.getDescription());
            // Written as a decimal string, the form new Integer(String) parses when loading.
            project.setPersistentProperty(REPOSITORY_TIMEOUT_QNAME,
                    new StringBuilder(String.valueOf(harvesterPluginSettings.getTimeout())).toString());
        }
        catch (CoreException e)
        {
            // Properties written before the failing call stay written; later ones keep their
            // previous stored values.
            AlsbCore.logError("Error persisting Harverster preferences to project", e);
        }
    }

    /**
     * Validate a repository URI
     * 
     * @param uri
     * @throws HarvesterSettingsValidationException
     */
    public static void validateURI(String uri) throws HarvesterSettingsValidationException
    {
        // Null and empty values throw without a message, so the composite shows only its field
        // label. A syntax error passes on the URISyntaxException message, for example for a value
        // containing a space.
        if (uri == null || uri.length() == 0)
            throw new HarvesterSettingsValidationException();
        try
        {
            // Parsed only to check syntax; the URI object is discarded, and a relative value such
            // as a single word also passes.
            new URI(uri);
        }
        catch (URISyntaxException e)
        {
            throw new HarvesterSettingsValidationException(e.getMessage());
        }
    }

    /**
     * Validate a username
     * 
     * @param username
     * @throws HarvesterSettingsValidationException
     */
    public static void validateUsername(String username) throws HarvesterSettingsValidationException
    {
        // Only null and empty are rejected; a name made only of spaces passes.
        if (username == null || username.length() == 0)
            throw new HarvesterSettingsValidationException();
    }

    /**
     * Validate a password
     * 
     * @param password
     * @throws HarvesterSettingsValidationException
     */
    public static void validatePassword(String password) throws HarvesterSettingsValidationException
    {
        // Same rule as the username: only null and empty fail.
        if (password == null || password.length() == 0)
            throw new HarvesterSettingsValidationException();
    }

    /**
     * Validate namespace
     * 
     * @param namespace
     * @throws HarvesterSettingsValidationException
     */
    public static void validateNamespace(String namespace) throws HarvesterSettingsValidationException
    {
    }

    /**
     * Validate registration status
     * 
     * @param registrationStatus
     * @throws HarvesterSettingsValidationException
     */
    public static void validateRegistrationStatus(RegistrationStatus registrationStatus)
            throws HarvesterSettingsValidationException
    {
    }

    /**
     * Validate description
     * 
     * @param description
     * @throws HarvesterSettingsValidationException
     */
    public static void validateDescription(String description) throws HarvesterSettingsValidationException
    {
    }

    /**
     * Validate timeout
     * 
     * @param timeout
     * @throws HarvesterSettingsValidationException
     */
    public static void validateTimeout(int timeout) throws HarvesterSettingsValidationException
    {
        // Zero is accepted; only negative values fail, with no message.
        if (timeout < 0)
            throw new HarvesterSettingsValidationException();
    }

    public String getRepositoryURI()
    {
        // The wrapped object names this value the repository URL.
        return _settings.getRepositoryURL();
    }

    public void setRepositoryURI(String repositoryURI)
    {
        _settings.setRepositoryURL(repositoryURI);
    }

    public String getUsername()
    {
        return _settings.getUsername();
    }

    public void setUsername(String username)
    {
        _settings.setUsername(username);
    }

    public String getPassword()
    {
        return _settings.getPassword();
    }

    public void setPassword(String password)
    {
        _settings.setPassword(password);
    }

    public String getNamespace()
    {
        return _settings.getNamespace();
    }

    public void setNamespace(String namespace)
    {
        _settings.setNamespace(namespace);
    }

    public RegistrationStatus getRegistrationStatus()
    {
        // Maps to the wrapped object's status field.
        return _settings.getStatus();
    }

    public void setRegistrationStatus(RegistrationStatus status)
    {
        _settings.setStatus(status);
    }

    /**
     * Returns the first constant, in declaration order, whose description() equals the text. Null
     * or unmatched text returns UNSUBMITTED, so neither loading nor the combo lookup yields null.
     */
    public static RegistrationStatus getRegistrationStatus(String description)
    {
        for (RegistrationStatus status : RegistrationStatus.values())
        {
            if (status.description().equals(description))
            {
                return status;
            }
        }
        return RegistrationStatus.UNSUBMITTED;
    }

    public String getDescription()
    {
        return _settings.getDescription();
    }

    public void setDescription(String description)
    {
        _settings.setDescription(description);
    }

    public int getTimeout()
    {
        return _settings.getTimeout();
    }

    public void setTimeout(int timeout)
    {
        _settings.setTimeout(timeout);
    }

    /**
     * Returns the live wrapped object, not a copy.
     */
    public HarvesterSettings getSettings()
    {
        return _settings;
    }

    /**
     * Custom exception thrown if settings data is not validated. Set exception
     * message with additional details about this exception.
     * 
     */
    public static class HarvesterSettingsValidationException extends Exception
    {
        private static final long serialVersionUID = 1L;

        public HarvesterSettingsValidationException(String message)
        {
            super(message);
        }

        /**
         * Used when a failed check has nothing to add to the caller's field label.
         */
        public HarvesterSettingsValidationException()
        {
            super();
        }
    }
}
