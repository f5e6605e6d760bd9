/*
 * Exposes a fixed set of catalog log messages as static methods, each message in two forms: one
 * that logs at once and returns the message ID, and a Loggable variant that only packages the same
 * ID, arguments, localizer class name and logger for the caller to use later. Each method copies
 * its parameters into an Object array in parameter order and reads the shared logger from
 * MessageLoggerInitializer.INSTANCE. That holder is set up the first time any method touches it.
 * It looks up the logger registered under this class's fully qualified name and repeats the lookup
 * whenever the registry reports an update. Callers need no setup call before logging.
 */
package com.bea.alsb.flow.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Stateless facade: every public method is static and reaches the logger only through the nested
 * holder, so no instance of this class is needed or created here.
 */
public class KernelLogLogger {
  /**
   * Fully qualified name of the localizer class, passed by name with every CatalogMessage and
   * Loggable; the text for each message ID is resolved through that class, not here.
   */
  private static final String LOCALIZER_CLASS =
      "com.bea.alsb.flow.messages.KernelLogLogLocalizer";

  /**
   * Looks the logger up by this class's own fully qualified name, so renaming or moving the class
   * changes which registry entry is found.
   */
  private static MessageLogger findMessageLogger() {
    return MessageLoggerRegistry.findMessageLogger(KernelLogLogger.class.getName());
  }

  /** Holds the registered logger and looks it up again whenever the registry changes. */
  private static final class MessageLoggerInitializer
      implements MessageLoggerRegistryListener {
    /**
     * Created during class initialization of the nested holder, which the JVM runs on the first
     * access to INSTANCE; that defers the registry lookup until the first message is built.
     */
    private static final MessageLoggerInitializer INSTANCE =
        new MessageLoggerInitializer();

    /**
     * Replaced on each registry update, so methods read it fresh on every call instead of caching
     * it locally.
     */
    private MessageLogger messageLogger;

    /**
     * Private so the single INSTANCE is the only listener this class adds to the registry.
     */
    private MessageLoggerInitializer() {
      // The lookup runs before registration, so the field holds a value by the time any update
      // callback can replace it.
      messageLogger = findMessageLogger();
      MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
    }

    /**
     * Called by the registry after a change; re-running the same name lookup lets a logger
     * registered or swapped later take effect for subsequent messages.
     */
    public void messageLoggerRegistryUpdated() {
      messageLogger = findMessageLogger();
    }
  }

  /**
   * Logs message "2031000" with the throwable as its only argument, then returns that same ID so a
   * caller can include it elsewhere, such as in an exception.
   */
  public static String failedActivation( Throwable arg0) {
    Object[] args = new Object[] {
arg0 };
    // The class loader passed here is the one that loaded this class, so the localizer named by
    // LOCALIZER_CLASS is resolved from the same loader.
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031000",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031000";
  }

  /**
   * Builds but does not log message "2031000"; the returned Loggable captures the logger current
   * at this moment, so a later registry update does not change it.
   */
  public static Loggable failedActivationLoggable( Throwable arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031000",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Takes no parameters, so an empty array, not null, is passed as the argument list; returns
   * "2031001".
   */
  public static String failedActivationCommit() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031001",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031001";
  }

