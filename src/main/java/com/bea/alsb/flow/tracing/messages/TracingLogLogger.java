/*
 * Turns flow tracing events into catalog log messages. Each public method puts its arguments into
 * an Object array and pairs them with a fixed catalog message ID and the localizer class name. The
 * methods come in pairs. The plain one builds a CatalogMessage, logs it at once and returns the
 * ID. The Loggable variant only builds a Loggable bound to the current logger and returns it to
 * the caller. All seven pairs differ only in their message ID and in taking one or two arguments.
 * They all read the shared logger from the nested initializer's single instance, which is created
 * on first use and refreshed by a registry listener.
 */
package com.bea.alsb.flow.tracing.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 *
 * This class is used for logging the messages.
 */
public class TracingLogLogger {

    /**
     * The localizer for the messages of this class.
     */
    private static final String LOCALIZER_CLASS = "com.bea.alsb.flow.tracing.messages.TracingLogLogLocalizer";
    

    /**
     * Finds the appropriate <code>MessageLogger</code> to be used by this class.
     */
    private static MessageLogger findMessageLogger() {
        // The logger is looked up by this class's fully qualified name, so the result is whatever
        // the registry holds under that name at call time; the initializer repeats this lookup
        // after each registry update instead of keeping the first answer.
        return MessageLoggerRegistry.findMessageLogger(TracingLogLogger.class.getName());
    }

    /**
     * Initialize the message Logger.
     */
    private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {
        /**
         * The JVM initializes this nested class, and so runs the constructor, only on the first
         * access to INSTANCE, which happens on the first call to any public method of the outer
         * class; later calls reuse the same instance.
         */
        private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
        /**
         * Read by every public method of the outer class and reassigned whenever the registry
         * notifies this listener, so messages logged after an update go to the newer logger.
         */
        private MessageLogger messageLogger;

        /**
         * Private constructor so that instances cannot be constructed from outside.
         */
        private MessageLoggerInitializer() {
            super();
            // The lookup runs before registering, so the field already holds a logger when
            // construction ends, even if no update event ever arrives.
            this.messageLogger = findMessageLogger();
            // Registering this instance lets the registry call messageLoggerRegistryUpdated on
            // later changes; because the instance is a static singleton, this registration happens
            // once per loading of the class.
            MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
        }

        /**
         * Refresh the message logger after the message logger registry has been updated.
         */
        public void messageLoggerRegistryUpdated() {
            // Repeats the same name-based lookup rather than taking a logger from the event, so
            // the field follows the registry's current entry for this class.
            this.messageLogger = findMessageLogger();
        }
    }

     /**
     * Logs catalog message 2031450.
     *
     * @see weblogic.i18n.logging.CatalogMessage
     */
    public static String logUpdatedVariables( 
                                         String simpleActionId
                                         ) {
        // The single parameter becomes the only message argument; for example, an action ID "a1"
        // is passed as {"a1"}.
        Object[] args = new Object[] {
                          simpleActionId
                          };
        // This class's loader is supplied together with the localizer's class name, so the
        // localizer is resolved through the loader that loaded this logger rather than some other
        // one.
        CatalogMessage msg = new CatalogMessage(
            "2031450",
            args,
            LOCALIZER_CLASS,
            TracingLogLogger.class.getClassLoader()
            );

        // Goes through the holder's current logger; the first time any method reaches INSTANCE,
        // this access triggers the lazy lookup and listener registration.
        MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

        // Returns the same literal ID that was just logged, so a caller can record which catalog
        // message was emitted; it must be kept in step with the ID in the constructor call above.
        return "2031450";
    }

