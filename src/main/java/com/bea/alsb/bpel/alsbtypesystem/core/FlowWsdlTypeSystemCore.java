/*
 * Plugin activator that keeps the instance the runtime creates in a static field, so the static
 * helpers can reach its log and bundle. Errors go to the plugin log and are echoed to the console
 * only when the package's "/debug" trace option is "true". getDefault is null before construction
 * and after stop, so the logging helpers must only be called while the plugin is active.
 */
package com.bea.alsb.bpel.alsbtypesystem.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

public class FlowWsdlTypeSystemCore extends Plugin {
    public static final String PLUGIN_ID = "com.bea.alsb.bpel.alsbtypesystem.core"; //$NON-NLS-1$

    // The shared instance
    private static FlowWsdlTypeSystemCore plugin;

    private static String pkg = FlowWsdlTypeSystemCore.class.getPackage()
	    .getName();
    /**
     * Read once at class load. The option key is the package name plus "/debug", such as
     * "com.bea.alsb.bpel.alsbtypesystem.core/debug", and "TRUE" also enables it because the match
     * ignores case.
     */
    private static boolean DEBUG =
            "true".equalsIgnoreCase(Platform.getDebugOption(pkg + "/debug")); //$NON-NLS-1$ //$NON-NLS-2$

    public FlowWsdlTypeSystemCore() {
	plugin = this;
    }

    public void start(BundleContext context) throws Exception {
	super.start(context);
    }

    public void stop(BundleContext context) throws Exception {
	// Cleared before the superclass stops, so getDefault returns null from then on.
	plugin = null;
	super.stop(context);
    }

    /**
     * Returns the shared instance.
     */
    public static FlowWsdlTypeSystemCore getDefault() {
	return plugin;
    }

    public static void log(String s) {
	getDefault().getLog().log(new Status(IStatus.ERROR, id(), 0, s, null));
	if (DEBUG)
	    System.err.println(s);
    }

    public static void log(String s, Throwable th) {
	getDefault().getLog().log(new Status(IStatus.ERROR, id(), 0, s, th));
	if (DEBUG) {
	    System.err.println(s);
	    th.printStackTrace();
	}
    }

    /**
     * Info messages never reach the plugin log; they go only to standard output, and only in debug
     * mode.
     */
    public static void logInfo(String s) {
	if (DEBUG)
	    System.out.println(s);
    }

    /**
     * Uses the bundle's symbolic name at runtime rather than the PLUGIN_ID constant.
     */
    public static String id() {
	return getDefault().getBundle().getSymbolicName();
    }
}
