package com.bea.wli.config.standalone;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.persistence.PersistenceHandlerFactory;
import com.bea.wli.config.spi.ProductInfo;
import com.bea.wli.config.spi.SecurityProvider;

import java.io.File;

/**
 * A config service running on its own, without an application server: its configuration is kept
 * in a config directory of this machine.
 */
public class StandaloneConfigService extends ConfigService {

  /** The caller is the user running this process. */
  public static class StandaloneSecurityProvider implements SecurityProvider {
    public String getCurrentUser() {
      return System.getProperty("user.name");
    }
  }

  protected StandaloneConfigService(String nodeName, String appName, ProductInfo productInfo, File configDir,
                                    PersistenceHandlerFactory persistenceFactory, SecurityProvider security,
                                    ClassLoader classLoader) {
    super(nodeName, appName, productInfo, configDir, persistenceFactory, security, classLoader);
  }

  /**
   * Creates the config service. Register the resource types, then call {@link #start()} to load
   * the configuration and {@link #startListeners()} to start the listeners.
   *
   * @param classLoader loader of the classes of persisted values, or null for the thread's
   */
  public static ConfigService createConfigService(String nodeName, String appName, ProductInfo productInfo,
                                                  File configDir, PersistenceHandlerFactory persistenceFactory,
                                                  SecurityProvider security, ClassLoader classLoader) {
    return new StandaloneConfigService(nodeName, appName, productInfo, configDir, persistenceFactory, security,
                                       classLoader);
  }
}
