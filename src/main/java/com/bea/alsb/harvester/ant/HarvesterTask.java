/*
 * Ant task that assembles harvester settings from an optional settings file, task attributes and
 * nested query elements, then runs the metadata manager with them. performRepositoryWork installs
 * the URL handlers, resolves the harvester home, and builds the settings in a fixed order: load,
 * repository, introspection, optional overrides, then query. Attribute values replace file values
 * only when non-empty, except the repository timeout, which is always written. Credentials for the
 * repository and for any remote query end up decrypted in the settings passed to the manager.
 */
package com.bea.alsb.harvester.ant;

import com.bea.alsb.harvester.HarvesterText;
import com.bea.alsb.harvester.plugin.reader.OSBReader;
import com.bea.wli.sb.util.XBeanUtils;
import com.flashline.util.StringUtils;
import com.oracle.oer.integration.harvester.Credentials;
import com.oracle.oer.integration.harvester.HarvesterSettings;
import com.oracle.oer.integration.harvester.HarvesterSettingsDocument;
import com.oracle.oer.integration.harvester.Introspection;
import com.oracle.oer.integration.harvester.Query;
import com.oracle.oer.integration.harvester.RemoteQuery;
import com.oracle.oer.integration.harvester.Repository;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.framework.ant.RepositoryTaskBase;
import com.oracle.oer.sync.plugin.writer.oer.OERWriter;

import java.io.File;

import org.apache.tools.ant.BuildException;

public class HarvesterTask extends RepositoryTaskBase {
  // Main configuration
  private String _settings;

  // Extra settings
  private String _workDir;
  private String _description;
  private String _namespace;
  private String _registrationStatus;

  // Query settings
  private FileQueryComponent _fileQuery;
  private RemoteQueryComponent _remoteQuery;

  public void setRepositoryTimeout(int timeoutSeconds) {
    setTimeout(timeoutSeconds);
  }

  public void setHarvesterSettings(String file) {
    _settings = file;
  }

  public void setWorkDir(String workdir) {
    _workDir = workdir;
  }

  public void setDescription(String description) {
    _description = description;
  }

  public void setNamespace(String namespace) {
    _namespace = namespace;
  }

  public void setRegistrationStatus(String status) {
    _registrationStatus = status;
  }

  /**
   * Ant calls this for each nested element of this type, so a second one fails here. Having both a
   * file query and a remote query is only rejected later, in configureQuery.
   */
  public void addFileQuery(FileQueryComponent fileQuery) {
    if (_fileQuery != null) {
      throw new BuildException(HarvesterText.ERROR_ANT_SINGLE_FILE_QUERY.toString());
    }

    _fileQuery = fileQuery;
  }

  public void addRemoteQuery(RemoteQueryComponent remoteQuery) {
    if (_remoteQuery != null) {
      throw new BuildException(HarvesterText.ERROR_ANT_SINGLE_REMOTE_QUERY.toString());
    }

    _remoteQuery = remoteQuery;
  }

  /**
   * Settings are built before the context class loader is swapped, so configuration errors surface
   * as BuildException without touching it. The loader is switched to MetadataManager's for init
   * and start, and restored in finally even on failure.
   */
  protected void performRepositoryWork() throws BuildException {
    HarvesterUrlHandlerFactory.install();
    File harvesterHomeDir = getHarvesterHome();
    HarvesterSettings settings = getHarvesterSettings();
    ClassLoader cl = Thread.currentThread().getContextClassLoader();

    try {
      Thread.currentThread().setContextClassLoader(MetadataManager.class.getClassLoader());
      MetadataManager.setIntrospectorHome(harvesterHomeDir);
      MetadataManager.setLoggerToUse(new HarvesterLogger(this, isDebug()));
      MetadataManager.init(settings);

      MetadataManager metadataManager = MetadataManager.getInstance();
      metadataManager.start();
    }
    catch (MetadataIntrospectionException e) {
      throw new BuildException(e.getMessage(), e);
    } finally {
      Thread.currentThread().setContextClassLoader(cl);
    }
  }

