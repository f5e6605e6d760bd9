package com.bea.alsb.stages.transform.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator for the transform stage UI. The shared instance is stored statically so that
 * static helpers and getDefault can reach it.
 */
public class TransformPlugin extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "com.bea.alsb.stages.transform.ui"; //$NON-NLS-1$

    private static TransformPlugin plugin;

    // image prefix for this project
    public static final String IMAGE_PREFIX = PLUGIN_ID + ".images.";//$NON-NLS-1$

    // Images ID's
    public static final String SVC_TRASH = IMAGE_PREFIX + "TRASH";//$NON-NLS-1$

    /**
     * The constructor
     */
    public TransformPlugin() {
        // The newest constructed instance becomes the shared one, so getDefault returns null until
        // construction.
        plugin = this;
    }

    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    public void stop(BundleContext context) throws Exception {
        // Clear the shared instance before shutdown so that getDefault returns null once the
        // plugin has stopped.
        plugin = null;
        super.stop(context);
    }

    public static TransformPlugin getDefault() {
        return plugin;
    }

    /**
     * Returns an image descriptor for the image file at the given plugin relative path
     * 
     * @param path the path
     * @return the image descriptor
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
    }

    protected void initializeImageRegistry(ImageRegistry reg) {
        super.initializeImageRegistry(reg);
        // The path is relative to the plugin root. Look the image up again under SVC_TRASH.
        reg.put(SVC_TRASH, getImageDescriptor("icons/trash.gif"));
    }

    public static void setContextHelpID(Control control, String id) {
        // Only valid while the plugin is active, because it dereferences the shared instance. Help
        // IDs are qualified with the plugin ID, so id "assign" registers as PLUGIN_ID + ".assign".
        plugin.getWorkbench().getHelpSystem().setHelp(control, PLUGIN_ID + "." + id);
    }
}
