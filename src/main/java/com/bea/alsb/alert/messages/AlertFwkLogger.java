/*
 * Logs the alerting framework's shutdown-failure catalog messages through the message logger
 * registered under this class's name, then returns each message id. The nested initializer looks
 * the logger up on first use and listens to the registry, so a later registration replaces the
 * cached logger.
 */
package com.bea.alsb.alert.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;

/**
 * Catalog messages of the alerting framework's start and shutdown. Each method logs its message and
 * returns its id.
 */
public class AlertFwkLogger {
  /**
   * The localizer class is given to every CatalogMessage together with this class's loader, which
   * is used to load it.
   */
  private static final String LOCALIZER_CLASS = "com.bea.alsb.alert.messages.AlertFwkLogLocalizer";

  private static MessageLogger findMessageLogger() {
    return MessageLoggerRegistry.findMessageLogger(AlertFwkLogger.class.getName());
  }

  /** Holds the registered logger and looks it up again whenever the registry changes. */
  private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
    /**
     * The class is initialized on the first access to INSTANCE, so the lookup and the listener
     * registration happen on the first log call.
     */
    private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
    private MessageLogger messageLogger;

    private MessageLoggerInitializer() {
      messageLogger = findMessageLogger();
      MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
    }

    public void messageLoggerRegistryUpdated() {
      messageLogger = findMessageLogger();
    }
  }

  private static String log(String id, Object... args) {
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage(id, args, LOCALIZER_CLASS,
        AlertFwkLogger.class.getClassLoader()));
    // The id is returned unchanged, for example "394100" for the SLA alert manager message.
    return id;
  }

  public static String failedToShutdownSLAAlertManager(Exception arg0) {
    return log("394100", arg0);
  }

  public static String failedToShutdownPipelineAlertManager(Exception arg0) {
    return log("394101", arg0);
  }

  public static String failedToShutdownAlertLogManager(Exception arg0) {
    return log("394102", arg0);
  }
}
