/*
 * Plug-in activator for the JCA UI. The constructor records the running instance in a static field
 * so that the static helpers can reach the plug-in log, and newStatus builds ERROR statuses tagged
 * with PLUGIN_ID.
 */
package com.bea.alsb.ui.resources.jca;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class JcaPlugin extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "com.bea.alsb.ui.resources.jca";

    private static JcaPlugin plugin;

    public JcaPlugin() {
        plugin = this;
    }

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared before the superclass stops, so getDefault returns null once the plug-in has
        // stopped.
        plugin = null;
        super.stop(context);
    }

    public static JcaPlugin getDefault() {
        return plugin;
    }

    public static IStatus newStatus(String msg, Throwable t) {
        return new Status(IStatus.ERROR, PLUGIN_ID, 0, msg, t);
    }

    /**
     * Appends the throwable's message to the text, e.g. "GenerateServiceAction.selectionChanged():
     * " followed by that message, and keeps the throwable in the status as well.
     */
    public static void logError(String msg, Throwable t) {
        if (t != null) {
            msg += ": " + t.getMessage();
        }

        logError(newStatus(msg, t));
    }

    public static void logError(IStatus status) {
        getDefault().getLog().log(status);
    }
}
