package com.bea.alsb.stages.logging.ui;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator for the reporting action UI.
 */
public class LoggingPlugin extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "com.bea.alsb.stages.logging.ui"; //$NON-NLS-1$

    private static LoggingPlugin plugin;

    public LoggingPlugin() {
        plugin = this;
    }

    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    /**
     * Help IDs are qualified with the plugin ID. Valid only while the plugin is active.
     */
    public static void setContextHelpID(Control control, String id) {
        plugin.getWorkbench().getHelpSystem().setHelp(control, PLUGIN_ID + "." + id);
    }
}
