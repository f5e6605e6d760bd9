/*
 * Logs this transport's catalog messages through one shared CatalogLogger, built with the class's
 * own class loader and its localizer class name.
 */
package com.bea.wli.sb.transports;

import com.bea.alsb.common.catalog.CatalogLogger;

/**
 * Logged messages of the Tuxedo transport.
 */
public final class TuxedoTransportLogger {
    private static final CatalogLogger LOGGER = new CatalogLogger("oracle.osb.transports.tuxedo", "com.bea.wli.sb.transports.TuxedoTransportLogLocalizer", "OSB", TuxedoTransportLogger.class.getClassLoader());

    private TuxedoTransportLogger() {
    }

    /**
     * Logs the reply-failure catalog message, with arg0 as its only parameter.
     */
    public static void replyFailure(String arg0) {
        LOGGER.log("386700", "ERROR:1", new Object[] {arg0});
    }
}