    /**
     * Creates a loggable for catalog message 2031450.
     *
     * @see weblogic.logging.Loggable
     */
    public static Loggable logUpdatedVariablesLoggable( 
                                         String simpleActionId
                                         ){

        // Packed exactly as in the logging variant, so a Loggable built here and a message logged
        // directly carry identical arguments.
        Object[] args = new Object[] {
                          simpleActionId
                          };

        // Unlike the plain variant, nothing is logged here: the ID, arguments and the holder's
        // logger at this moment go into the Loggable, and the caller decides what to do with it.
        Loggable loggable = new Loggable(
            "2031450",
            args,
            LOCALIZER_CLASS,
            MessageLoggerInitializer.INSTANCE.messageLogger,
            TracingLogLogger.class.getClassLoader()
            );
        return loggable;
    }
     /**
     * Logs catalog message 2031451.
     *
     * @see weblogic.i18n.logging.CatalogMessage
     */
    public static String enterActivity( 
                                         Object alsbFlowActivityId
                                         ) {
        // The activity ID is accepted as Object, so no type check happens here, and a null value
        // is placed in the array as is.
        Object[] args = new Object[] {
                          alsbFlowActivityId
                          };
        CatalogMessage msg = new CatalogMessage(
            "2031451",
            args,
            LOCALIZER_CLASS,
            TracingLogLogger.class.getClassLoader()
            );

        MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

        // The returned literal must match the ID given to the CatalogMessage above, since callers
        // only see this string.
        return "2031451";
    }

    /**
     * Creates a loggable for catalog message 2031451.
     *
     * @see weblogic.logging.Loggable
     */
    public static Loggable enterActivityLoggable( 
                                         Object alsbFlowActivityId
                                         ){

        Object[] args = new Object[] {
                          alsbFlowActivityId
                          };

        // The Loggable receives the logger that is current at this call; a later registry update
        // only reassigns the holder field, not the reference already passed here.
        Loggable loggable = new Loggable(
            "2031451",
            args,
            LOCALIZER_CLASS,
            MessageLoggerInitializer.INSTANCE.messageLogger,
            TracingLogLogger.class.getClassLoader()
            );
        return loggable;
    }
     /**
     * Logs catalog message 2031452.
     *
     * @see weblogic.i18n.logging.CatalogMessage
     */
    public static String exitActivity( 
                                         Object alsbFlowActivityId
                                         ) {
        Object[] args = new Object[] {
                          alsbFlowActivityId
                          };
        // Apart from the ID, this construction is the same as in enterActivity, so the ID is the
        // only thing that tells the two events apart.
        CatalogMessage msg = new CatalogMessage(
            "2031452",
            args,
            LOCALIZER_CLASS,
            TracingLogLogger.class.getClassLoader()
            );

        MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

        return "2031452";
    }

    /**
     * Creates a loggable for catalog message 2031452.
     *
     * @see weblogic.logging.Loggable
     */
    public static Loggable exitActivityLoggable( 
                                         Object alsbFlowActivityId
                                         ){

        Object[] args = new Object[] {
                          alsbFlowActivityId
                          };

        Loggable loggable = new Loggable(
            "2031452",
            args,
            LOCALIZER_CLASS,
            MessageLoggerInitializer.INSTANCE.messageLogger,
            TracingLogLogger.class.getClassLoader()
            );
        return loggable;
    }
     /**
     * Logs catalog message 2031453.
     *
     * @see weblogic.i18n.logging.CatalogMessage
     */
    public static String errorActivity( 
                                         Object alsbFlowActivityId
                                         ) {
        Object[] args = new Object[] {
                          alsbFlowActivityId
                          };
        // Same single-argument shape as the other activity methods; only the catalog ID differs.
        CatalogMessage msg = new CatalogMessage(
            "2031453",
            args,
            LOCALIZER_CLASS,
            TracingLogLogger.class.getClassLoader()
            );

        MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

        return "2031453";
    }

    /**
     * Creates a loggable for catalog message 2031453.
     *
     * @see weblogic.logging.Loggable
     */
    public static Loggable errorActivityLoggable( 
                                         Object alsbFlowActivityId
                                         ){

        Object[] args = new Object[] {
                          alsbFlowActivityId
                          };

        Loggable loggable = new Loggable(
            "2031453",
            args,
            LOCALIZER_CLASS,
            MessageLoggerInitializer.INSTANCE.messageLogger,
            TracingLogLogger.class.getClassLoader()
            );
        return loggable;
    }
     /**
     * Logs catalog message 2031454.
     *
     * @param winningBranchId winning branch ID
     *
     * @see weblogic.i18n.logging.CatalogMessage
     */
    public static String enterBranch( 
                                         Object winningBranchId
                                         ,Object alsbFlowActivityId
                                         ) {
        // The branch ID comes first and the activity ID second. For branch "b2" in activity "act7"
        // the array is {"b2", "act7"}, and swapping the parameters would swap what the catalog
        // text receives in each position.
        Object[] args = new Object[] {
                          winningBranchId
                          ,alsbFlowActivityId
                          };
        CatalogMessage msg = new CatalogMessage(
            "2031454",
            args,
            LOCALIZER_CLASS,
            TracingLogLogger.class.getClassLoader()
            );

        MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

        return "2031454";
    }

