/*
 * Starts one offline OSB runtime per process and opens and discards configuration sessions on it.
 * start() reads the weblogic.home and osb.home system properties, makes a fresh timestamped
 * directory under java.io.tmpdir with an OSB11gConfig child, and starts an OfflineALSBStarter on
 * that directory. Once INSTANCE is set, later start() calls return early. The session methods
 * reach the configuration through ALSBConfigService rather than through INSTANCE. All public
 * methods synchronize on the class, so starts and session changes never overlap.
 */
package com.bea.alsb.tools.configjar.container;

import com.bea.alsb.offline.OfflineALSBStarter;
import com.bea.alsb.offline.OfflineConfigParams;
import com.bea.alsb.tools.configjar.ConfigJarException;
import com.bea.alsb.tools.configjar.ConfigJarLogger;
import com.bea.alsb.tools.configjar.ConfigJarText;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.util.IOUtils;

import java.io.File;
import java.io.IOException;
import java.security.AccessController;

import sun.security.action.GetPropertyAction;

public class OSBInstance {

  /**
   * Outside a running start() call, a non-null value means the offline runtime started
   * successfully; start() resets it to null when the start throws.
   */
  private static OfflineALSBStarter INSTANCE;

  private OSBInstance() {
  }

  /**
   * Both home properties are checked before any directory is created, so a missing property leaves
   * nothing on disk. Failures to clear the config directory or to start the runtime are logged and
   * rethrown wrapped in ConfigJarException.
   */
  public static synchronized void start() throws ConfigJarException {
    if (INSTANCE != null) {
      ConfigJarLogger.debug("++ skipping starting OSB, it is already initialized.");
      return;
    }

    ConfigJarLogger.debug("++ Starting OSB offline instance.");

    String wlsHome = System.getProperty("weblogic.home");
    if (wlsHome == null) {
      throw new ConfigJarException(ConfigJarText.ERROR_FWK_MISSING_WL_HOME);
    }

    String osbHome = System.getProperty("osb.home");
    if (osbHome == null) {
      throw new ConfigJarException(ConfigJarText.ERROR_FWK_MISSING_OSB_HOME);
    }

    File osbHomeDir = new File(osbHome);
    // The parent directory name carries a timestamp, so it is normally new; the delete clears
    // anything already at this path before the runtime uses it.
    File configDir = new File(createTempDir(), "OSB11gConfig");
    try {
      IOUtils.delete(configDir, true);
    } catch (IOException ioe) {
      ConfigJarLogger.error(ioe);
      throw new ConfigJarException(ioe,
                                   ConfigJarText.ERROR_OSB_INSTANCE_DELETE_CONFIG_DIR,
                                   configDir.getPath());
    }
    ConfigJarLogger.info(ConfigJarText.INFO_OSB_INSTANCE_CREATED_CONFIG_DIR,
                         configDir.getPath());

    // The instance is assigned before it is started; a failed start clears it so a later call retries.
    INSTANCE = new OfflineALSBStarter(osbHomeDir, configDir);
    INSTANCE.setConfigParams(new OfflineConfigParams(false, false,
                                                     OSBInstance.class.getClassLoader()));

    try {
      ConfigJarLogger.debug("++ Starting OSB offline instance: configfwk.start()");
      INSTANCE.start();
    } catch (Exception e) {
      INSTANCE = null;
      ConfigJarLogger.error(e);
      throw new ConfigJarException(e, ConfigJarText.ERROR_FWK_OSB_INSTANCE_START,
                                   e.getMessage());
    }
    ConfigJarLogger.info(ConfigJarText.INFO_OSB_INSTANCE_STARTED);
    ConfigJarLogger.debug("++ OSB offline instance started.");
  }

  /**
   * The session must exist before getConfigContext(session) can be used on it. Any default project
   * is then deleted, so the new session starts without it.
   */
  public static synchronized void createSession(String session) throws Exception {
    ConfigService configService = ALSBConfigService.get().getConfigService();
    SessionMBean sessionbean = configService.getSessionMBean();
    sessionbean.createSession(session);
    ConfigMBean configbean = configService.getConfigContext(session).getConfigMBean();
    if (configbean.exists(Ref.DEFAULT_PROJECT_REF)) {
      configbean.deleteProject(Ref.DEFAULT_PROJECT_REF.getProjectName());
    }
  }

  /**
   * A name with no existing session is skipped, so a repeated discard of the same name does
   * nothing.
   */
  public static synchronized void discardSession(String session) throws Exception {
    ConfigService configService = ALSBConfigService.get().getConfigService();
    SessionMBean sessionbean = configService.getSessionMBean();
    if (sessionbean.sessionExists(session)) {
      sessionbean.discardSession(session);
    }
  }


  /**
   * Reads java.io.tmpdir inside doPrivileged and appends the current millisecond count, e.g.
   * tmpdir /tmp at 12345 ms gives /tmp/osbinstance12345.
   */
  private static File createTempDir() {
    String tmpDirStr =
      AccessController.doPrivileged(new GetPropertyAction("java.io.tmpdir"));
    File tmpDir = new File(tmpDirStr);
    tmpDir = new File(tmpDir, "osbinstance" + System.currentTimeMillis());
    tmpDir.mkdirs();
    return tmpDir;
  }
}
