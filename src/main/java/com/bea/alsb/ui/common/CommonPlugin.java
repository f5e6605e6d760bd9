/*
 * Acts as the bundle activator and exposes static helpers built on the single instance it records.
 * The constructor stores that instance and stop clears it, so the helpers that go through
 * getDefault or the stored instance only work between construction and stop. The helpers wrap
 * messages in Eclipse Status objects and either log them or package an ERROR status into a
 * CoreException, and they resolve icons and help ids against the fixed PLUGIN_ID.
 */
package com.bea.alsb.ui.common;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */

public class CommonPlugin extends AbstractUIPlugin {

    /**
     * Used as the bundle id for image lookups and as the prefix of help ids; getPluginId instead
     * reads the symbolic name from the running bundle.
     */
    public static final String PLUGIN_ID = "com.bea.alsb.ui.common";
    
	// The shared instance
	private static CommonPlugin plugin;

	
	/**
	 * The constructor
	 */	
	public CommonPlugin() {
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// From here on getDefault returns null, so the static helpers can no longer reach the log
		// or registry.
		plugin = null;
		super.stop(context);
	}

	
	/**
	 * A null aMessage falls back to the cause's message and then to an empty string, e.g. (null,
	 * IOException "disk full") gives an ERROR status with code -1 and message "disk full".
	 */
	public static CoreException newCoreException(final String aPluginId, final String aMessage, final Throwable aCause) {
		String message = aMessage;
		if(message == null) {
			if(aCause.getMessage() != null) {
				message = aCause.getMessage();
			}
			else {
				message = "";
			}
		}
		Status status = new Status(IStatus.ERROR, aPluginId, -1, message, aCause);
		return new CoreException(status);
	}
	
	public static void logInfo(String pluginId, String message) {
		log(new Status(IStatus.INFO, pluginId, IStatus.OK, message, null));
	}

	public static void logError(String pluginId, String message, Throwable cause) {
		if(cause != null) {
			// The cause's text is appended while the cause stays attached, e.g. "Save failed" with
			// cause "disk full" logs "Save failed: disk full".
			message += ": " + cause.getMessage();
		}
		log(new Status(IStatus.ERROR, pluginId, IStatus.OK, message, cause));
	}

	public static void log(IStatus status) {
		getDefault().getLog().log(status);
	}

	public static String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static CommonPlugin getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	public static void setContextHelpID(final Control control, final String aHelpId) {
		// The help id is PLUGIN_ID joined with aHelpId, e.g. "editor" becomes
		// "com.bea.alsb.ui.common.editor".
		plugin.getWorkbench().getHelpSystem().setHelp(control, PLUGIN_ID + "." + aHelpId);
	}
}
