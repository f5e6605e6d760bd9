/*
 * Routes debug output to the debug logger registered under "codec" and looks it up again on every
 * call. debug forwards nothing while that logger is disabled, but callers still build the message
 * string.
 */
package com.bea.alsb.ws.codec.internal;

import com.bea.alsb.common.logging.DebugLoggerService;

public class Logger
{
    public static final String LOGGER_ID = "codec";

    public static boolean enabled()
    {
        return DebugLoggerService.getDebugLogger(LOGGER_ID).enabled();
    }

    public static void debug(String msg)
    {
        if (enabled()) DebugLoggerService.getDebugLogger(LOGGER_ID).debug(msg);
    }

    public static void debug(String msg, Throwable clue)
    {
        if (enabled()) DebugLoggerService.getDebugLogger(LOGGER_ID).debug(msg, clue);
    }
}
