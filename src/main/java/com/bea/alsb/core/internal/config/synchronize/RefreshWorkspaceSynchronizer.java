/*
 * Refreshes every container, then every workspace project that no container claimed. While the
 * containers are visited, each one's projects are removed from a set of all workspace projects.
 * The projects left over go through RefreshProjectSynchronizer, which marks the ALSB projects
 * among them as orphans. Each single refresh is wrapped so that a failure is logged and the loop
 * moves on to the next item. Returns null.
 */
package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerDelta;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;

/**
 * Synchronizes all the ALSB projects within an IWorkspace.
 *  
 */
public class RefreshWorkspaceSynchronizer extends AbstractSynchronizer {

	private IWorkspace _workspace;

	public RefreshWorkspaceSynchronizer(IWorkspace workspace) {
		_workspace= workspace;
	}

	public List<ISynchronizerDelta> run() {
		Set unmatchedProjects= new HashSet();
		unmatchedProjects.addAll(Arrays.asList(_workspace.getRoot().getProjects()));

		java.util.Collection containers= AlsbCore.getContainerService().getContainers();

		for (Iterator i= containers.iterator(); i.hasNext();) {
			IContainer container= (IContainer) i.next();

			// This pruning finishes for all containers before the second loop starts, so a project
			// owned by any container is not refreshed a second time as a standalone project.
			unmatchedProjects.removeAll(container.getProjects(true));

			try {
				new RefreshContainerSynchronizer(container).run();
			} catch (Throwable t) {
				AlsbCore.logError("Error Executing ALSB Synchronization", t); //$NON-NLS-1$
			}
		}

		for (Iterator i= unmatchedProjects.iterator(); i.hasNext();) {
			IProject project= (IProject) i.next();

			try {
				new RefreshProjectSynchronizer(project).run();
			} catch (Throwable t) {
				AlsbCore.logError("Error Executing ALSB Synchronization", t); //$NON-NLS-1$
			}
		}
		
		return null;
	}
}
