/*
 * Builds catalog-based log messages for the cache API, each with a fixed message ID and text
 * localized through LOCALIZER_CLASS. Each message has two forms: a raise method that logs at once
 * and returns the ID, and a Loggable method that returns the same ID and parameters for the
 * exception classes to carry. Both forms reach the logger through MessageLoggerInitializer, which
 * finds it by this class's name and finds it again when the registry changes.
 */
package com.bea.alsb.coherence.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

public class CoherenceApiLogLogger {
  
  private static final String LOCALIZER_CLASS =
    "com.bea.alsb.coherence.messages.CoherenceApiLogLogLocalizer";

  private static MessageLogger findMessageLogger() {
    return MessageLoggerRegistry.findMessageLogger(CoherenceApiLogLogger.class.getName());
  }

  /**
   * Nested holder, so the registry lookup and listener registration run once, when INSTANCE is
   * first used and the JVM initializes this class.
   */
  private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener {

    private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();
    private MessageLogger messageLogger;

    private MessageLoggerInitializer() {
      this.messageLogger = findMessageLogger();
      MessageLoggerRegistry.addMessageLoggerRegistryListener(this);
    }

    /**
     * Called by the registry when it changes, so later messages use the logger registered at that
     * point.
     */
    @Override
    public void messageLoggerRegistryUpdated() {
      this.messageLogger = findMessageLogger();
    }
  }

  
  public static String raiseProviderNotInitialized() {
    Object[] parameters = new Object[] {
      
    };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2032470", parameters, LOCALIZER_CLASS, CoherenceApiLogLogger.class.getClassLoader()));
    return "2032470";
  }
  
  /**
   * Unlike raiseProviderNotInitialized, this does not call log; it returns a Loggable with the
   * same ID, which CacheProviderNotInitializedException passes to its superclass.
   */
  public static Loggable raiseProviderNotInitializedLoggable() {
    Object[] parameters = new Object[] {
      
    };
    return new Loggable("2032470", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, CoherenceApiLogLogger.class.getClassLoader());
  }

  public static String raiseCacheNotFound(String cacheName, Throwable cause) {
    Object[] parameters = new Object[] {
      cacheName ,
      cause 
    };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2032471", parameters, LOCALIZER_CLASS, CoherenceApiLogLogger.class.getClassLoader()));
    return "2032471";
  }
  
  public static Loggable raiseCacheNotFoundLoggable(String cacheName, Throwable cause) {
    // Parameters go in the same order as in raiseCacheNotFound, the cache name first and then the
    // cause, which may be null.
    Object[] parameters = new Object[] {
      cacheName ,
      cause 
    };
    return new Loggable("2032471", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, CoherenceApiLogLogger.class.getClassLoader());
  }
  
  public static String raiseProviderNotStarted() {
    Object[] parameters = new Object[] {
      
    };
    MessageLoggerInitializer.INSTANCE.messageLogger.log(new CatalogMessage("2032472", parameters, LOCALIZER_CLASS, CoherenceApiLogLogger.class.getClassLoader()));
    return "2032472";
  }
  
  public static Loggable raiseProviderNotStartedLoggable() {
    Object[] parameters = new Object[] {
      
    };
    // Like the other Loggable methods, this reads the logger at call time, so a registry update
    // changes it.
    return new Loggable("2032472", parameters, LOCALIZER_CLASS, MessageLoggerInitializer.INSTANCE.messageLogger, CoherenceApiLogLogger.class.getClassLoader());
  }
  
}
