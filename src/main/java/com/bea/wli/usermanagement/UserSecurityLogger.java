/*
 * Builds Loggable objects for fixed catalog message ids. Each carries its arguments, the localizer
 * class name, the current registered logger and this class's loader. The logger comes from a
 * lazily created holder that looks it up by this class's name and looks it up again on every
 * registry update, so each Loggable gets whatever the last lookup found.
 */
package com.bea.wli.usermanagement;

import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Catalog messages of the management of users and groups. Each Loggable method builds the message
 * without logging it.
 */
public class UserSecurityLogger {
  private static final String LOCALIZER_CLASS = "com.bea.wli.usermanagement.UserSecurityLogLocalizer";

  /** Holds the registered logger and looks it up again whenever the registry changes. */
  private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
    /**
     * Created when the holder class is first used, that is on the first loggable call, so the
     * lookup and the listener registration happen once per class loader.
     */
    private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
    private MessageLogger messageLogger;

    private MessageLoggerInitializer() {
      messageLogger = findMessageLogger();
      // Registering keeps the field in step with registry changes made after this first lookup.
      MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
    }

    public void messageLoggerRegistryUpdated() {
      messageLogger = findMessageLogger();
    }
  }

  private static MessageLogger findMessageLogger() {
    return MessageLoggerRegistry.findMessageLogger(UserSecurityLogger.class.getName());
  }

  /**
   * Arguments are passed in the order given, so each public method's parameter order is the order
   * in which its catalog message fills them in.
   */
  private static Loggable loggable(String id, Object... args) {
    return new Loggable(id, args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        UserSecurityLogger.class.getClassLoader());
  }

  public static Loggable operationNotSupportedLoggable(String arg0, String arg1, String arg2) {
    return loggable("473000", arg0, arg1, arg2);
  }

  public static Loggable notEnoughPrivilegesLoggable(String arg0, String arg1, String arg2) {
    return loggable("473001", arg0, arg1, arg2);
  }

  public static Loggable userManagementErrorLoggable(String arg0, String arg1, String arg2, String arg3) {
    return loggable("473002", arg0, arg1, arg2, arg3);
  }

  public static Loggable userExistsLoggable(String arg0, String arg1) {
    return loggable("473003", arg0, arg1);
  }

  public static Loggable groupExistsLoggable(String arg0, String arg1) {
    return loggable("473004", arg0, arg1);
  }

  public static Loggable invalidNameLoggable(String arg0) {
    return loggable("473005", arg0);
  }

  public static Loggable invalidPasswordLoggable(String arg0, String arg1) {
    return loggable("473006", arg0, arg1);
  }
}
