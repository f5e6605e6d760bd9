package com.bea.wli.sb.transports.mq;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The IBM MQ transport: its debug log, which its helpers ({@link MQUtil}) write to.
 */
public final class MQTransportProvider
{
    private static final Logger _debugLogger = Logger.getLogger("oracle.osb.debug.transports.mq");

    private MQTransportProvider()
    {
    }

    public static boolean isDebugEnabled()
    {
        return _debugLogger.isLoggable(Level.FINE);
    }

    public static void debug(String msg)
    {
        _debugLogger.log(Level.FINE, msg);
    }

    public static void debug(String msg, Throwable t)
    {
        _debugLogger.log(Level.FINE, msg, t);
    }
}
