package com.bea.alsb.harvester.plugin.reader;

import com.bea.alsb.harvester.HarvesterText;
import com.bea.alsb.harvester.container.OSBInstance;
import com.bea.alsb.harvester.framework.OSBMetadataManager;
import com.bea.alsb.harvester.plugin.protocols.policy.Handler;
import com.bea.alsb.harvester.utils.ConfigJarUtils;
import com.bea.alsb.harvester.utils.FileUtils;
import com.bea.alsb.harvester.utils.MBeanUtils;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.management.configuration.ALSBConfigurationMBean;
import com.oracle.oer.integration.harvester.FileQuery;
import com.oracle.oer.integration.harvester.RemoteQuery;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataLogger;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.framework.MetadataReader;
import com.oracle.oer.sync.model.Entity;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads OSB metadata from either one remote server or a list of config jar files, never both.
 * read() first validates and trims the queries, then starts the local OSB instance and clears the
 * policy URI cache. readQueries() then builds one entity set per source. A remote server's
 * configuration is exported with a random passphrase, saved to the work directory and then read
 * like a local jar. Each jar is imported into its own temporary session, which is checked, read
 * and always discarded afterwards.
 */
public class OSBReader implements MetadataReader {

  /**
   * Assigned at the start of each read(); every private method reads queries through it, so they
   * only work after read() has set it.
   */
  private MetadataIntrospectionConfig _configMgr;

  private static final MetadataLogger LOGGER = MetadataManager.getLogger(OSBReader.class);

  public List<Set<Entity>> read() throws Exception {
	  LOGGER.debug("++ Starting OSB Reader");

    _configMgr = MetadataManager.getInstance().getConfigManager();

    //sanitize and verify queries
    assertQueries();
    
    // The local instance is started before any session is created or any jar is imported into it.
    startOSB();
    
    resetHarvester();

    return readQueries();
  }

  private List<Set<Entity>> readQueries() throws Exception {
    final RemoteQuery remoteQuery = _configMgr.getRemoteQuery();
    final FileQuery[] fileQueries = _configMgr.getFileQueryArray();

    final List<Set<Entity>> result = new ArrayList<Set<Entity>>();

    // assertQueries guarantees exactly one kind of query, so the remote branch yields one set. The
    // file branch yields one set per file: two file queries with 2 and 3 files give five sets.
    if (remoteQuery != null) {
      result.add(readQuery(remoteQuery));
    } else {
      // iterate through queries
      for (final FileQuery fileQuery : fileQueries) {
        for (final String fileName : fileQuery.getFilesArray()) {
          final File file = new File(fileQuery.getRootDir(), fileName);

          // Local jars carry no passphrase, so null is passed for decryption.
          result.add(readQuery(file.toURI(), null, fileQuery.getArtifactStore()));
        }
      }
    }
    return result;
  }

  /**
   * Reads remote query and return collection of configurations. Uses management API
   * to read the OSB configuration then populate configurations.
   * 
   * @param query remote query that has connection and filter information
   * @return collection of read OSB configurations
   * @throws Exception
   */
  private Set<Entity> readQuery(final RemoteQuery query) throws Exception {
	LOGGER.debug("++ Starting reading remote query.");
	LOGGER.info(HarvesterText.INFO_READER_EXPORT_START.toString());

    // create ALSBConfigurationMBean
    final ALSBConfigurationMBean mbean =
        MBeanUtils.getMBean(ALSBConfigurationMBean.class, query);

    final Set<Ref> refs = new HashSet<Ref>();
    // With no project names the whole domain is exported. Otherwise each name becomes a project
    // ref, and duplicates collapse in the set.
    if (query.sizeOfProjectNameArray() == 0) {
      refs.add(Ref.DOMAIN);
    } else {
      for (final String name : query.getProjectNameArray()) {
        refs.add(Ref.makeProjectRef(name));
      }
    }

    // 130 random bits are written in base 32. The same value is used for export and for the later
    // import, so values encrypted in the jar can be read back.
    final String passphrase = "passphrase-" + new BigInteger(130, new SecureRandom()).toString(32);
    
    //export config jar from remote server
    LOGGER.debug("++ Exporting Config JAR from remote server.");
    final byte[] configJarBytes = mbean.export(refs, true, passphrase);

    // persist config jar file to disk
    final File configJarFile =
        FileUtils.newFile(MetadataManager.getInstance().getWorkDir(),
            "osbremote.jar");
    // The jar always gets the same file name in the work directory and is marked for cleanup when
    // the work directory is removed.
    MetadataManager.getInstance().markFileDirForDeletion(configJarFile);
    FileUtils.save(configJarFile, configJarBytes);

    final URI uri = configJarFile.toURI();
    LOGGER.info(HarvesterText.INFO_READER_EXPORT_DONE.toString());
    LOGGER.debug("++ Remote server config jar persisted at: " + uri.toString());
    
    return readQuery(uri, passphrase, query.getArtifactStore());
  }

