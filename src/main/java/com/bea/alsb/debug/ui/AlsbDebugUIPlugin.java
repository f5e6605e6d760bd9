/*
 * Plugin activator that keeps a static reference to its single instance; the constructor sets it
 * and stop clears it, and every static helper reaches the plug-in through getDefault. Error and
 * info statuses are built with PLUGIN_ID and written to the plug-in log. Images are cached in the
 * image registry, keyed by their bundle-relative path. A JFace resource manager is created lazily
 * on the workbench display and disposed in stop. After stop, getDefault returns null, so the
 * static helpers only work between construction and stop.
 */
package com.bea.alsb.debug.ui;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.debug.ui.internal.console.TestBuilderAction;
import com.bea.wli.sb.test.config.BuilderType;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class AlsbDebugUIPlugin extends AbstractUIPlugin
{
	public static final String PLUGIN_ID = "com.bea.alsb.debug.ui";

    /**
     * Set by the constructor and cleared in stop; since every static helper dereferences it
     * through getDefault, calling them after stop throws NullPointerException.
     */
    private static AlsbDebugUIPlugin plugin;

    /**
     * Stays null until getResourceManager is first called, which is why stop checks it before
     * disposing.
     */
    private ResourceManager resourceManager ;

    public AlsbDebugUIPlugin() {
        plugin = this;
    }

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared first, so callers of getDefault stop seeing the instance before its resources
        // are released.
        plugin = null;

        if (resourceManager != null) {
            resourceManager.dispose();
        }
        super.stop(context);
    }

    public static AlsbDebugUIPlugin getDefault() {
        return plugin;
    }

	/**
	 * Writes the given status to this plug-in's log.
    */
    public static void log(IStatus status) {
        getDefault().getLog().log(status);
    }

    public static void logError(String message, Throwable throwable) {
        // When there is a throwable, its message is appended, e.g. "Save failed" and "disk full"
        // give "Save failed: disk full"; a throwable whose message is null gives "Save failed:
        // null".
        message =  (throwable != null ? message + ": " + throwable.getMessage() : message);
        log(newStatus(message, throwable));
    }

    public static void logInfo(String message) {
        log(new Status(IStatus.INFO, AlsbDebugUIPlugin.PLUGIN_ID, 0, message, null));
    }

    public static IStatus newStatus(String message, Throwable throwable) {
        return new Status(IStatus.ERROR, AlsbDebugUIPlugin.PLUGIN_ID, 0, message, throwable);
    }
    
    public static CoreException newCoreException(String message, Throwable throwable) {
    	// A null message falls back to the throwable's message, or to an empty string, so a null
    	// message needs a non-null throwable.
    	if(message == null) {
    		message = throwable.getMessage() != null ? throwable.getMessage() : "";
    	}
    	
        IStatus status = new Status(IStatus.ERROR, AlsbDebugUIPlugin.PLUGIN_ID, -1, message, throwable);
        return new CoreException(status);
    }
    
    /**
     * Runs the test action synchronously on the caller's thread; the asserts are checked only when
     * assertions are enabled.
     */
    public static void debug(IContainer container, BuilderType config) {
    	assert(container != null);
    	assert(config != null);
    	
    	new TestBuilderAction(container, config).run();
    }

    public static Image getImage(String path) {
        // On a miss, a descriptor for the bundle file is registered under the same path and then
        // fetched back, so the registry creates the Image and keeps ownership of it.
        Image image = getDefault().getImageRegistry().get(path);
        if (image != null) {
            return image;
        }
        ImageDescriptor desc = ImageDescriptor.createFromURL(FileLocator.find(getDefault().getBundle(), new Path(path), null));
        getDefault().getImageRegistry().put(path, desc);
        return getDefault().getImageRegistry().get(path);
    }

    /**
     * Synchronized so that concurrent first calls create only one manager; it draws on the
     * display's shared JFace resources and is disposed in stop.
     */
    public synchronized ResourceManager getResourceManager() {
        if (resourceManager == null) {
            Display display = getWorkbench().getDisplay();
            this.resourceManager = new LocalResourceManager(JFaceResources.getResources(display));
        }
        return resourceManager;
    }

}
