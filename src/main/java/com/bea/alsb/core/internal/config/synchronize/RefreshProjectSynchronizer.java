/*
 * Refreshes one project. An inaccessible project is skipped. A project that has a container goes
 * through the inherited full synchronization of that container, limited to this one project. An
 * ALSB project with no container has its conflict and synchronizer markers cleared and gets an
 * orphan marker.
 */
package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerType;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerDelta;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Synchronizer class for synchronizing a ALSB Core project.
 *  
 */
public class RefreshProjectSynchronizer extends AbstractFullSynchronizer {

	protected IProject _project;

	public RefreshProjectSynchronizer(IProject project) {
		_project= project;
	}

	/**
	 * Always returns null, so callers never receive a delta from a project refresh.
	 */
	public List<ISynchronizerDelta> run() throws CoreException {
		if (_project.isAccessible() == false) {
			return null;
		}

		IContainer container= AlsbCore.getContainerService().getContainer(_project);

		if (container == null) {
			if (AlsbCore.getProjectService().isALSBProject(_project)) {
				handleOrphanProject();
			}
		} else {
			run(container, Collections.singletonList(_project));
		}
		
		return null;
	}

	/**
	 * Clears the marker kinds that container synchronization produces, then marks the project as
	 * orphaned.
	 */
	private void handleOrphanProject() {
		deleteMarkers(_project, MarkerType.conflict);
		deleteMarkers(_project, MarkerType.synchronizer);
		applyOrphanMarker(_project);
	}
}
