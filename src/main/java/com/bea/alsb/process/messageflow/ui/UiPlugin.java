/*
 * Keeps the running plugin in a static field set by start and cleared by stop, so the static
 * helpers work only between those two calls. Images are looked up by bundle path and cached in the
 * image registry, while composite images come from a resource manager that is created on first
 * request and disposed at stop.
 */
package com.bea.alsb.process.messageflow.ui;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class UiPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.bea.alsb.process.messageflow.ui";

    private static UiPlugin plugin;
    
    private ResourceManager resourceManager;

    public void start(BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    public void stop(BundleContext context) throws Exception {
        plugin = null;
        // The manager exists only if getResourceManager was called; disposing it frees the images
        // it made.
        if (resourceManager != null) {
            resourceManager.dispose();
        }
        super.stop(context);
    }

    public static UiPlugin getDefault() {
        return plugin;
    }

    /**
     * The help id is the plugin id, a dot and the given id, so "editor" becomes
     * "com.bea.alsb.process.messageflow.ui.editor".
     */
    public static void setContextHelpID(Control control, String id) {
        plugin.getWorkbench().getHelpSystem().setHelp(control, PLUGIN_ID + "." + id);
    }

     public static Image getImage(String key) {
         Image img = getDefault().getImageRegistry().get(key);
         if (img != null) {
             return img;
         }
         // On a cache miss the path is resolved inside this bundle and registered under the same
         // key, so later calls for that path return the cached image.
         URL imageURL = FileLocator.find(getDefault().getBundle(), new Path(key), null);
         ImageDescriptor descr = ImageDescriptor.createFromURL(imageURL);
         getDefault().getImageRegistry().put(key, descr);
         return getDefault().getImageRegistry().get(key);
     }
     
     /**
      * Synchronized so that concurrent first callers share one manager.
      */
     public synchronized ResourceManager getResourceManager() {
         if (resourceManager == null) {
          	Display display = getWorkbench().getDisplay();
          	resourceManager = new LocalResourceManager(JFaceResources.getResources(display));
         }
          return resourceManager;
     }
}
