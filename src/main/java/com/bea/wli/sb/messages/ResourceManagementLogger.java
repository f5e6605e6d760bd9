/*
 * Six resource-management messages, each with a fixed id and one string argument, all follow the
 * same path. The argument goes into an array, and a CatalogMessage is built from the id, that
 * array, the localizer class name and this class's loader. The message then goes to whichever
 * MessageLogger the registry currently holds for this class. That logger lives in a nested holder,
 * which is created on first use and kept current by listening for registry updates.
 */
package com.bea.wli.sb.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;

/**
 * Catalog messages of the bus's resource management: the modules of resource types being
 * initialized and their services started and shut down. Each method logs its message and returns its id.
 */
public class ResourceManagementLogger {
  /**
   * The class is named here, not loaded, so each CatalogMessage can resolve its localized text
   * through the class loader passed beside it.
   */
  private static final String LOCALIZER_CLASS =
      "com.bea.wli.sb.messages.ResourceManagementLogLocalizer";

  /**
   * The lookup is keyed by this class's fully qualified name, so the logger must be registered
   * under that name.
   */
  private static MessageLogger findMessageLogger() {
    return MessageLoggerRegistry.findMessageLogger(ResourceManagementLogger.class.getName());
  }

  /** Holds the registered logger and looks it up again whenever the registry changes. */
  private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
    /**
     * Created when a log method first touches the holder; class initialization runs this
     * constructor once.
     */
    private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
    private MessageLogger messageLogger;

    /**
     * The lookup runs before the listener is added, so the field is set even if no update ever
     * arrives.
     */
    private MessageLoggerInitializer() {
      messageLogger = findMessageLogger();
      MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
    }

    /**
     * Swaps in the logger the registry now holds, so later messages go to it.
     */
    public void messageLoggerRegistryUpdated() {
      messageLogger = findMessageLogger();
    }
  }

  public static String initializingModuleTypes(String arg0) {
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("390001", args,
        LOCALIZER_CLASS, ResourceManagementLogger.class.getClassLoader()));
    // The same literal as the message id above; each method here returns its own id.
    return "390001";
  }

  public static String initializedModuleTypes(String arg0) {
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("390002", args,
        LOCALIZER_CLASS, ResourceManagementLogger.class.getClassLoader()));
    return "390002";
  }

  public static String startingModuleServices(String arg0) {
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("390003", args,
        LOCALIZER_CLASS, ResourceManagementLogger.class.getClassLoader()));
    return "390003";
  }

  public static String startedModuleServices(String arg0) {
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("390004", args,
        LOCALIZER_CLASS, ResourceManagementLogger.class.getClassLoader()));
    return "390004";
  }

  public static String shuttingDownModuleServices(String arg0) {
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("390005", args,
        LOCALIZER_CLASS, ResourceManagementLogger.class.getClassLoader()));
    return "390005";
  }

  public static String shutDownModuleServices(String arg0) {
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("390006", args,
        LOCALIZER_CLASS, ResourceManagementLogger.class.getClassLoader()));
    return "390006";
  }
}
