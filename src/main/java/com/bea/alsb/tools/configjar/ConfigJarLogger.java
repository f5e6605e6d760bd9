/*
 * Static logging front for the tool. It sends info, warning and error messages to a WebLogic
 * `NonCatalogLogger` named "ConfigJar" and debug messages to a `DebugLogger`. Message variants
 * format a `ConfigJarText` key with their arguments before logging. Debug output stays off until
 * `setDebugEnabled(true)` is called, which `ConfigJar.main` does for -debug.
 */
package com.bea.alsb.tools.configjar;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.i18n.logging.NonCatalogLogger;

@SuppressWarnings({"VararagsMethodArgumentJava6Only"})
public final class ConfigJarLogger {

    private static NonCatalogLogger LOG;
    private static DebugLogger DEBUG;

    static {
        LOG = new NonCatalogLogger("ConfigJar");
        // Debug starts disabled, so `DEBUG` is never null once the class is loaded.
        setDebugEnabled(false);
    }

    public static void setDebugEnabled(boolean debug) {
        // Each call replaces the debug logger with a new one built with the requested flag rather
        // than toggling the existing one.
        DEBUG = DebugLogger.createUnregisteredDebugLogger("ConfigJar", debug);
    }

    public static void info(ConfigJarText text, Object ... args) {
        String msg = text.toString(args);
        LOG.info(msg);        
    }

    public static void warning(ConfigJarText text, Object ... args) {
        String msg = text.toString(args);
        LOG.warning(msg);
    }

    // The cause's own message becomes the log text, and the throwable is passed along so its stack
    // trace is logged.
    public static void error(Throwable t) {
        LOG.error(t.getMessage(), t);
    }

    public static void error(String msg) {
        LOG.error(msg);
    }

    public static void error(ConfigJarText text, Object ... args) {
        String msg = text.toString(args);
        LOG.error(msg);
    }

    public static void error(Throwable t, ConfigJarText text, Object ... args) {
        String msg = text.toString(args);
        LOG.error(msg, t);
    }

    public static boolean isDebugEnabled() {
        return DEBUG.isDebugEnabled();
    }

    // Messages are dropped, not buffered, while debug is off.
    public static void debug(String message) {
        if (isDebugEnabled()) {
            DEBUG.debug(message);
        }
    }

    public static void debug(String message, Throwable t) {
        if (isDebugEnabled()) {
            DEBUG.debug(message, t);
        }
    }

}
