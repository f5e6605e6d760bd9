/*
 * Builds the HTTP transport's catalog messages without logging them. Each static method passes its
 * fixed message id, a fixed tag string and its arguments, in order, to one shared factory and
 * returns the resulting message. HttpTransportLogger.log can log such a message, because that
 * logger is built with the same localizer name.
 */
package com.bea.wli.sb.transports;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.CatalogMessageFactory;

/**
 * Messages of the HTTP transport.
 */
public final class HttpTransportCatalog {
    /**
     * Created once when the class loads; it names the localizer and uses this class's own class
     * loader to find it, and every method of the class goes through it.
     */
    private static final CatalogMessageFactory FACTORY = new CatalogMessageFactory("com.bea.wli.sb.transports.HttpTransportLogLocalizer", "OSB", HttpTransportCatalog.class.getClassLoader());

    /**
     * Not instantiable; the class is used only through its static methods.
     */
    private HttpTransportCatalog() {
    }

    /**
     * The arguments keep their order in the array, so arg0 and arg1 become the message's first and
     * second arguments.
     */
    public static CatalogMessage illegalHeaderType(String arg0, String arg1) {
        return FACTORY.newInstance("381100", "ERROR:1", new Object[] {arg0, arg1});
    }

    /**
     * Methods without parameters pass an empty argument array rather than null.
     */
    public static CatalogMessage sslClientAuthenticationNotAllowedOverHttp() {
        return FACTORY.newInstance("381101", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage noIdentityAsserterWithX509Support(String arg0) {
        return FACTORY.newInstance("381102", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage missingIAUsernameMapperConfiguration(String arg0) {
        return FACTORY.newInstance("381103", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage customTokenAuthenticationNotAllowedOnOutbound() {
        return FACTORY.newInstance("381104", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage invalidIdentityAssertionTokenType(String arg0) {
        return FACTORY.newInstance("381105", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage missingHeaderNameInCustomTokenAuthenticationConfiguration() {
        return FACTORY.newInstance("381106", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage customAuthenticationNotAllowedOnInbound() {
        return FACTORY.newInstance("381107", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage missingClassNameInCustomAuthenticationConfiguration() {
        return FACTORY.newInstance("381108", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage customAuthClassNotValidatedinOffline(String arg0) {
        return FACTORY.newInstance("381109", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage invalidCustomClassInCustomAuthenticationConfiguration(String arg0) {
        return FACTORY.newInstance("381110", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage missingCustomClassInClasspath(String arg0) {
        return FACTORY.newInstance("381111", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage uriAlreadyUsed(String arg0, String arg1) {
        return FACTORY.newInstance("381112", "ERROR:1", new Object[] {arg0, arg1});
    }

    public static CatalogMessage invalidUri(String arg0) {
        return FACTORY.newInstance("381113", "ERROR:1", new Object[] {arg0});
    }

}
