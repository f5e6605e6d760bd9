/*
 * Plugin activator that keeps its one instance in a static field and offers static helpers to log
 * through it and to build ERROR statuses and CoreExceptions tagged with PLUGIN_ID. The constructor
 * sets the instance and stop clears it, so id() and the logging helpers work only while the plugin
 * is active. getAlsbDebugTargets asks the platform launch manager for every debug target and keeps
 * only the AlsbDebugTarget ones.
 */
package com.bea.alsb.debug.core;

import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IDebugTarget;
import org.osgi.framework.BundleContext;

public class DebugCore extends Plugin {
	public final static String PLUGIN_ID = "com.bea.alsb.debug.core";
	public final static String TRACE_PROPERTY = "com.bea.alsb.debug.core/debug";

	/**
	 * Set by the constructor and reset to null in stop, so getDefault returns null before
	 * construction and after stop.
	 */
	private static DebugCore plugin;

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        this.initDebugger();
    }

    @Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

    public static DebugCore getDefault() {
        return plugin;
    }   

	public DebugCore() {
        super();
        plugin = this;
    }
	
	public static String id() {
		return getDefault().getBundle().getSymbolicName();
	}
	
	public static void log(IStatus status) {
		getDefault().getLog().log(status);
	}
	
	/**
	 * A non-null throwable's message is appended and the throwable is kept: "Load failed" with a
	 * throwable whose message is "disk full" logs "Load failed: disk full".
	 */
	public static void logError(String message, Throwable t) {
		if (t != null) {
			message = message + ": " + t.getMessage();
		}
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0, message, t));
	}

	public static void logInfo(String message) {
		log(new Status(IStatus.INFO, PLUGIN_ID, 0, message, null));
	}
	
	public static IStatus newStatus(String message, Throwable t) {
		return new Status(IStatus.ERROR, PLUGIN_ID, 0, message, t);
	}
	
	/**
	 * A null message falls back to the throwable's message, or to "" when that is null, so t must
	 * be non-null whenever message is null.
	 */
	public static CoreException newCoreException(String message, Throwable t) {
		if (message == null) {
			message = t.getMessage() != null ? t.getMessage() : "";
		}
		Status status = new Status(IStatus.ERROR, PLUGIN_ID, -1, message, t);
		return new CoreException(status);
	}
	
	private void initDebugger() {
	}
	
	public static IDebugTarget[] getAlsbDebugTargets() {
		List<IDebugTarget> l = new ArrayList<IDebugTarget>();
		for (IDebugTarget t : DebugPlugin.getDefault().getLaunchManager().getDebugTargets()) {
			if (t instanceof AlsbDebugTarget) {
				l.add(t);
			}
		}
		return l.toArray(new IDebugTarget[l.size()]);
	}

}
