/*
 * Logs the MQ transport's messages through one shared catalog logger. sendError uses the same id
 * as MQTransportCatalog.sendError, so that message can be logged here or built there.
 */
package com.bea.wli.sb.transports;

import com.bea.alsb.common.catalog.CatalogLogger;

/**
 * Logged messages of the MQ transport.
 */
public final class MQTransportLogger {
    private static final CatalogLogger LOGGER = new CatalogLogger("oracle.osb.transports.mq", "com.bea.wli.sb.transports.MQTransportLogLocalizer", "OSB", MQTransportLogger.class.getClassLoader());

    private MQTransportLogger() {
    }

    public static void sendError(String arg0, String arg1) {
        LOGGER.log("386600", "ERROR:1", new Object[] {arg0, arg1});
    }

    public static void logMQError(String arg0) {
        LOGGER.log("386601", "ERROR:1", new Object[] {arg0});
    }
}
