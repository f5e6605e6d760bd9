/*
 * Plugin activator that keeps a static handle to its running instance and logs start and stop to
 * standard output. It offers static helpers that load images from this plugin's bundle and attach
 * workbench context help to SWT controls.
 */
package com.bea.alsb.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class IDEPlugin extends AbstractUIPlugin 
{
    public static final String PLUGIN_ID = "com.bea.alsb.ui";

    private static IDEPlugin plugin;

    public IDEPlugin()
    {
        // The framework constructs the activator; publishing it here is what getPlugin and
        // setContextHelpID read.
        plugin = this;
    }

    public void start(BundleContext context) throws Exception 
    {
        super.start(context);
        System.out.println("[IDE Plugin] starting/started");
    }

    public void stop(BundleContext context) throws Exception 
    {
        super.stop(context);
        // Cleared on shutdown, so getPlugin returns null once the plugin has stopped.
        plugin = null;
        System.out.println("[IDE Plugin] stopping/stopped");
    }

    /**
     * Returns the shared instance.
     */
    public static IDEPlugin getPlugin()
    {
        return plugin;
    }
    
    /**
     * Returns the image descriptor for the given image file.
     * 
     * @param path This path should be relative to the root of the plugin
     *             installation directory.
     */
    public static ImageDescriptor getImageDescriptor(String path)
    {
        return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
    }

    public static void setContextHelpID(Control control, String id) {
      setContextHelpID( control, PLUGIN_ID, id );
    }

    public static void setContextHelpID(Control control, String pluginId, String id) {
        // Help IDs are qualified by plugin, e.g. com.bea.alsb.ui plus uiEditALSBDomainDialog gives
        // com.bea.alsb.ui.uiEditALSBDomainDialog.
        plugin.getWorkbench().getHelpSystem().setHelp(control, pluginId+"."+id);
    }
}
