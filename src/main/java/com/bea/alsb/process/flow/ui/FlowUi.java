package com.bea.alsb.process.flow.ui;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class for the flow UI plugin.
 * Maintains resource bundles and the image registry.
 *
 */
public class FlowUi extends AbstractUIPlugin
{
    /** The identifier for the flow UI plugin. */
    public static final String PLUGIN_ID = "com.bea.alsb.process.flow.ui";
    
    /** The shared instance. */
    private static FlowUi plugin;

    /** Map from plugin-local ID to resource bundle. */
    private static Map<String, ResourceBundle> bundleMap = new HashMap<String, ResourceBundle>();
    
    /**
     * The constructor.
     */
    public FlowUi() {
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Until start runs, and again after stop, getDefault returns null, and getResource and
        // getImage then throw NullPointerException.
        plugin = this;
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance.
     */
    public static FlowUi getDefault() {
        return plugin;
    }
    
    /**
     * Returns the resource bundle for the given plugin-local key.
     */
    public static ResourceBundle getResourceBundle(String key) {
        if (!bundleMap.containsKey(key)) {
            // Each bundle is loaded once per key and reused. If ResourceBundle.getBundle throws
            // MissingResourceException, nothing is cached and the exception reaches the caller.
            bundleMap.put(key, ResourceBundle.getBundle(key));
        }
        
        return bundleMap.get(key);
    }
    
    /**
     * Return the URL for the given plugin-local resource.
     */
    public static URL getResource(String path) {
        // Resolved against this plugin's bundle; the result is null when no such entry exists.
        return getDefault().getBundle().getResource(path);
    }
    
    /**
     * Return the image for the given plugin-local resource.
     */
    public static Image getImage(String key) {
        // 1st, check the cache
        Image i = FlowUi.getDefault().getImageRegistry().get(key);
        // The registry returns null for an unknown key, so only a miss loads from the bundle.
        if (i != null) return i;
        
        // 2nd, load the image descriptor from file
        ImageDescriptor id = ImageDescriptor.createFromURL(FileLocator.find(
                FlowUi.getDefault().getBundle(), new Path(key), null));
        
        // 3rd, put it back into the cache
        FlowUi.getDefault().getImageRegistry().put(key, id);
        
        // The image is read back from the registry so the registry creates and owns the Image;
        // callers must not dispose it.
        return FlowUi.getDefault().getImageRegistry().get(key);
    }
}
