/*
 * Lazily created singleton that wires one ProjectChangeHandlerDelegator behind one
 * ProjectChangeListener registered on the workspace. start(), stop() and getService() are
 * synchronized on the class, so each started instance adds its listener once and stop() removes
 * it; getService() starts the service on demand.
 */
package com.bea.alsb.core.projects;

import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

public class ProjectChangeService {
	private static ProjectChangeService SERVICE = null;

	private ProjectChangeHandlerDelegator projectDelegate;
	private IResourceChangeListener listener;

	private ProjectChangeService() {
	}

	public static synchronized void start() {
		if (SERVICE == null) {
			SERVICE = new ProjectChangeService();
			SERVICE.initialize();
		}
	}

	public static synchronized void stop() {
		if (SERVICE != null) {
			SERVICE.deinitialize();
			SERVICE = null;
		}
	}

	public static synchronized ProjectChangeService getService() {
		if (SERVICE == null)
			start();

		return SERVICE;
	}

	private void initialize() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		projectDelegate = new ProjectChangeHandlerDelegator();
		listener = new ProjectChangeListener(projectDelegate);
		workspace.addResourceChangeListener(listener);
	}

	private void deinitialize() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
		listener = null;
		projectDelegate = null;
	}

	/**
	 * Requires a started instance: stop() sets the delegate to null on the instance it discards.
	 */
	public void addProjectChangeHandler(IProjectChangeHandler handler) {
		projectDelegate.addProjectChangeHandler(handler);
	}
	
	public void removeProjectChangeHandler(IProjectChangeHandler handler) {
		projectDelegate.removeProjectChangeHandler(handler);
	}
}
