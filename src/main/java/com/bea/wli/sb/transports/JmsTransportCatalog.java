/*
 * Builds the JMS transport's catalog messages without logging them. Each method hands a fixed id,
 * a fixed tag string and its arguments, in order, to one shared factory and returns the message.
 * JmsTransportLogger.log can log such a message, because that logger uses the same localizer name.
 */
package com.bea.wli.sb.transports;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.CatalogMessageFactory;

/**
 * Messages of the JMS transport.
 */
public final class JmsTransportCatalog {
    /**
     * Created once when the class loads, and found through this class's own class loader.
     */
    private static final CatalogMessageFactory FACTORY = new CatalogMessageFactory("com.bea.wli.sb.transports.JmsTransportLogLocalizer", "OSB", JmsTransportCatalog.class.getClassLoader());

    /**
     * Not instantiable; the class is used only through its static methods.
     */
    private JmsTransportCatalog() {
    }

    public static CatalogMessage connFactoryDoesNotExist(String arg0) {
        return FACTORY.newInstance("386100", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage deploymentEarUpdateFailure(String arg0, String arg1) {
        return FACTORY.newInstance("386101", "ERROR:1", new Object[] {arg0, arg1});
    }

    public static CatalogMessage failedToLookupConnectionFactory(String arg0) {
        return FACTORY.newInstance("386102", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage notQueue(String arg0) {
        return FACTORY.newInstance("386103", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage notTopic(String arg0) {
        return FACTORY.newInstance("386104", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage notTopicConnectionFactory(String arg0) {
        return FACTORY.newInstance("386105", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage refAlreadyRegistered(String arg0) {
        return FACTORY.newInstance("386106", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage uddiExportNotProxy(String arg0) {
        return FACTORY.newInstance("386107", "ERROR:1", new Object[] {arg0});
    }

}
