/*
 * Acts as an Eclipse UI plugin activator that keeps its single instance in a static field from
 * construction until stop, and writes error entries to the platform log under the bundle's
 * symbolic name. Console echo of messages depends on the "<package>/debug" option being "true".
 * Resource bundles are loaded on first request and then served from a cache keyed by base name.
 */
package com.bea.alsb.process.bpel.core;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class BPMCore extends AbstractUIPlugin {
    private static Map<String,ResourceBundle> bundleMap = new HashMap<String,ResourceBundle>();

    private static BPMCore plugin;

	private static String pkg = BPMCore.class.getPackage().getName();

	/**
	 * Evaluated once while the class initializes, so the debug option has to be set before the
	 * class is first used.
	 */
	private static boolean DEBUG = "true".equalsIgnoreCase(Platform.getDebugOption(pkg + "/debug"));

	public static final int INTERNAL_ERROR = 120;

	public BPMCore() {
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// From here on getDefault returns null, so log, id and getResource throw a
		// NullPointerException until a new instance is constructed.
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static BPMCore getDefault() {
		return plugin;
	}

	public static void log(String message) {
		getDefault().getLog().log(new Status(IStatus.ERROR, id(), 0, message, null));
		if (DEBUG) {
			System.err.println(message);
		}
	}

	public static void log(String message, Throwable e) {
		getDefault().getLog().log(new Status(IStatus.ERROR, id(), 0, message, e));
		if (DEBUG) {
			System.err.println(message);
            e.printStackTrace();
		}
	}

	public static void logInfo(String message) {
		if (DEBUG) {
			System.out.println(message);
		}
	}

	/**
	 * Returns the plugin ID.
	 */
	public static String id() {
		return getDefault().getBundle().getSymbolicName();
	}

	public static void log(IStatus status) {
		getDefault().getLog().log(status);
	}

    public static ResourceBundle getResourceBundle(String baseName)
    {
        // Only the first request per base name reaches ResourceBundle.getBundle; if that lookup
        // throws, nothing is stored and the next call tries again.
        if(!bundleMap.containsKey(baseName))
            bundleMap.put(baseName,ResourceBundle.getBundle(baseName));

        return bundleMap.get(baseName);
    }

    public static URL getResource(String name) {
        return getDefault().getBundle().getResource(name);
    }
}
