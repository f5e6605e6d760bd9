/*
 * Sends numbered flow transport messages to the WebLogic logging system through the MessageLogger
 * registered under this class's name. A nested holder looks that logger up once, when it is first
 * used, and looks it up again each time the registry reports a change, so every call reads
 * whichever logger is current. The message methods pack their parameters into an argument array in
 * declaration order. They name each message by an id string plus the localizer class and this
 * class's loader. The logging variant hands a CatalogMessage to the logger; the Loggable variant
 * captures the same data for later use.
 */
package com.bea.alsb.flow.transport;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Catalog messages of the flow transport provider. Each message has a pair of methods sharing one id: the plain
 * one logs at once and returns the id, the ...Loggable one builds the message without logging it.
 */
public class FlowTransportLogger {
  /**
   * The localizer is identified by class name only; it is passed alongside this class's class
   * loader in every message, so the two must stay consistent.
   */
  private static final String LOCALIZER_CLASS = "com.bea.alsb.flow.transport.FlowTransportLogLocalizer";

  /**
   * The registry key is this class's fully qualified name, so the logger must be registered under
   * exactly that name to be found.
   */
  private static MessageLogger findMessageLogger() {
    return MessageLoggerRegistry.findMessageLogger(FlowTransportLogger.class.getName());
  }

  /** Holds the registered logger and looks it up again whenever the registry changes. */
  private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
    /**
     * Created when the holder class is first initialized, which happens on the first message call,
     * and the JVM runs that initialization once, even with concurrent callers.
     */
    private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();

    /**
     * Reassigned on every registry update; methods read it at call time, so a Loggable keeps the
     * logger that was current when it was built.
     */
    private MessageLogger messageLogger;

    private MessageLoggerInitializer() {
      // The first lookup happens before the listener is registered, so the field holds a value
      // from construction and later updates replace it.
      messageLogger = findMessageLogger();
      MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
    }

    /**
     * Called by the registry after a change; it refreshes the cached logger with a new lookup by
     * the same name.
     */
    public void messageLoggerRegistryUpdated() {
      messageLogger = findMessageLogger();
    }
  }

  /**
   * For example, appListenerInit(e) builds args {e}, logs message "2031500" with them and returns
   * "2031500". The id literal appears twice here and once in the Loggable variant, and all three
   * must match.
   */
  public static String appListenerInit(Throwable arg0) {
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031500", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031500";
  }

  /**
   * Builds the message without logging it; the Loggable carries the same id and arguments as
   * appListenerInit.
   */
  public static Loggable appListenerInitLoggable(Throwable arg0) {
    Object[] args = new Object[] { arg0 };
    return new Loggable("2031500", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }

  public static String unexpectedBinding(String arg0) {
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031501", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031501";
  }

  public static Loggable unexpectedBindingLoggable(String arg0) {
    Object[] args = new Object[] { arg0 };
    return new Loggable("2031501", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }

  /**
   * A message without parameters still gets an empty array, not null, so the message and Loggable
   * constructors always receive an argument array.
   */
  public static String noEndpoint() {
    Object[] args = new Object[] {};
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031502", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031502";
  }

  public static Loggable noEndpointLoggable() {
    Object[] args = new Object[] {};
    return new Loggable("2031502", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }

  public static String senderNotSupported(String arg0) {
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031503", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031503";
  }

  public static Loggable senderNotSupportedLoggable(String arg0) {
    Object[] args = new Object[] { arg0 };
    return new Loggable("2031503", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }

  /**
   * The two strings are placed in the array in order, becoming arguments 0 and 1 of message
   * "2031504".
   */
  public static String requestMetadataType(String arg0, String arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031504", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031504";
  }

  public static Loggable requestMetadataTypeLoggable(String arg0, String arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031504", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }

  /**
   * The Throwable travels as the second element of the argument array, like any other argument,
   * rather than through a separate parameter.
   */
  public static String responseMetadataErrorOnResponse(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031505", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031505";
  }

  public static Loggable responseMetadataErrorOnResponseLoggable(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031505", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }

  public static String responseMetadataErrorOnFault(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031506", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031506";
  }

  public static Loggable responseMetadataErrorOnFaultLoggable(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031506", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }

  /**
   * Same two-argument shape as the other conversion errors: a string at position 0 and the cause
   * at position 1.
   */
  public static String msgToSrcConvError(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031507", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031507";
  }

  public static Loggable msgToSrcConvErrorLoggable(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031507", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }

  public static String faultToSrcConvError(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031508", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031508";
  }

  public static Loggable faultToSrcConvErrorLoggable(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031508", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }

  public static String serverFaultToSrcConvError(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031509", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031509";
  }

  public static Loggable serverFaultToSrcConvErrorLoggable(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031509", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }

  /**
   * Logs "2031510" with the string and the Throwable, then returns that id.
   */
  public static String replyDispatchError(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031510", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031510";
  }

  public static Loggable replyDispatchErrorLoggable(String arg0, Throwable arg1) {
    Object[] args = new Object[] { arg0, arg1 };
    return new Loggable("2031510", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }

  /**
   * The single string argument is the only element of the array for "2031511".
   */
  public static String unexpectedProviderConfig(String arg0) {
    Object[] args = new Object[] { arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031511", args, LOCALIZER_CLASS,
        FlowTransportLogger.class.getClassLoader()));
    return "2031511";
  }

  /**
   * Paired with unexpectedProviderConfig; it uses the same id, "2031511", and the same one-element
   * argument array, but nothing is logged until the caller uses the returned Loggable.
   */
  public static Loggable unexpectedProviderConfigLoggable(String arg0) {
    Object[] args = new Object[] { arg0 };
    return new Loggable("2031511", args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger,
        FlowTransportLogger.class.getClassLoader());
  }
}
