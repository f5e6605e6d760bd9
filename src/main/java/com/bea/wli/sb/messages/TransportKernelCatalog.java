/*
 * Builds the catalog messages of the transport kernel. Each static method hands the shared factory
 * a fixed message id, the same "ERROR:1" string and its own arguments as the message's parameters,
 * in order. It returns the resulting message to the caller.
 */
package com.bea.wli.sb.messages;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.CatalogMessageFactory;

/**
 * Messages of the transport manager and the outbound handler chain.
 */
public final class TransportKernelCatalog {
    /**
     * Shared by every method. It is given the localizer's class name and this class's own loader.
     */
    private static final CatalogMessageFactory FACTORY = new CatalogMessageFactory("com.bea.wli.sb.messages.TransportKernelLogLocalizer", "OSB", TransportKernelCatalog.class.getClassLoader());

    /**
     * Only the static methods are used, so no instance is ever made.
     */
    private TransportKernelCatalog() {
    }

    public static CatalogMessage allUrisOffline(String arg0) {
        return FACTORY.newInstance("380100", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage throttledMessageExpired(String arg0) {
        return FACTORY.newInstance("380101", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage throttledServiceOverloaded(String arg0) {
        return FACTORY.newInstance("380102", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage throttledMessageRejected(String arg0) {
        return FACTORY.newInstance("380103", "ERROR:1", new Object[] {arg0});
    }

    /**
     * The only message with two parameters: arg0 and arg1 are passed in this order.
     */
    public static CatalogMessage unexpectedThrottlingError(String arg0, String arg1) {
        return FACTORY.newInstance("380104", "ERROR:1", new Object[] {arg0, arg1});
    }

    public static CatalogMessage versionMismatch(String arg0) {
        return FACTORY.newInstance("380105", "ERROR:1", new Object[] {arg0});
    }

}
