package com.bea.wli.sb.messages;

import com.bea.alsb.common.catalog.CatalogLogger;
import com.bea.alsb.common.catalog.CatalogMessage;

/**
 * Logged messages of the transport manager and the outbound handler chain.
 */
public final class TransportKernelLogger {
    private static final CatalogLogger LOGGER = new CatalogLogger("oracle.osb.transports", "com.bea.wli.sb.messages.TransportKernelLogLocalizer", "OSB", TransportKernelLogger.class.getClassLoader());

    private TransportKernelLogger() {
    }

    public static void exception(String arg0, Throwable arg1) {
        LOGGER.log("380200", "ERROR:1", new Object[] {arg0, arg1});
    }

    /** Logs a message of any catalog. */
    public static void log(CatalogMessage message) {
        LOGGER.log(message);
    }

    public static java.util.logging.Logger getLogger() {
        return LOGGER.getLogger();
    }
}
