/*
 * Sets up the alert logger and alert store for the current platform role and tears them down
 * again. The constructor runs initDistributed, which picks local or distributed implementations.
 * On a runtime server it also binds both into JNDI under names prefixed with the server name. The
 * constructor then registers an AlertLog MBean over this manager when config management is
 * enabled. shutdown removes the JNDI bindings made by the runtime branch.
 */
package com.bea.alsb.alert.log;

import com.bea.alsb.alert.AlertStore;
import com.bea.alsb.alert.log.management.AlertLog;
import com.bea.alsb.alert.log.management.AlertLogMBean;
import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.ConfigService;

import javax.management.ObjectName;

import weblogic.diagnostics.archive.DataArchive;
import weblogic.i18n.logging.NonCatalogLogger;

public class AlertLogManager {

  private static final NonCatalogLogger log = new NonCatalogLogger("AlertLogManager");
  
  private AlertLogger alertLogger;
  private AlertStore alertStore;
  
  public AlertLogManager(final ConfigService configService,DataArchive pipelineAlertArchive,
      DataArchive slaAlertArchive) throws Exception {
    // Initialization runs first, so the logger and store are already set when the MBean is
    // registered over this manager.
    this.initDistributed(configService,pipelineAlertArchive,slaAlertArchive);
    Platform platform = PlatformFactory.get();
    if(platform.getInstanceConfiguration().isConfigManagementEnabled()){
      final ObjectName objectName = new ObjectName(AlertLogMBean.OBJECT_NAME);
      final AlertLogMBean mbean = new AlertLog(this);
      PlatformFactory.get().getMBeanService().register(objectName, mbean);
    }
  }

  public AlertLogger getAlertLogger() {
    return this.alertLogger;
  }

  public AlertStore getAlertStore() {
    return this.alertStore;
  }
  
  public synchronized void shutdown() {
    this.shutdownDistributed();
  }

  private void initDistributed(final ConfigService configService,
          DataArchive pipelineAlertArchive,DataArchive slaAlertArchive) throws Exception {
    final Platform platform = PlatformFactory.get();
    // Outside server mode both are local and nothing is published to JNDI.
    if (!platform.isServerMode()) {
      this.alertLogger = new LocalAlertLogger(pipelineAlertArchive,slaAlertArchive);
      this.alertStore = new LocalAlertStore(pipelineAlertArchive,slaAlertArchive);
    } else {
      // The runtime check comes before the admin check, so a server with the runtime enabled takes
      // this branch even if it is also the admin.
      if (platform.getInstanceConfiguration().isRuntimeEnabled()) {
        final String serverName = platform.getInstanceConfiguration().getInstanceName();
        this.alertLogger = new LocalAlertLogger(pipelineAlertArchive,slaAlertArchive);
        // Names are prefixed with the server name; for example, server ms1 binds
        // ms1.com.bea.alsb.internal.monitoring.alert.AlertLogService.
        platform.getJNDIService().rebind(
                makeJNDIName(serverName, "com.bea.alsb.internal.monitoring.alert.AlertLogService"),
                this.alertLogger);
        this.alertStore = new LocalAlertStore(pipelineAlertArchive,slaAlertArchive);
        platform.getJNDIService().rebind(
                makeJNDIName(serverName, "com.bea.alsb.internal.monitoring.alert.AlertStore"), 
                this.alertStore);
      } else if (platform.getServerConfiguration().isAdmin()) {
        // An admin without the runtime gets only a distributed logger and no store, so
        // getAlertStore returns null there.
        this.alertLogger = new DistributedAlertLogger(configService);
        this.alertStore = null;
      } else {
        throw new IllegalStateException();
      }
    }
  }

  private void shutdownDistributed() {
    final Platform platform = PlatformFactory.get();
    if (platform.isServerMode()) {
      if (platform.getInstanceConfiguration().isRuntimeEnabled()) {
        // Each unbind has its own try block, so a failure on the logger name still lets the store
        // name be unbound. Failures are only logged.
        try {
          final String serverName = platform.getInstanceConfiguration().getInstanceName();
          platform.getJNDIService().unbind(makeJNDIName(serverName, "com.bea.alsb.internal.monitoring.alert.AlertLogService"));
        } catch (Exception e) {
          log.error("Failed to unbind AlertLogger");
        }
        try {
          final String serverName = platform.getInstanceConfiguration().getInstanceName();
          platform.getJNDIService().unbind(makeJNDIName(serverName, "com.bea.alsb.internal.monitoring.alert.AlertStore"));
        } catch (Exception e) {
          log.error("Failed to unbind AlertStore");
        }
      } else if (platform.getServerConfiguration().isAdmin()) {
      } else {
        throw new IllegalStateException();
      }
    }
  }

  private static String makeJNDIName(final String server, final String jndiName) {
    return server + "." + jndiName;
  }
}
