/*
 * Writes numbered rule-engine catalog messages through a message logger looked up by this class's
 * name, with one pair of static methods for each id from 394000 to 394008. In each pair, the plain
 * method packs its parameters in order into an argument array, logs a CatalogMessage immediately
 * and returns the id string. The Loggable method only constructs a Loggable from the same id and
 * arguments. Both read the logger from one shared holder, which looks it up on first use and looks
 * it up again whenever the registry reports a change.
 */
package com.bea.alsb.ruleengine.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

public class RuleEngineLogger {
  /**
   * Fully qualified name of the localizer class, passed with every message along with this class's
   * loader so the text for an id can be resolved. Changing it affects all nine ids at once.
   */
  private static final String LOCALIZER_CLASS = "com.bea.alsb.ruleengine.messages.RuleEngineLogLocalizer";

  /**
   * INSTANCE is created when this nested class is first initialized. So the registry lookup and
   * listener registration happen on the first logging call, not when RuleEngineLogger itself
   * loads.
   */
  private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
    private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();

    /**
     * Replaced by messageLoggerRegistryUpdated, so every method reads it through INSTANCE at call
     * time instead of keeping its own copy.
     */
    private MessageLogger messageLogger;

    private MessageLoggerInitializer() {
      // Set before registering, so the first message goes to the logger found now. Without this
      // line the field would stay null until a registry update arrives.
      messageLogger = findMessageLogger();
      // Registers this single instance, so later registry changes call
      // messageLoggerRegistryUpdated.
      MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
    }

    public void messageLoggerRegistryUpdated() {
      // Looks the logger up again under the same name, so a logger registered or replaced later is
      // used by the next message.
      messageLogger = findMessageLogger();
    }
  }

  private static MessageLogger findMessageLogger() {
    // The lookup key is this class's fully qualified name, the same for every message id.
    return MessageLoggerRegistry.findMessageLogger(RuleEngineLogger.class.getName());
  }

  public static String exception(String arg0, java.lang.Exception arg1) {
    // Arguments keep parameter order: exception("r1", e) gives {"r1", e}, and that order is what
    // the catalog entry for the id receives.
    Object[] __args = new Object[] {arg0,arg1};
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("394000", __args, LOCALIZER_CLASS, RuleEngineLogger.class.getClassLoader()));
    // Returns the id rather than the message text, so a caller can tell which entry was written.
    // The same literal appears in exceptionLoggable, and the two must stay in step.
    return "394000";
  }

  public static Loggable exceptionLoggable(String arg0, java.lang.Exception arg1) {
    Object[] __args = new Object[] {arg0,arg1};
    // The logger read at this moment is stored in the Loggable. This method builds the object and
    // writes nothing itself.
    return new Loggable("394000", __args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, RuleEngineLogger.class.getClassLoader());
  }


  public static String evalRule(String arg0) {
    Object[] __args = new Object[] {arg0};
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("394001", __args, LOCALIZER_CLASS, RuleEngineLogger.class.getClassLoader()));
    return "394001";
  }

  public static Loggable evalRuleLoggable(String arg0) {
    Object[] __args = new Object[] {arg0};
    return new Loggable("394001", __args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, RuleEngineLogger.class.getClassLoader());
  }


  public static String ruleResult(String arg0, boolean arg1) {
    // The boolean is autoboxed to a Boolean so it can sit in the Object array beside the first
    // argument.
    Object[] __args = new Object[] {arg0,arg1};
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("394002", __args, LOCALIZER_CLASS, RuleEngineLogger.class.getClassLoader()));
    return "394002";
  }

  public static Loggable ruleResultLoggable(String arg0, boolean arg1) {
    Object[] __args = new Object[] {arg0,arg1};
    return new Loggable("394002", __args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, RuleEngineLogger.class.getClassLoader());
  }


  public static String failedToSendToAlertDestination(String arg0, String arg1, String arg2, java.lang.Exception arg3) {
    // failedToReport, failedToGenerateSNMPTrap, failedToStoreAlert and failedToUpdateStatistics
    // take this same shape: three strings, then the exception at index 3.
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3};
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("394003", __args, LOCALIZER_CLASS, RuleEngineLogger.class.getClassLoader()));
    return "394003";
  }

  public static Loggable failedToSendToAlertDestinationLoggable(String arg0, String arg1, String arg2, java.lang.Exception arg3) {
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3};
    return new Loggable("394003", __args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, RuleEngineLogger.class.getClassLoader());
  }


  public static String failedToInvokeAlertDestinationAction(String arg0, String arg1, String arg2, String arg3, java.lang.Exception arg4) {
    // The widest message, with five positional arguments and the exception last at index 4.
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3,arg4};
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("394004", __args, LOCALIZER_CLASS, RuleEngineLogger.class.getClassLoader()));
    return "394004";
  }

  public static Loggable failedToInvokeAlertDestinationActionLoggable(String arg0, String arg1, String arg2, String arg3, java.lang.Exception arg4) {
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3,arg4};
    return new Loggable("394004", __args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, RuleEngineLogger.class.getClassLoader());
  }


  public static String failedToReport(String arg0, String arg1, String arg2, java.lang.Exception arg3) {
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3};
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("394005", __args, LOCALIZER_CLASS, RuleEngineLogger.class.getClassLoader()));
    return "394005";
  }

  public static Loggable failedToReportLoggable(String arg0, String arg1, String arg2, java.lang.Exception arg3) {
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3};
    return new Loggable("394005", __args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, RuleEngineLogger.class.getClassLoader());
  }


  public static String failedToGenerateSNMPTrap(String arg0, String arg1, String arg2, java.lang.Exception arg3) {
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3};
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("394006", __args, LOCALIZER_CLASS, RuleEngineLogger.class.getClassLoader()));
    return "394006";
  }

  public static Loggable failedToGenerateSNMPTrapLoggable(String arg0, String arg1, String arg2, java.lang.Exception arg3) {
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3};
    return new Loggable("394006", __args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, RuleEngineLogger.class.getClassLoader());
  }


  public static String failedToStoreAlert(String arg0, String arg1, String arg2, java.lang.Exception arg3) {
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3};
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("394007", __args, LOCALIZER_CLASS, RuleEngineLogger.class.getClassLoader()));
    return "394007";
  }

  public static Loggable failedToStoreAlertLoggable(String arg0, String arg1, String arg2, java.lang.Exception arg3) {
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3};
    return new Loggable("394007", __args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, RuleEngineLogger.class.getClassLoader());
  }


  public static String failedToUpdateStatistics(String arg0, String arg1, String arg2, java.lang.Exception arg3) {
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3};
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("394008", __args, LOCALIZER_CLASS, RuleEngineLogger.class.getClassLoader()));
    return "394008";
  }

  public static Loggable failedToUpdateStatisticsLoggable(String arg0, String arg1, String arg2, java.lang.Exception arg3) {
    Object[] __args = new Object[] {arg0,arg1,arg2,arg3};
    return new Loggable("394008", __args, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, RuleEngineLogger.class.getClassLoader());
  }


}