  /**
   * harvester.home takes precedence; otherwise the home is the harvester folder under osb.home,
   * e.g. osb.home=/opt/osb gives /opt/osb/harvester. With neither set, the build fails.
   */
  private File getHarvesterHome() throws BuildException {
    String harvesterHome = System.getProperty("harvester.home");

    if (!StringUtils.isEmpty(harvesterHome)) {
      return new File(harvesterHome);
    }
    else {
      String osbHome = System.getProperty("osb.home");

      if (StringUtils.isEmpty(osbHome)) {
        throw new BuildException(HarvesterText.ERROR_ANT_MISSING_OSB_HOME.toString());
      }

      return new File(osbHome, "harvester");
    }
  }

  private HarvesterSettings getHarvesterSettings() throws BuildException {
    HarvesterSettings settings = loadHarvesterSettings();
    configureRepository(settings);
    configureIntrospection(settings);

    if (!StringUtils.isEmpty(_workDir)) {
      settings.setWorkDir(_workDir);
    }

    if (!StringUtils.isEmpty(_description)) {
      settings.setHarvesterDescription(_description);
    }

    if (!StringUtils.isEmpty(_namespace)) {
      settings.setNamespace(_namespace);
    }

    if (!StringUtils.isEmpty(_registrationStatus)) {
      settings.setRegistrationStatus(_registrationStatus);
    }

    configureQuery(settings);

    return settings;
  }

  /**
   * No settings file yields an empty settings object that the configure steps fill in. Any parse
   * or read failure is reported with its message as the argument of the load-settings text.
   */
  private HarvesterSettings loadHarvesterSettings() throws BuildException {
    if (StringUtils.isEmpty(_settings)) {
      return HarvesterSettings.Factory.newInstance();
    }

    File file = new File(_settings);

    try {
      HarvesterSettingsDocument settings = HarvesterSettingsDocument.Factory.parse(file);
      return settings.getHarvesterSettings();
    }
    catch (Exception e) {
      throw new BuildException(HarvesterText.ERROR_ANT_LOAD_SETTINGS.toString(new Object[]{e.getMessage()}), e);
    }
  }

  /**
   * Missing repository and credentials elements are created so the later setters have a target.
   * The URL is kept from the file when the task gives none, but the timeout is overwritten every
   * time.
   */
  private void configureRepository(HarvesterSettings settings) {
    Repository repository = settings.getRepository();

    if (repository == null) {
      repository = settings.addNewRepository();
    }

    Credentials credentials = repository.getCredentials();

    if (credentials == null) {
      credentials = repository.addNewCredentials();
    }

    String url = getRepositoryURL();

    if (!StringUtils.isEmpty(url)) {
      repository.setUri(url);
    }

    int timeout = getTimeoutSeconds();
    repository.setTimeout(timeout);

    // Task username and password override those in the file; if the task gives no password, the
    // file's password must already be encrypted.
    AntUtils.configureCredentials(credentials, getRepositoryUsername(), getRepositoryPassword());
  }

  /**
   * Reader and writer defaults are set only when the file has no introspection element; an
   * existing one is left as is, even without a reader or writer.
   */
  private void configureIntrospection(HarvesterSettings settings) {
    Introspection introspection = settings.getIntrospection();

    if (introspection == null) {
      introspection = settings.addNewIntrospection();
      introspection.setReader(OSBReader.class.getName());
      introspection.setWriter(OERWriter.class.getName());
    }
  }

  private void configureQuery(HarvesterSettings settings) throws BuildException {
    if ((_fileQuery != null) && (_remoteQuery != null)) {
      throw new BuildException(HarvesterText.ERROR_ANT_SINGLE_QUERY.toString());
    }

    // A nested query replaces any query from the settings file; the old element is removed first
    // so the settings hold just one.
    if ((_fileQuery != null) || (_remoteQuery != null)) {
      if (settings.getQuery() != null) {
        XBeanUtils.removeChild(settings, AntUtils.SETTINGS_QUERY_NAME);
      }

      Query query = settings.addNewQuery();

      if (_fileQuery != null) {
        _fileQuery.configure(query);
      }
      else if (_remoteQuery != null) {
        _remoteQuery.configure(query);
      }
    }
    else {
      // Remote query - guarantee that credentials have been properly encrypted
      Query query = settings.getQuery();

      RemoteQuery remoteQuery = query == null ? null : query.getRemoteQuery();

      if (remoteQuery != null) {
        // A missing credentials element is created, so the checks below report it as a build error.
        if (remoteQuery.getCredentials() == null) {
          remoteQuery.addNewCredentials();
        }
        AntUtils.configureCredentials(remoteQuery.getCredentials(), null, null);
      }
    }
  }
}
