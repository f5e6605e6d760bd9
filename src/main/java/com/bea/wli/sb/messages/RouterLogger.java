/*
 * Writes the router runtime's errors and warnings through one CatalogLogger. That logger uses the
 * same localizer as RouterCatalog, so log(CatalogMessage) can also take messages built there.
 */
package com.bea.wli.sb.messages;

import com.bea.alsb.common.catalog.CatalogLogger;
import com.bea.alsb.common.catalog.CatalogMessage;

/**
 * Logged messages of the message flow (router) runtime. Each method logs its message and returns it.
 */
public final class RouterLogger {
    /**
     * Uses the logger name "oracle.osb.pipeline" and the localizer class that RouterCatalog's
     * factory also uses.
     */
    private static final CatalogLogger LOGGER = new CatalogLogger("oracle.osb.pipeline", "com.bea.wli.sb.messages.RouterLogLocalizer", "OSB", RouterLogger.class.getClassLoader());

    private RouterLogger() {
    }

    public static CatalogMessage runtimeError(String arg0, Throwable arg1) {
        return LOGGER.log("382200", "ERROR:1", new Object[] {arg0, arg1});
    }

    public static CatalogMessage dispatchFailed(String arg0, String arg1) {
        return LOGGER.log("382201", "ERROR:1", new Object[] {arg0, arg1});
    }

    /**
     * Ids 382202 to 382205 log at "WARNING:1"; the two ids before them log at "ERROR:1".
     */
    public static CatalogMessage counterLookupFailed(String arg0) {
        return LOGGER.log("382202", "WARNING:1", new Object[] {arg0});
    }

    public static CatalogMessage counterIncrementFailed(String arg0, Throwable arg1) {
        return LOGGER.log("382203", "WARNING:1", new Object[] {arg0, arg1});
    }

    public static CatalogMessage timerStartFailed(String arg0, Throwable arg1) {
        return LOGGER.log("382204", "WARNING:1", new Object[] {arg0, arg1});
    }

    public static CatalogMessage timerStopFailed(String arg0, Throwable arg1) {
        return LOGGER.log("382205", "WARNING:1", new Object[] {arg0, arg1});
    }

    /** Logs a message of any catalog. */
    public static void log(CatalogMessage message) {
        // Messages from RouterCatalog fit here, since both classes name the same localizer.
        LOGGER.log(message);
    }

    public static java.util.logging.Logger getLogger() {
        // Hands out the java.util.logging logger that the CatalogLogger provides, so callers can
        // query or adjust it directly.
        return LOGGER.getLogger();
    }
}
