/*
 * Logs the service layer's two error messages, ids 394100 and 394101, through one CatalogLogger
 * named "oracle.osb.service", and forwards messages built elsewhere.
 */
package com.bea.wli.sb.messages;

import com.bea.alsb.common.catalog.CatalogLogger;
import com.bea.alsb.common.catalog.CatalogMessage;

/**
 * Logged messages of the service layer (service handler chains, binding layer).
 */
public final class ServiceLogger {
    private static final CatalogLogger LOGGER = new CatalogLogger("oracle.osb.service", "com.bea.wli.sb.messages.ServiceLogLocalizer", "OSB", ServiceLogger.class.getClassLoader());

    private ServiceLogger() {
    }

    /**
     * Returns nothing, unlike RouterLogger's methods; whatever LOGGER.log yields is dropped.
     */
    public static void exception(String arg0, Throwable arg1) {
        LOGGER.log("394100", "ERROR:1", new Object[] {arg0, arg1});
    }

    public static void errorParsingPayload(String arg0, Throwable arg1) {
        LOGGER.log("394101", "ERROR:1", new Object[] {arg0, arg1});
    }

    /** Logs a message of any catalog. */
    public static void log(CatalogMessage message) {
        LOGGER.log(message);
    }

    public static java.util.logging.Logger getLogger() {
        // The java.util.logging logger that the CatalogLogger returns.
        return LOGGER.getLogger();
    }
}
