package com.bea.alsb.stages.routing.ui;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator for the routing action UI.
 */
public class RoutingPlugin extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "com.bea.alsb.stages.routing.ui"; //$NON-NLS-1$

    private static RoutingPlugin plugin;

    public RoutingPlugin() {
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
