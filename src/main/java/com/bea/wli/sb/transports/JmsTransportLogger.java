/*
 * Logs the JMS transport's messages through one shared catalog logger, each method with its fixed
 * id, tag string and arguments; log forwards a message a catalog has already built.
 */
package com.bea.wli.sb.transports;

import com.bea.alsb.common.catalog.CatalogLogger;
import com.bea.alsb.common.catalog.CatalogMessage;

/**
 * Logged messages of the JMS transport.
 */
public final class JmsTransportLogger {
    private static final CatalogLogger LOGGER = new CatalogLogger("oracle.osb.transports.jms", "com.bea.wli.sb.transports.JmsTransportLogLocalizer", "OSB", JmsTransportLogger.class.getClassLoader());

    private JmsTransportLogger() {
    }

    public static void exception(String arg0, Throwable arg1) {
        LOGGER.log("386200", "ERROR:1", new Object[] {arg0, arg1});
    }

    /**
     * The throwable is passed as the only message argument.
     */
    public static void failedToModifyWLSDestination(Throwable arg0) {
        LOGGER.log("386201", "ERROR:1", new Object[] {arg0});
    }

    /** Logs a message of any catalog. */
    public static void log(CatalogMessage message) {
        LOGGER.log(message);
    }

    public static java.util.logging.Logger getLogger() {
        return LOGGER.getLogger();
    }
}
