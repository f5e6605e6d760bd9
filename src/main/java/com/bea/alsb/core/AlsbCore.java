/*
 * Eclipse plugin activator that starts the core services when the bundle starts and stops some of
 * them when it stops. It also offers static helpers for logging, reading plugin properties,
 * building CoreException objects and reaching each service singleton. The constructor saves the
 * instance in a static field, and every helper that logs or reads properties goes through
 * getPlugin(). Those helpers therefore need the platform to have constructed the plugin first.
 * start runs preStart, then the config service, then the other services in a fixed order. stop
 * shuts down its services in the reverse of their start order, with the config service last,
 * before calling the superclass.
 */
package com.bea.alsb.core;

import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.core.internal.config.service.AlsbConfigService;
import com.bea.alsb.core.internal.config.synchronize.SynchronizerService;
import com.bea.alsb.core.internal.containers.ContainerService;
import com.bea.alsb.core.internal.namespace.NamespaceService;
import com.bea.alsb.core.internal.projects.ProjectService;
import com.bea.alsb.core.internal.repositories.RepositoryService;
import com.bea.alsb.core.internal.resources.CustomResourceService;
import com.bea.alsb.core.internal.resources.ResourceMetadataService;
import com.bea.alsb.core.internal.resources.ResourceService;
import com.bea.alsb.core.internal.resources.ResourceTypeCatalog;
import com.bea.alsb.core.internal.resources.TransportService;
import com.bea.alsb.core.internal.variables.VariableService;
import com.bea.alsb.core.namespace.INamespaceService;
import com.bea.alsb.core.projects.IProjectService;
import com.bea.alsb.core.repositories.IRepositoryService;
import com.bea.alsb.core.resources.ICustomResourceService;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.alsb.core.resources.ITransportService;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerService;
import com.bea.alsb.core.variables.IVariableService;
import com.bea.wli.ide.xquery.core.engine.compiler.DefaultContextProvider;
import com.bea.wli.sb.stages.functions.CustomXPathFunctionManager;
import com.bea.wli.sb.uddi.registry.helper.UDDICheckURLs;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

import weblogic.descriptor.DescriptorManager;
import weblogic.xml.query.xdbc.Context;

/**
 * This is the main plugin class.
 */
public final class AlsbCore extends Plugin {

  public static final String PLUGIN_ID = "com.bea.alsb.core";

  public static final String NATURE_ID = PLUGIN_ID + ".natures.alsb";

  public static final String CONTAINER_NATURE_ID = NATURE_ID + ".container";

  public static final String PROJECT_NATURE_ID = NATURE_ID + ".project";

  public static final String MARKER_CONFLICT_ID = AlsbCore.PLUGIN_ID + ".markers.conflict";

  public static final String MARKER_SYNC_ID = AlsbCore.PLUGIN_ID + ".markers.synchronizer";

  public static final String STAGES_EXTPOINT_ID = AlsbCore.PLUGIN_ID + ".stages";

  public static final String TRANSPORT_EXTPOINT_ID = AlsbCore.PLUGIN_ID + ".transports";

  public static final String RESOURCE_EXTPOINT_ID = AlsbCore.PLUGIN_ID + ".resources";

  public static final String CONTAINER_MODULE_ID = "bea.alsb.container.module";

  public static final String PROJECT_MODULE_ID = "bea.alsb.project.module";

  public static final String CONTENT_TYPE_BASE = AlsbCore.PLUGIN_ID + ".resources.content-type";

  public static final String CONTENT_TYPE_CUSTOM = AlsbCore.PLUGIN_ID
      + ".resources.custom.content-type";

  /**
   * Set only by the constructor and null until then, so getPlugin returns null and the logging and
   * property helpers throw NullPointerException if called earlier.
   */
  private static Plugin ALSB_CORE_PLUGIN = null;

  public AlsbCore() {
    super();
    ALSB_CORE_PLUGIN = this;
  }

  public static Plugin getPlugin() {
    return ALSB_CORE_PLUGIN;
  }

