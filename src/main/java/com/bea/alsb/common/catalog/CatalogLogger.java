/*
 * Wraps a named java.util.logging logger and a CatalogMessageFactory for one catalog. log(id,
 * severity, params) builds a message through the factory and hands it to log(CatalogMessage). That
 * method maps the severity to a level with toLevel and, only when the logger accepts that level,
 * publishes a record with the message's coded text and its cause.
 */
package com.bea.alsb.common.catalog;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Logs the messages of one catalog to a java.util.logging logger, at the level their severity
 * names (the part before ':' of e.g. "ERROR:1").
 */
public class CatalogLogger
{
    private final Logger _logger;
    private final CatalogMessageFactory _factory;

    public CatalogLogger(String loggerName, String bundleName, String prefix, ClassLoader loader)
    {
        _logger = Logger.getLogger(loggerName);
        _factory = new CatalogMessageFactory(bundleName, prefix, loader);
    }

    public Logger getLogger()
    {
        return _logger;
    }

    /** Builds the message, logs it and returns it. */
    public CatalogMessage log(String id, String severity, Object[] params)
    {
        CatalogMessage m = _factory.newInstance(id, severity, params);
        log(m);
        return m;
    }

    public void log(CatalogMessage message)
    {
        Level level = toLevel(message.getSeverity());
        if (_logger.isLoggable(level))
        {
            LogRecord r = new LogRecord(level, message.getMessage());
            // The record is passed straight to the logger, so its logger name is set here for
            // handlers and formatters.
            r.setLoggerName(_logger.getName());
            r.setThrown(message.getThrowable());
            _logger.log(r);
        }
    }

    static Level toLevel(String severity)
    {
        // Null, empty and unknown severities all end at SEVERE. For example, "WARNING:3" strips to
        // "WARNING" and gives WARNING, while lower-case "warning" gives SEVERE.
        String s = severity == null ? "" : severity;
        int colon = s.indexOf(':');
        if (colon >= 0)
        {
            s = s.substring(0, colon);
        }
        if (s.equals("TRACE") || s.equals("DEBUG"))
        {
            return Level.FINE;
        }
        if (s.equals("NOTIFICATION") || s.equals("INFO"))
        {
            return Level.INFO;
        }
        if (s.equals("WARNING"))
        {
            return Level.WARNING;
        }
        return Level.SEVERE;
    }
}