  /**
   * Read config jar file from the provided URI and read OSB configurations.
   * 
   * @param uri URI to the config jar file
   * @param passphrase passphrase used to encrypt sensitive information in the jar file
   * @return collection of read OSB configuration
   * @throws Exception
   */
  private Set<Entity> readQuery(final URI uri, final String passphrase, final String artifactStore) throws Exception {
	LOGGER.debug("++ Starting reading config jar: " + uri.toString());
	  
    final ConfigService configService =
        ALSBConfigService.get().getConfigService();
    final SessionMBean sessionMBean = configService.getSessionMBean();

    final byte[] configJarBytes = ConfigJarUtils.readConfigJar(uri);

    // Each jar gets a fresh session named from the current time in milliseconds, so imports do not
    // share state.
    String session = "Harvester-" + System.currentTimeMillis();
    sessionMBean.createSession(session);
    try {
    	LOGGER.debug("++ Uploading config jar in session " + session);
      final ConfigMBean cfgMBean = configService.getConfigContext(session).getConfigMBean();

      //upload config jar into the config store
      LOGGER.info(HarvesterText.INFO_READER_IMPORT_START.toString());
      ConfigJarUtils.importConfigJar(configJarBytes, passphrase, cfgMBean);
      LOGGER.info(HarvesterText.INFO_READER_IMPORT_DONE.toString());
      
      //ensures the session is in a valid state
      LOGGER.debug("++ Asserting the session is in a valid state");
      ConfigJarUtils.assertSession(sessionMBean, session, cfgMBean);

      // A null project filter reads everything imported into the session.
      return OSBMetadataManager.get().read(session, null, artifactStore);
    } finally {
    	LOGGER.debug("++ Discarding temp session - " + session);
      // Runs in finally, so the temporary session is discarded even when the import, the check or
      // the read throws.
      sessionMBean.discardSession(session);
      LOGGER.debug("++ Finished reading config jar: " + uri.toString());
    }
  }

