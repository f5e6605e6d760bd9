/*
 * Shared helpers for the config tests. They start a standalone config service over a directory
 * with the Doc type registered and build Doc refs from slash-separated names. They also create a
 * resource together with any missing project and folders, and read a Doc back.
 */
package com.bea.wli.config;

import com.bea.wli.config.persistence.DefaultPersistenceHandlerFactory;
import com.bea.wli.config.persistence.SimpleLazyPersistenceHandlerFactory;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.spi.ProductInfo;
import com.bea.wli.config.standalone.StandaloneConfigService;
import com.bea.wli.config.task.impl.CreateLocationTask;
import com.bea.wli.config.task.impl.CreateResourceTask;

import java.io.File;

/** Starts config services over config directories the way the standalone starter does. */
final class ConfigTestSupport {

  private ConfigTestSupport() {
  }

  static ConfigService start(File configDir) throws Exception {
    return start(configDir, "1.0");
  }

  /**
   * Registers the Doc type def, starts the service, then its listeners; productVersion is the
   * version an export of this service carries, as the upgrader test sees with 0.9.
   */
  static ConfigService start(File configDir, String productVersion) throws Exception {
    ConfigService cs = StandaloneConfigService.createConfigService("none", "Test Kernel",
        new ProductInfo("Test", productVersion), configDir,
        new SimpleLazyPersistenceHandlerFactory(new DefaultPersistenceHandlerFactory()),
        new StandaloneConfigService.StandaloneSecurityProvider(), null);
    cs.registerTypeDef(new Doc.TypeDef());
    cs.start();
    cs.startListeners();
    return cs;
  }

  /**
   * Splits a path such as p/f/target into its names; the last name is the resource, the earlier
   * ones its project and folders.
   */
  static Ref doc(String fullName) {
    return Ref.makeRef(Doc.TYPE, Ref.getNames(fullName));
  }

  /** Creates the resource in the session, with its project and folders. */
  static void create(ConfigService cs, String session, Ref ref, Doc doc) throws Exception {
    // For p/f/target the loop checks p (i = 1) and then p/f (i = 2), creating each missing
    // location with default properties; the last name is left to createResource.
    for (int i = 1; i < ref.getNameCount(); i++) {
      String[] names = java.util.Arrays.copyOf(ref.getNames(), i);
      Ref loc = Ref.makeLocationRef(names);
      if (!cs.getConfigContext(session).exists(loc)) {
        CreateLocationTask.createLocation(cs, session, loc, LocationProperties.DEFAULT_PROPS);
      }
    }
    CreateResourceTask.createResource(cs, session, ref, doc);
  }

  /**
   * A null session reads the committed configuration.
   */
  static Doc read(ConfigService cs, String session, Ref ref) throws Exception {
    return (Doc) cs.getConfigContext(session).getResourceData(ref, false);
  }
}
