/*
 * Eclipse UI plug-in activator that keeps a static handle to the running instance. Static helpers
 * use that handle for error logging to the platform log, debug-only console output,
 * bundle-relative resource lookup and cached resource bundles.
 */
package com.bea.alsb.process.common.core;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class CorePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.bea.alsb.process.core";

	//The shared instance.
	private static CorePlugin plugin;

	/**
	 * Holds resource bundles loaded by base name, so each name is loaded from ResourceBundle only
	 * on its first request.
	 */
	private static Map<String, ResourceBundle> bundleMap = new HashMap<String, ResourceBundle>();

	/**
	 * Package name of this class, used as the prefix of the debug option key below.
	 */
	private static String pkg = CorePlugin.class.getPackage().getName();

	/**
	 * Read once when the class loads, so a change to the "<package>/debug" option later has no
	 * effect; any value other than "true" (case ignored), including a missing option, leaves
	 * console output off.
	 */
	private static boolean DEBUG = "true".equalsIgnoreCase(Platform.getDebugOption(pkg + "/debug")); 

	/**
	 * The constructor.
	 */
	public CorePlugin() {
		super();
		// The platform creates the activator, and this assignment is what getDefault and every
		// static helper rely on.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getDefault returns null from this point on.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static CorePlugin getDefault() {
		return plugin;
	}
	
	static public void log(String msg) {
		// Every message goes to the platform log at ERROR severity, and the console copy is added
		// only in debug mode.
		getDefault().getLog().log(new Status(IStatus.ERROR, id(), 0, msg, null));
		if (DEBUG) {
			System.err.println(msg);
		}
	}

	static public void log(String msg, Throwable e) {
		getDefault().getLog().log(new Status(IStatus.ERROR, id(), 0, msg, e));
		if (DEBUG) {
			System.err.println(msg);
			e.printStackTrace();
		}
	}

	/**
	 * Informational messages are never written to the platform log, only to standard output in
	 * debug mode.
	 */
	static public void logInfo(String msg) {
		if (DEBUG) {
			System.out.println(msg);
		}
	}

	public static String id() {
		return getDefault().getBundle().getSymbolicName();
	}

	static public void log(IStatus status) {
		getDefault().getLog().log(status);
	}

	public static ResourceBundle getResourceBundle(String name){
		// A missing bundle makes ResourceBundle.getBundle throw, so nothing is cached for that
		// name and the next call tries again.
		if(!bundleMap.containsKey(name)){
			bundleMap.put(name, ResourceBundle.getBundle(name));
		}
		return bundleMap.get(name);
	}

	public static URL getResource(String location) {
		// The location is resolved against this plug-in's bundle; FileLocator.find returns null
		// when no entry matches.
		return FileLocator.find(getDefault().getBundle(), new Path(location), null);
	}

}