  /**
   * Sanitize queries and assert to ensure there is at least one query and the query
   * properties are set.
   * 
   * @throws Exception
   */
  private void assertQueries() throws Exception {
	LOGGER.debug("++ Assert Queries");
    //check if actual query exists
    final RemoteQuery remoteQuery = _configMgr.getRemoteQuery();
    FileQuery[] fileQueries = _configMgr.getFileQueryArray();
    // A null array is treated as empty so the length checks below work.
    if (fileQueries == null) {
      fileQueries = new FileQuery[0];
    }

    // No query at all and both kinds of query together are both errors.
    if ( (remoteQuery == null) && (fileQueries.length == 0) ) {
      throw new MetadataIntrospectionException(
          HarvesterText.ERROR_READER_MISSING_QUERY.toString());
    }
    if ( (remoteQuery != null) && (fileQueries.length > 0) ) {
      throw new MetadataIntrospectionException(
          HarvesterText.ERROR_READER_MULTIPLE_QUERY.toString());
    }

    // check remote query
    if (remoteQuery != null) {
      // sanitize query
      sanitizeQuery(remoteQuery);

      // validate server type
      final String serverType = remoteQuery.getServerType();
      // A missing server type is accepted; otherwise it must match "OSB", ignoring case.
      final boolean validServerType =
          (serverType == null) || ("OSB".equalsIgnoreCase(serverType));

      if (!validServerType) {
        throw new MetadataIntrospectionException(
            HarvesterText.ERROR_READER_INVALID_SERVER_TYPE.toString(new Object[] { serverType }));
      }

      // validate server connection
      try {
    	LOGGER.debug("++ Check connection to remote OSB server.");
        final ALSBConfigurationMBean mbean =
            MBeanUtils.getMBean(ALSBConfigurationMBean.class, remoteQuery);
        // The call serves as a connection probe. Any failure is rethrown with its message in the
        // error text.
        mbean.getSession();
        LOGGER.debug("++ Connection to server successful.");
      } catch (final Exception e) {
        throw new MetadataIntrospectionException(
            HarvesterText.ERROR_READER_CANNOT_CONNECT.toString(new Object[] { e.getMessage() }), e);
      }
    }

    // validate file query
    if (fileQueries.length > 0) {
      boolean queryFound = false;
      for (final FileQuery fileQuery : fileQueries) {
        // sanitize query
        sanitizeQuery(fileQuery);

        // Queries without files are skipped, so their root directory is not checked.
        if (fileQuery.sizeOfFilesArray() == 0) {
          continue;
        }

        // validate root dir
        File rootdir = null;

        rootdir = fileQuery.isSetRootDir() ? new File(fileQuery.getRootDir()) : null;

        final boolean validRootDir =
            (rootdir != null) && (rootdir.isDirectory()) && (rootdir.exists());
        if (!validRootDir) {
          throw new MetadataIntrospectionException(
              HarvesterText.ERROR_READER_INVALID_ROOT_DIR.toString(new Object[] { fileQuery.getRootDir() }));
        }

        // validate files
        for (final String fileName : fileQuery.getFilesArray()) {
          final File file = new File(rootdir, fileName);
          if (!file.isFile() || !file.exists()) {
            throw new MetadataIntrospectionException(
                HarvesterText.ERROR_READER_INVALID_FILE.toString(new Object[] { fileName }));
          }
          // Set only after a file passes its check, so it means at least one real file across all
          // queries.
          queryFound = true;
        }
      }

      // For example, queries that list no files all end up here.
      if (!queryFound) {
        throw new MetadataIntrospectionException(
            HarvesterText.ERROR_READER_EMPTY_FILE_QUERY.toString());
      }
    }
  }

  // remove all leading and trailing spaces of the query properties
  private void sanitizeQuery(final RemoteQuery query) {
    // Values are trimmed in place on the query objects, so the later reads see the trimmed names
    // and paths.
    if (query.isSetServerType()) {
      query.setServerType(query.getServerType().trim());
    }
    if (query.isSetArtifactStore()) {
      query.setArtifactStore(query.getArtifactStore().trim());
    }
    for (int i = 0; i < query.sizeOfProjectNameArray(); ++i) {
      query.setProjectNameArray(i, query.getProjectNameArray(i).trim());
    }
  }

  // remove all leading and trailing spaces of the query properties
  private void sanitizeQuery(final FileQuery query) {
    if (query.isSetArtifactStore()) {
      query.setArtifactStore(query.getArtifactStore().trim());
    }
    if (query.isSetRootDir()) {
      query.setRootDir(query.getRootDir().trim());
    }
    for (int i = 0; i < query.sizeOfFilesArray(); ++i) {
      query.setFilesArray(i, query.getFilesArray(i).trim());
    }
    if (query.isSetFileType()) {
      query.setFileType(query.getFileType().trim());
    }
  }


  /**
   * Clears cached policy URIs so that policy ids are resolved again for the sessions created in
   * this run.
   */
  private void resetHarvester() {
	LOGGER.debug("++ Resetting harvester in-memory state.");
    Handler.clearCache();
  }

  public void close() throws IOException {
    // do nothing
  }
  
  private void startOSB() throws Exception {
	  LOGGER.debug("++ Starting OSB");
	  OSBInstance.start();
	  LOGGER.debug("++ OSB Started");
  }

}
