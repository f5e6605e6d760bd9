package com.bea.wli.sb.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;

/**
 * Catalog messages of the bus's services. Each method logs its message and returns its id.
 */
public class ServicesLogger {
  private static final String LOCALIZER_CLASS = "com.bea.wli.sb.messages.ServicesLogLocalizer";

  private static MessageLogger findMessageLogger() {
    return MessageLoggerRegistry.findMessageLogger(ServicesLogger.class.getName());
  }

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

  public static String exception(String arg0, Exception arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("386000", args,
        LOCALIZER_CLASS, ServicesLogger.class.getClassLoader()));
    return "386000";
  }
}
