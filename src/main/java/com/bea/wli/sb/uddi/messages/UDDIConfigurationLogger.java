package com.bea.wli.sb.uddi.messages;

import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Catalog messages of the configuration of UDDI registries. Each Loggable method builds the message
 * without logging it; the others log it.
 */
public class UDDIConfigurationLogger {
  private static final String LOCALIZER_CLASS = "com.bea.wli.sb.uddi.messages.UDDIConfigurationLogLocalizer";

  /** Holds the registered logger and looks it up again whenever the registry changes. */
  private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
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

  private static MessageLogger findMessageLogger() {
    return MessageLoggerRegistry.findMessageLogger(UDDIConfigurationLogger.class.getName());
  }

  private static Loggable loggable(String id, Object... args) {
    return new Loggable(id, args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        UDDIConfigurationLogger.class.getClassLoader());
  }

  public static Loggable errorConnectingToRegistryLoggable(Exception arg0) {
    return loggable("394500", arg0);
  }

  public static String errorConnectingToRegistry(Exception arg0) {
    Loggable l = errorConnectingToRegistryLoggable(arg0);
    l.log();
    return l.getId();
  }
}