    /**
     * Creates a loggable for catalog message 2031454.
     *
     * @param winningBranchId winning branch ID
     * @see weblogic.logging.Loggable
     */
    public static Loggable enterBranchLoggable( 
                                         Object winningBranchId
                                         ,Object alsbFlowActivityId
                                         ){

        Object[] args = new Object[] {
                          winningBranchId
                          ,alsbFlowActivityId
                          };

        // Keeps the same branch-then-activity order as enterBranch, so both variants fill the
        // message identically.
        Loggable loggable = new Loggable(
            "2031454",
            args,
            LOCALIZER_CLASS,
            MessageLoggerInitializer.INSTANCE.messageLogger,
            TracingLogLogger.class.getClassLoader()
            );
        return loggable;
    }
     /**
     * Logs catalog message 2031455.
     *
     * @param winningBranchId winning branch ID
     *
     * @see weblogic.i18n.logging.CatalogMessage
     */
    public static String exitBranch( 
                                         Object winningBranchId
                                         ,Object alsbFlowActivityId
                                         ) {
        Object[] args = new Object[] {
                          winningBranchId
                          ,alsbFlowActivityId
                          };
        // Same two-argument order as enterBranch; only the catalog ID differs.
        CatalogMessage msg = new CatalogMessage(
            "2031455",
            args,
            LOCALIZER_CLASS,
            TracingLogLogger.class.getClassLoader()
            );

        MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

        return "2031455";
    }

    /**
     * Creates a loggable for catalog message 2031455.
     *
     * @param winningBranchId winning branch ID
     * @see weblogic.logging.Loggable
     */
    public static Loggable exitBranchLoggable( 
                                         Object winningBranchId
                                         ,Object alsbFlowActivityId
                                         ){

        Object[] args = new Object[] {
                          winningBranchId
                          ,alsbFlowActivityId
                          };

        Loggable loggable = new Loggable(
            "2031455",
            args,
            LOCALIZER_CLASS,
            MessageLoggerInitializer.INSTANCE.messageLogger,
            TracingLogLogger.class.getClassLoader()
            );
        return loggable;
    }
     /**
     * Logs catalog message 2031456.
     *
     * @param winningBranchId winning branch ID
     *
     * @see weblogic.i18n.logging.CatalogMessage
     */
    public static String errorBranch( 
                                         Object winningBranchId
                                         ,Object alsbFlowActivityId
                                         ) {
        Object[] args = new Object[] {
                          winningBranchId
                          ,alsbFlowActivityId
                          };
        // Same two-argument order as the other branch methods, with its own catalog ID.
        CatalogMessage msg = new CatalogMessage(
            "2031456",
            args,
            LOCALIZER_CLASS,
            TracingLogLogger.class.getClassLoader()
            );

        MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

        return "2031456";
    }

    /**
     * Creates a loggable for catalog message 2031456.
     *
     * @param winningBranchId winning branch ID
     * @see weblogic.logging.Loggable
     */
    public static Loggable errorBranchLoggable( 
                                         Object winningBranchId
                                         ,Object alsbFlowActivityId
                                         ){

        Object[] args = new Object[] {
                          winningBranchId
                          ,alsbFlowActivityId
                          };

        // As with the other Loggable variants, this builds the object without logging it.
        Loggable loggable = new Loggable(
            "2031456",
            args,
            LOCALIZER_CLASS,
            MessageLoggerInitializer.INSTANCE.messageLogger,
            TracingLogLogger.class.getClassLoader()
            );
        return loggable;
    }

}
