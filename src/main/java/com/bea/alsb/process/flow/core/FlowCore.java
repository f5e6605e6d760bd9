/*
 * Eclipse plug-in activator that keeps its instance in a static field so the static helpers can
 * reach the bundle. The constructor sets that field and stop clears it, so id and log work only
 * between construction and stop. Errors go to the platform log with ERROR severity.
 */
package com.bea.alsb.process.flow.core;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class FlowCore extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.bea.alsb.process.flow.core";
	private static FlowCore plugin;
	private static String pkg = FlowCore.class.getPackage().getName();
	/**
	 * Read once at class load. A missing option returns null, and equalsIgnoreCase is false on
	 * null, so the stderr echo in log stays off unless the option is set to true.
	 */
	private static boolean DEBUG = "true".equalsIgnoreCase(Platform
			.getDebugOption(pkg + "/debug"));

	public FlowCore() {
		plugin = this;
	}

	public static String id() {
		return getDefault().getBundle().getSymbolicName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static FlowCore getDefault() {
		return plugin;
	}

	public static void log(String message, Throwable e) {
		getDefault().getLog().log(new Status(Status.ERROR, id(), 0, message, e));
		
		if (DEBUG) {
			System.err.println(message);
			e.printStackTrace();
		}
	}
	
}
