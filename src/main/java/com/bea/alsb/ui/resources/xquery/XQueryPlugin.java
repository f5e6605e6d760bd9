package com.bea.alsb.ui.resources.xquery;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * A plugin class for the XQuery plugin. This class is the main plugin class and provides access
 * to various API functions for the plugin.
 */
public class XQueryPlugin extends AbstractUIPlugin
{
    public static final String PLUGIN_ID = "com.bea.alsb.ui.resources.xquery";
    private static XQueryPlugin plugin;

    public XQueryPlugin()
    {
        // The constructor publishes the shared instance, so getDefault returns null until the
        // platform constructs the plugin and again after stop.
        plugin = this;
    }

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared before the superclass stops; from here on log and logError fail, because
        // getDefault returns null.
        plugin = null;
        super.stop(context);
    }

    /**
     * @return the shared instance
     */
    public static XQueryPlugin getDefault()
    {
        return plugin;
    }

    /**
     * Convenience method to log an error to the plugin log
     * @param message
     * @param ex
     */
    public static void logError(String message, Throwable ex)
    {
        // When a throwable is given, its message is appended, e.g. "Load failed" becomes "Load
        // failed: timeout".
        if (ex != null)
            message += ": " + ex.getMessage();
        log(new Status(Status.ERROR, PLUGIN_ID, 0, message, ex));
    }  

    /**
     * Convenience method to log a status to the plugin log
     * @param status
     */
    public static void log(IStatus status)
    {
        XQueryPlugin.getDefault().getLog().log(status);
    }
}
