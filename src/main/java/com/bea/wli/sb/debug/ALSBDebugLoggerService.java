package com.bea.wli.sb.debug;

import com.bea.alsb.common.logging.DebugLoggerService;
import com.bea.alsb.common.logging.IDebugLogger;

import weblogic.diagnostics.debug.DebugLogger;

/**
 * The bus's debug-logger service: each named debug logger is the application server's registered
 * debug logger of that name, enabled per name.
 */
public final class ALSBDebugLoggerService extends DebugLoggerService
{
    private static boolean _initialized;

    private ALSBDebugLoggerService()
    {
        super(new DebugLoggerService.IDebugLoggerService() {
            public IDebugLogger getDebugLogger(String name)
            {
                final DebugLogger logger = DebugLogger.getDebugLogger(name);
                return new IDebugLogger() {
                    public boolean enabled()
                    {
                        return logger.isDebugEnabled();
                    }

                    public void debug(String message)
                    {
                        logger.debug(message);
                    }

                    public void debug(String message, Throwable e)
                    {
                        logger.debug(message, e);
                    }
                };
            }
        });
    }

    /** Installs the service for the process; later calls do nothing. */
    public static synchronized void init()
    {
        if (!_initialized)
        {
            new ALSBDebugLoggerService();
            _initialized = true;
        }
    }
}
