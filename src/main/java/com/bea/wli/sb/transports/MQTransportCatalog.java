/*
 * Builds, without logging, the MQ transport's send-error message from two arguments through one
 * shared factory; MQTransportLogger.sendError logs the same id directly.
 */
package com.bea.wli.sb.transports;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.CatalogMessageFactory;

/**
 * Messages of the MQ transport.
 */
public final class MQTransportCatalog {
    private static final CatalogMessageFactory FACTORY = new CatalogMessageFactory("com.bea.wli.sb.transports.MQTransportLogLocalizer", "OSB", MQTransportCatalog.class.getClassLoader());

    private MQTransportCatalog() {
    }

    public static CatalogMessage sendError(String arg0, String arg1) {
        return FACTORY.newInstance("386600", "ERROR:1", new Object[] {arg0, arg1});
    }
}