  /**
   * Deferred form of "2031001" with an empty argument array; nothing is written until the caller
   * acts on the Loggable.
   */
  public static Loggable failedActivationCommitLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031001",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031002" with no arguments and returns its ID.
   */
  public static String failedLoadNotification() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031002",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031002";
  }

  /**
   * Loggable counterpart of "2031002"; the ID literal must match the one in failedLoadNotification
   * for the pair to describe one message.
   */
  public static Loggable failedLoadNotificationLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031002",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Argument order follows parameter order: failedOnLoad("a", e) passes {"a", e}, so "a" fills
   * slot 0 and e slot 1 of message "2031003".
   */
  public static String failedOnLoad( String arg0,Throwable arg1) {
    Object[] args = new Object[] {
arg0
,arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031003",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031003";
  }

  /**
   * Same two-slot array as failedOnLoad, packaged without logging.
   */
  public static Loggable failedOnLoadLoggable( String arg0,Throwable arg1) {
    Object[] args = new Object[] {
arg0
,arg1 };
    return new Loggable("2031003",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031004" with no arguments and returns its ID.
   */
  public static String failedLoadCommit() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031004",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031004";
  }

  /**
   * Deferred form of "2031004"; holds an empty argument array.
   */
  public static Loggable failedLoadCommitLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031004",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Passes five arguments, four strings then the throwable, as slots 0 to 4 of "2031100"; changing
   * the parameter order changes which value lands in each slot.
   */
  public static String failedDispatchOnResponse( String arg0,String arg1,String arg2,String arg3,Throwable arg4) {
    Object[] args = new Object[] {
arg0
,arg1
,arg2
,arg3
,arg4 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031100",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031100";
  }

  /**
   * Builds the same five-slot array as failedDispatchOnResponse and wraps it with ID "2031100"
   * without logging.
   */
  public static Loggable failedDispatchOnResponseLoggable( String arg0,String arg1,String arg2,String arg3,Throwable arg4) {
    Object[] args = new Object[] {
arg0
,arg1
,arg2
,arg3
,arg4 };
    return new Loggable("2031100",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Same parameter shape as failedDispatchOnResponse but logs ID "2031101", so the two stay
   * distinct only through their ID literals.
   */
  public static String failedDispatchOnError( String arg0,String arg1,String arg2,String arg3,Throwable arg4) {
    Object[] args = new Object[] {
arg0
,arg1
,arg2
,arg3
,arg4 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031101",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031101";
  }

  /**
   * Deferred form of "2031101" with the five-slot array.
   */
  public static Loggable failedDispatchOnErrorLoggable( String arg0,String arg1,String arg2,String arg3,Throwable arg4) {
    Object[] args = new Object[] {
arg0
,arg1
,arg2
,arg3
,arg4 };
    return new Loggable("2031101",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031102" with two strings and a throwable in slots 0 to 2, and returns the ID.
   */
  public static String failedDispatchAddSoapFault( String arg0,String arg1,Throwable arg2) {
    Object[] args = new Object[] {
arg0
,arg1
,arg2 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031102",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031102";
  }

  /**
   * Loggable for "2031102", carrying the same three arguments.
   */
  public static Loggable failedDispatchAddSoapFaultLoggable( String arg0,String arg1,Throwable arg2) {
    Object[] args = new Object[] {
arg0
,arg1
,arg2 };
    return new Loggable("2031102",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031200" with two string arguments and returns the ID.
   */
  public static String schemaValidationError( String arg0,String arg1) {
    Object[] args = new Object[] {
arg0
,arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031200",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031200";
  }

  /**
   * Wraps "2031200" and its two strings without logging.
   */
  public static Loggable schemaValidationErrorLoggable( String arg0,String arg1) {
    Object[] args = new Object[] {
arg0
,arg1 };
    return new Loggable("2031200",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031201" with the throwable as its only argument.
   */
  public static String parsingError( Throwable arg0) {
    Object[] args = new Object[] {
arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031201",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031201";
  }

  /**
   * Deferred form of "2031201"; the throwable stays referenced by the Loggable until the caller
   * drops it.
   */
  public static Loggable parsingErrorLoggable( Throwable arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031201",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031202" with a single throwable argument and returns the ID.
   */
  public static String metaDataError( Throwable arg0) {
    Object[] args = new Object[] {
arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031202",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031202";
  }

  /**
   * Loggable for "2031202" with the one throwable argument.
   */
  public static Loggable metaDataErrorLoggable( Throwable arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031202",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031203" with a single throwable argument and returns the ID.
   */
  public static String validationError( Throwable arg0) {
    Object[] args = new Object[] {
arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031203",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031203";
  }

  /**
   * Deferred form of "2031203".
   */
  public static Loggable validationErrorLoggable( Throwable arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031203",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031300" with one string argument in slot 0.
   */
  public static String assignExtNullValue( String arg0) {
    Object[] args = new Object[] {
arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031300",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031300";
  }

  /**
   * Loggable for "2031300" carrying the single string.
   */
  public static Loggable assignExtNullValueLoggable( String arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031300",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031301" with one string argument and returns its ID.
   */
  public static String assignExtArrayValue( String arg0) {
    Object[] args = new Object[] {
arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031301",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031301";
  }

  /**
   * Deferred form of "2031301" with the same single string.
   */
  public static Loggable assignExtArrayValueLoggable( String arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031301",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031310" with one string argument and returns the ID.
   */
  public static String replaceVarInvalid( String arg0) {
    Object[] args = new Object[] {
arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031310",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031310";
  }

  /**
   * Loggable for "2031310".
   */
  public static Loggable replaceVarInvalidLoggable( String arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031310",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031311" with no arguments.
   */
  public static String replaceNodeInvalid() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031311",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031311";
  }

  /**
   * Deferred form of "2031311" with an empty argument array.
   */
  public static Loggable replaceNodeInvalidLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031311",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031312" with no arguments and returns its ID.
   */
  public static String replaceAttributeFailed() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031312",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031312";
  }

  /**
   * Loggable for "2031312".
   */
  public static Loggable replaceAttributeFailedLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031312",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031313" with no arguments.
   */
  public static String replaceElementFailed() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031313",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031313";
  }

  /**
   * Deferred form of "2031313".
   */
  public static Loggable replaceElementFailedLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031313",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031320" with no arguments and returns the ID.
   */
  public static String deleteVarInvalid() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031320",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031320";
  }

  /**
   * Loggable for "2031320" with an empty argument array.
   */
  public static Loggable deleteVarInvalidLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031320",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031330" with one string argument.
   */
  public static String insertVarInvalid( String arg0) {
    Object[] args = new Object[] {
arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031330",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031330";
  }

  /**
   * Deferred form of "2031330" carrying the string.
   */
  public static Loggable insertVarInvalidLoggable( String arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031330",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031331" with no arguments.
   */
  public static String insertBeforeAfterVariable() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031331",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031331";
  }

  /**
   * Loggable for "2031331".
   */
  public static Loggable insertBeforeAfterVariableLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031331",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031332" with no arguments and returns its ID.
   */
  public static String insertAfterFailed() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031332",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031332";
  }

  /**
   * Deferred form of "2031332".
   */
  public static Loggable insertAfterFailedLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031332",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031333" with no arguments.
   */
  public static String insertInsideAttributeInvalid() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031333",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031333";
  }

  /**
   * Loggable for "2031333".
   */
  public static Loggable insertInsideAttributeInvalidLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031333",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031334" with no arguments and returns the ID.
   */
  public static String insertFirstChildFailed() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031334",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031334";
  }

  /**
   * Deferred form of "2031334".
   */
  public static Loggable insertFirstChildFailedLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031334",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031335" with no arguments.
   */
  public static String insertLastChildFailed() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031335",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031335";
  }

  /**
   * Loggable for "2031335".
   */
  public static Loggable insertLastChildFailedLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031335",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031336" with no arguments and returns its ID.
   */
  public static String insertAttributeFailed() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031336",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031336";
  }

  /**
   * Deferred form of "2031336".
   */
  public static Loggable insertAttributeFailedLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031336",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031337" with no arguments.
   */
  public static String insertElementFailed() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031337",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031337";
  }

  /**
   * Loggable for "2031337".
   */
  public static Loggable insertElementFailedLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031337",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * The int is boxed because the argument array holds Objects: javaCalloutArrayValue("m", 2)
   * passes {"m", Integer 2} to message "2031350".
   */
  public static String javaCalloutArrayValue( String arg0,int arg1) {
    Object[] args = new Object[] {
arg0
,new Integer(arg1) };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031350",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031350";
  }

  /**
   * Boxes the int the same way before wrapping "2031350" in a Loggable.
   */
  public static Loggable javaCalloutArrayValueLoggable( String arg0,int arg1) {
    Object[] args = new Object[] {
arg0
,new Integer(arg1) };
    return new Loggable("2031350",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031351" with a string and a boxed int in slots 0 and 1.
   */
  public static String javaCalloutExpectedXmlobject( String arg0,int arg1) {
    Object[] args = new Object[] {
arg0
,new Integer(arg1) };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031351",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031351";
  }

  /**
   * Deferred form of "2031351" with the same boxed int in slot 1.
   */
  public static Loggable javaCalloutExpectedXmlobjectLoggable( String arg0,int arg1) {
    Object[] args = new Object[] {
arg0
,new Integer(arg1) };
    return new Loggable("2031351",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Four slots for "2031352": string, boxed int, string, throwable; for example ("m", 1, "x", e)
   * becomes {"m", Integer 1, "x", e}.
   */
  public static String javaCalloutNumberFormatException( String arg0,int arg1,String arg2,Throwable arg3) {
    Object[] args = new Object[] {
arg0
,new Integer(arg1)
,arg2
,arg3 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031352",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031352";
  }

  /**
   * Builds the same four-slot array, including the boxed int, and returns it as a Loggable without
   * logging.
   */
  public static Loggable javaCalloutNumberFormatExceptionLoggable( String arg0,int arg1,String arg2,Throwable arg3) {
    Object[] args = new Object[] {
arg0
,new Integer(arg1)
,arg2
,arg3 };
    return new Loggable("2031352",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031353" with two strings and a throwable in slots 0 to 2.
   */
  public static String javaCalloutFailedWithException( String arg0,String arg1,Throwable arg2) {
    Object[] args = new Object[] {
arg0
,arg1
,arg2 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031353",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031353";
  }

  /**
   * Loggable for "2031353" carrying the three arguments.
   */
  public static Loggable javaCalloutFailedWithExceptionLoggable( String arg0,String arg1,Throwable arg2) {
    Object[] args = new Object[] {
arg0
,arg1
,arg2 };
    return new Loggable("2031353",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031354" with three strings and a throwable in slots 0 to 3, and returns the ID.
   */
  public static String javaCalloutSecurityException( String arg0,String arg1,String arg2,Throwable arg3) {
    Object[] args = new Object[] {
arg0
,arg1
,arg2
,arg3 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031354",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031354";
  }

  /**
   * Deferred form of "2031354" with the four-slot array.
   */
  public static Loggable javaCalloutSecurityExceptionLoggable( String arg0,String arg1,String arg2,Throwable arg3) {
    Object[] args = new Object[] {
arg0
,arg1
,arg2
,arg3 };
    return new Loggable("2031354",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031400" with no arguments.
   */
  public static String noRefSpecified() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031400",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031400";
  }

  /**
   * Loggable for "2031400".
   */
  public static Loggable noRefSpecifiedLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031400",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031401" with no arguments and returns its ID.
   */
  public static String noFlowEntryDocumentSpecified() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031401",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031401";
  }

  /**
   * Deferred form of "2031401".
   */
  public static Loggable noFlowEntryDocumentSpecifiedLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031401",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031402" with no arguments.
   */
  public static String noOperationTypeMapSpecified() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031402",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031402";
  }

  /**
   * Loggable for "2031402".
   */
  public static Loggable noOperationTypeMapSpecifiedLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031402",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031403" with no arguments and returns the ID.
   */
  public static String noOperationSettingsQuerySpecified() {
    Object[] args = new Object[] {
 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031403",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031403";
  }

  /**
   * Deferred form of "2031403".
   */
  public static Loggable noOperationSettingsQuerySpecifiedLoggable() {
    Object[] args = new Object[] {
 };
    return new Loggable("2031403",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031404" with two string arguments in slots 0 and 1.
   */
  public static String invalidRef( String arg0,String arg1) {
    Object[] args = new Object[] {
arg0
,arg1 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031404",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031404";
  }

  /**
   * Loggable for "2031404" carrying both strings.
   */
  public static Loggable invalidRefLoggable( String arg0,String arg1) {
    Object[] args = new Object[] {
arg0
,arg1 };
    return new Loggable("2031404",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031405" with one string argument and returns its ID.
   */
  public static String suspendTransactionFailed( String arg0) {
    Object[] args = new Object[] {
arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031405",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031405";
  }

  /**
   * Deferred form of "2031405".
   */
  public static Loggable suspendTransactionFailedLoggable( String arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031405",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031406" with one string argument.
   */
  public static String unableToCreateFlowResult( String arg0) {
    Object[] args = new Object[] {
arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031406",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031406";
  }

  /**
   * Loggable for "2031406".
   */
  public static Loggable unableToCreateFlowResultLoggable( String arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031406",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031407" with one string argument and returns the ID.
   */
  public static String unableToProcessFlowResult( String arg0) {
    Object[] args = new Object[] {
arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031407",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031407";
  }

  /**
   * Deferred form of "2031407".
   */
  public static Loggable unableToProcessFlowResultLoggable( String arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031407",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }

  /**
   * Logs "2031408" with one string argument, following the same log-then-return pattern as every
   * other immediate method here.
   */
  public static String errorCheckingCacheForRequest( String arg0) {
    Object[] args = new Object[] {
arg0 };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2031408",
        args,
        LOCALIZER_CLASS,
        KernelLogLogger.class.getClassLoader()));
  return "2031408";
  }

  /**
   * Loggable for "2031408", the last message pair in this class; it captures the logger held at
   * the moment of the call.
   */
  public static Loggable errorCheckingCacheForRequestLoggable( String arg0) {
    Object[] args = new Object[] {
arg0 };
    return new Loggable("2031408",
        args,
        LOCALIZER_CLASS,
        MessageLoggerInitializer.INSTANCE.messageLogger,
        KernelLogLogger.class.getClassLoader());
  }}
