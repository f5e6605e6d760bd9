/*
 * Logs numbered catalog messages through the MessageLogger registered under this class's name,
 * with texts supplied by the localizer class named below. Each id has two methods that build the
 * same argument array: one logs at once and returns the id, the other returns a Loggable so the
 * caller can log it later. The logger is looked up inside the nested holder class on first use and
 * looked up again whenever the registry reports a change.
 */
package com.bea.wli.config.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Catalog messages of the configuration framework. Each message has a method that logs it and
 * returns its id, and a ...Loggable method that builds it without logging.
 */
public class ConfigLogger {

  /**
   * This is the localizer class, given by name; every message also passes this class's class
   * loader.
   */
  private static final String LOCALIZER_CLASS = "com.bea.wli.config.messages.ConfigLoggerLocalizer";

  private static MessageLogger findMessageLogger() {
    // The lookup uses this class's fully qualified name, so a logger must be registered under that
    // name.
    return MessageLoggerRegistry.findMessageLogger(ConfigLogger.class.getName());
  }

  private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
    /**
     * This is the holder idiom: the JVM initializes INSTANCE only when a log method first touches
     * it, so the lookup and the listener registration happen on the first message, not when
     * ConfigLogger is loaded.
     */
    private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();

    private MessageLogger messageLogger;

    private MessageLoggerInitializer() {
      messageLogger = findMessageLogger();
      // Registering as a listener keeps messageLogger current when loggers are added or replaced
      // after the first lookup.
      MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
    }

    public void messageLoggerRegistryUpdated() {
      // The logger is looked up again by name on each registry update, so later messages go to the
      // current logger.
      messageLogger = findMessageLogger();
    }
  }

  public static String sessionUpdateErrors(String arg0) {
    // The order of the arguments must match the catalog entry for this id.
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
        new CatalogMessage("2040000", args, LOCALIZER_CLASS, ConfigLogger.class.getClassLoader()));
    // The returned id is the one just logged, so callers can record it or compare against it.
    return "2040000";
  }

  public static Loggable sessionUpdateErrorsLoggable(String arg0) {
    Object[] args = new Object[] { arg0 };
    // The logger is read from the holder when the Loggable is built, and nothing is logged at this
    // point.
    return new Loggable("2040000", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
                        ConfigLogger.class.getClassLoader());
  }

  public static String failedToLoadResource(String arg0, Throwable arg1) {
    // This follows the same pattern as above with id 2040001, and the Throwable is passed as the
    // second message argument.
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
        new CatalogMessage("2040001", args, LOCALIZER_CLASS, ConfigLogger.class.getClassLoader()));
    return "2040001";
  }

  public static Loggable failedToLoadResourceLoggable(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2040001", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
                        ConfigLogger.class.getClassLoader());
  }

  public static String listenerFailed(String arg0, Throwable arg1) {
    // The pattern is the same with id 2040002, and the Throwable is passed as the second argument.
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
        new CatalogMessage("2040002", args, LOCALIZER_CLASS, ConfigLogger.class.getClassLoader()));
    return "2040002";
  }

  public static Loggable listenerFailedLoggable(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2040002", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
                        ConfigLogger.class.getClassLoader());
  }

  public static String failedToPersist(String arg0, Throwable arg1) {
    // The pattern is the same with id 2040003, and the Throwable is passed as the second argument.
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
        new CatalogMessage("2040003", args, LOCALIZER_CLASS, ConfigLogger.class.getClassLoader()));
    return "2040003";
  }

  public static Loggable failedToPersistLoggable(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2040003", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
                        ConfigLogger.class.getClassLoader());
  }

  public static String sessionCommitted(String arg0) {
    // The pattern is the same with id 2040004 and a single string argument.
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
        new CatalogMessage("2040004", args, LOCALIZER_CLASS, ConfigLogger.class.getClassLoader()));
    return "2040004";
  }

  public static Loggable sessionCommittedLoggable(String arg0) {
    Object[] args = new Object[] { arg0 };
    return new Loggable("2040004", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
                        ConfigLogger.class.getClassLoader());
  }

  public static String configLoaded(String arg0, String arg1) {
    // The pattern is the same with id 2040005 and two string arguments in catalog order.
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(
        new CatalogMessage("2040005", args, LOCALIZER_CLASS, ConfigLogger.class.getClassLoader()));
    return "2040005";
  }

  public static Loggable configLoadedLoggable(String arg0, String arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2040005", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
                        ConfigLogger.class.getClassLoader());
  }
}
