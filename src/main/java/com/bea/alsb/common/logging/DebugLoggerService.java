/*
 * Holds one process-wide IDebugLoggerService that a subclass installs through the protected
 * constructor; the static getDebugLogger forwards each name to it.
 */
package com.bea.alsb.common.logging;

public class DebugLoggerService {
    private static IDebugLoggerService INSTANCE;

    public interface IDebugLoggerService {
        public IDebugLogger getDebugLogger(String name);
    }

    /**
     * Registration can succeed only once: a null instance or a second construction throws, and
     * get() throws until the first construction succeeds.
     */
    protected DebugLoggerService(IDebugLoggerService instance) {
        if (instance == null) {
            throw new NullPointerException("Initializing DebugLogger Service with null instance.");
        }
        if (INSTANCE != null) {
            throw new IllegalStateException("The DebugLogger Service is being re-initialized.");
        }
        INSTANCE = instance;
    }

    public static IDebugLoggerService get() {
        if (INSTANCE == null) {
            throw new IllegalStateException("DebugLogger Service instance is not initialized.");
        }
        return INSTANCE;
    }
    
    public static IDebugLogger getDebugLogger(String name) {
        return get().getDebugLogger(name);
    }
}
