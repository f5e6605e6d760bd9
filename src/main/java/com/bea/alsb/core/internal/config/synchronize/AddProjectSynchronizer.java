/*
 * Synchronizes a single project that was added. Inaccessible projects are skipped. An ALSB project
 * that has no container loses its conflict and synchronizer markers and gets an orphan marker.
 * Otherwise the work passes to the inherited run(container, projects), and its single delta is
 * returned in a list.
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

public class AddProjectSynchronizer extends AbstractFullSynchronizer {

	protected IProject	_project;

	public AddProjectSynchronizer(IProject project) {
		_project = project;
	}

	@Override
	public List<ISynchronizerDelta> run() throws CoreException {
		// Returns null, not an empty list, when nothing is synchronized.
		if (!_project.isAccessible()) {
			return null;
		}
		
		IContainer container = AlsbCore.getContainerService().getContainer(_project);
		if (container == null) {
			if (AlsbCore.getProjectService().isALSBProject(_project)) {
				handleOrphanProject();
			}
			return null;
		}
		return Collections.singletonList(run(container, Collections.singletonList(_project)));
	}
	
	private void handleOrphanProject() {
		deleteMarkers(_project, MarkerType.conflict);
		deleteMarkers(_project, MarkerType.synchronizer);
		applyOrphanMarker(_project);
	}

}