  @Override
  public void start(BundleContext context) throws Exception {
    // The superclass starts first so that the bundle and its context are ready before any service
    // reads them.
    super.start(context);

    // Runs before the config service so that the classes it creates are already initialized when
    // the services below use them.
    preStart();
    AlsbConfigService.instance().start(context);

    ResourceTypeCatalog.start();
    // Called only for its side effect of creating the project service; the returned instance is
    // discarded.
    ProjectService.getService();

    ContainerService.start();
    ConfigContextManager.start();
    SynchronizerService.start();

    ResourceMetadataService.start();
    ResourceService.start();
    TransportService.start();

    RepositoryService.start();
    NamespaceService.start();
    VariableService.start();
  }

  private void preStart() throws Exception {
    // force early initialization of these classes
    new DefaultContextProvider();
    new Context();

    // setting the thread class loader to the one with the classes while
    // the descriptor manager is created.
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    // Saves the caller's loader first so the finally block can restore it whether or not
    // DescriptorManager construction throws.
    try {
      Thread.currentThread().setContextClassLoader(UDDICheckURLs.class.getClassLoader());
      new DescriptorManager();
    } finally {
      // Restoring here keeps the changed loader from leaking to later work on this thread.
      Thread.currentThread().setContextClassLoader(cl);
    }
  }

  @Override
  public void stop(BundleContext context) throws Exception {

    // Variables and namespaces stop first because they started last.
    VariableService.stop();
    NamespaceService.stop();
    ConfigContextManager.stop();
    ContainerService.stop();
    AlsbConfigService.instance().stop(context);

    super.stop(context);
  }

  public static String getPluginProperty(final String property) {
    // ResourceBundle.getString throws MissingResourceException when the key is absent, so callers
    // must pass a key that exists in the bundle.
    return Platform.getResourceBundle(getPlugin().getBundle()).getString(property);
  }

  public static void log(IStatus status) {
    getPlugin().getLog().log(status);
  }

  public static void logError(String message, Throwable throwable) {
    // If the throwable's message is added, "Save failed" with a throwable whose message is "disk
    // full" is logged as "Save failed: disk full". A throwable with a null message gives "Save
    // failed: null".
    String msg = message;
    if (throwable != null) {
      msg += ": " + throwable.getMessage();
    }

    // The severity is ERROR, while the status code stays OK; the throwable is kept so the log
    // records its stack trace.
    log(new Status(IStatus.ERROR, getPlugin().getBundle().getSymbolicName(), IStatus.OK, msg,
        throwable));
  }

  public static void logInfo(String message) {
    log(new Status(IStatus.INFO, getPlugin().getBundle().getSymbolicName(), IStatus.OK, message,
        null));
  }

  public static CoreException newCoreException(String message, Throwable t) {
    String msg = message;
    // A null message falls back to the throwable's message, and then to the empty string. This
    // means t must not be null whenever message is null.
    if (msg == null) {

      if (t.getMessage() != null) {
        msg = t.getMessage();
      }
      else {
        msg = "";
      }
    }

    // Unlike the logging helpers, this uses the fixed PLUGIN_ID and code -1, so it never calls
    // getPlugin and works before the plugin exists.
    IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, -1, msg, t);
    return new CoreException(status);
  }

  /*
   * Service accessor methods
   */

  public static IResourceTypeCatalog getResourceTypeCatalog() {
    // Each accessor returns the service's own singleton via instance(), getService() or get(), and
    // creates no new service.
    return ResourceTypeCatalog.instance();
  }

  public static IResourceService getResourceService() {
    return ResourceService.instance();
  }

  public static ISynchronizerService getSynchronizerService() {
    return SynchronizerService.getService();
  }

  public static IResourceMetadataService getResourceMetadataService() {
    return ResourceMetadataService.instance();
  }

  public static ITransportService getTransportService() {
    return TransportService.instance();
  }

  public static ICustomResourceService getCustomResourceService() {
    return CustomResourceService.instance();
  }

  public static IContainerService getContainerService() {
    return ContainerService.getService();
  }

  public static IProjectService getProjectService() {
    return ProjectService.getService();
  }

  public static IRepositoryService getRepositoryService() {
    return RepositoryService.instance();
  }

  public static INamespaceService getNamespaceService() {
    return NamespaceService.getService();
  }

  public static IVariableService getVariableService() {
    return VariableService.getService();
  }

  public static CustomXPathFunctionManager getCustomXPathFunctionManager() {
    return CustomXPathFunctionManager.get();
  }
}
