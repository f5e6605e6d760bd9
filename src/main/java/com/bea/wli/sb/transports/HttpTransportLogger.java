/*
 * Logs the HTTP transport's messages through one shared catalog logger. Each method logs its fixed
 * id and tag string with its arguments, and log forwards a message that is already built, such as
 * one from HttpTransportCatalog.
 */
package com.bea.wli.sb.transports;

import com.bea.alsb.common.catalog.CatalogLogger;
import com.bea.alsb.common.catalog.CatalogMessage;

/**
 * Logged messages of the HTTP transport.
 */
public final class HttpTransportLogger {
    private static final CatalogLogger LOGGER = new CatalogLogger("oracle.osb.transports.http", "com.bea.wli.sb.transports.HttpTransportLogLocalizer", "OSB", HttpTransportLogger.class.getClassLoader());

    private HttpTransportLogger() {
    }

    public static void exception(String arg0, Throwable arg1) {
        LOGGER.log("381200", "ERROR:1", new Object[] {arg0, arg1});
    }

    public static void noResponseMetaData() {
        LOGGER.log("381201", "TRACE:1", new Object[] {});
    }

    public static void listening(String arg0) {
        LOGGER.log("381202", "NOTIFICATION:1", new Object[] {arg0});
    }

    /** Logs a message of any catalog. */
    public static void log(CatalogMessage message) {
        LOGGER.log(message);
    }

    /**
     * Exposes the underlying java.util.logging logger that the catalog logger writes to.
     */
    public static java.util.logging.Logger getLogger() {
        return LOGGER.getLogger();
    }
}
