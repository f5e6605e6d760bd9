package com.oracle.osb.resiliency.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug output of the resiliency framework, to the logger "oracle.osb.debug.resiliency" (enabled
 * at level FINE).
 */
public final class ResiliencyUtils
{
    private static final Logger debugLogger = Logger.getLogger("oracle.osb.debug.resiliency");

    private ResiliencyUtils()
    {
    }

    public static boolean isDebugEnabled()
    {
        return debugLogger.isLoggable(Level.FINE);
    }

    public static void debug(String message)
    {
        debugLogger.fine(message);
    }

    public static void debug(Level level, String message, Throwable t)
    {
        debugLogger.log(level, message, t);
    }
}
