/*
 * Acts as the plugin's activator and keeps the running instance in a static field, so the static
 * helpers can reach the bundle log and the bundle's symbolic name. The log methods record ERROR
 * statuses in the platform log and also echo to the console in debug mode. They rely on start
 * having run and stop not yet having cleared the instance.
 */
package com.bea.alsb.typesystem.core;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class AlsbTypeSystemCore extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.bea.alsb.ide.typesystem.core";
	
	private static AlsbTypeSystemCore plugin;
	
	private static String pkg = AlsbTypeSystemCore.class.getPackage().getName();
	/**
	 * Read once at class load. Any value other than "true" in any letter case, including an absent
	 * option, leaves debug output off.
	 */
	private static boolean DEBUG = "true".equalsIgnoreCase(Platform.getDebugOption(pkg + "/debug"));

	public AlsbTypeSystemCore()
	{
		plugin = this;
	}	

	public void start(BundleContext context) throws Exception
	{
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception
	{
		// From here on getDefault returns null.
		plugin = null;
		super.stop(context);
	}

	public static AlsbTypeSystemCore getDefault()
	{
		return plugin;
	}

	public static void log(String msg)
	{
		getDefault().getLog().log(new Status(Status.ERROR, id(), 0, msg, null));
		if (DEBUG)
			System.err.println(msg);
	}

	public static void log(String msg, Throwable t)
	{
		getDefault().getLog().log(new Status(Status.ERROR, id(), 0, msg, t));
		if (DEBUG)
		{
			System.err.println(msg);
			t.printStackTrace();
		}
	}
	
	/**
	 * Unlike log, nothing goes to the platform log; info messages appear only in debug mode, on
	 * standard output.
	 */
	public static void logInfo(String msg) {
		if (DEBUG)
			System.out.println(msg);
	}

	public static String id()
	{
		return getDefault().getBundle().getSymbolicName();
	}

}
