/*
 * Carries a project rename into a container's configuration. run checks whether the old and new
 * projects are valid and then chooses to rename, remove, add, or only apply markers. rename
 * executes a rename-location task between two digest snapshots and turns their diff into renames,
 * rename-plus-updates and plain updates in a SynchronizerDelta. If the task fails, rename falls
 * back to removing the old project and adding the new one, and merges both results.
 */
package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerType;
import com.bea.alsb.core.internal.config.synchronize.tasks.RenameLocationTask;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerDelta;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.DiffEntry;
import com.bea.wli.config.Ref;
import com.bea.wli.config.RefValueDomain;
import com.bea.wli.config.resource.Digest;
import com.bea.wli.config.resource.Snapshot;
import com.bea.wli.config.resource.Snapshots;
import com.bea.wli.config.task.impl.GetSnapshotTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Renames a Eclipse Project.
 *  
 */
public class RenameProjectSynchronizer extends AbstractSynchronizer {

	private IContainer _container;

	private IProject _oldProject;

	private IProject _newProject;

	public RenameProjectSynchronizer(IContainer container, IProject oldProject, IProject newProject) {
		_container= container;
		_oldProject= oldProject;
		_newProject= newProject;
	}

	public List<ISynchronizerDelta> run() throws CoreException {
		// A rename onto the container's own project is ignored and yields no delta.
		if (_container.getContainerProject().equals(_newProject)) {
			return null;
		}

		List markers= new ArrayList();
		// Markers are collected only for the new project; the old project is checked without a
		// marker list.
		boolean oldValid= isValidForOperation(_oldProject, null);
		boolean newValid= isValidForOperation(_newProject, markers);

		// Both projects valid means a rename. Only the old one valid removes it and then applies
		// the new project's markers. Only the new one valid adds it. Neither valid only applies
		// markers and returns null.
		if (oldValid) {
			if (newValid) {
				return rename();
			} else {
				List result= new RemoveProjectSynchronizer(_container, _oldProject).run();
				applyMarkers(markers);

				return result;
			}
		} else if (newValid) {
			return new AddProjectSynchronizer(_newProject).run();
		} else {
			applyMarkers(markers);
		}

		return null;
	}

	private List<ISynchronizerDelta> rename() throws CoreException {
		ConfigContext context= getConfigContext(_container);
		RenameLocationTask renameTask= new RenameLocationTask(_container, _oldProject, _newProject);
		deleteMarkers(_container, MarkerType.conflict);
		SynchronizerDelta sd= new SynchronizerDelta(_container);
		Snapshot before= GetSnapshotTask.getDigestSnapshot(context.getConfigService(), context.getSession(), RefValueDomain.All);
		List operations= Collections.singletonList(renameTask);
		List markers= new ArrayList();

		if (execute(_container, operations, markers) == false) {
			// The first delta of each fallback run is merged. A null result, as from a failed
			// remove, adds nothing, and addDelta drops any delta whose container is not
			// _container.
			List result= new RemoveProjectSynchronizer(_container, _oldProject).run();
			
			if (result != null && result.isEmpty() == false) {
				sd.addDelta((ISynchronizerDelta)result.get(0));
			}

			result= new AddProjectSynchronizer(_newProject).run();

			if (result != null && result.isEmpty() == false) {
				sd.addDelta((ISynchronizerDelta)result.get(0));
			}

			return Collections.<ISynchronizerDelta> singletonList(sd);
		} 

		Snapshot after= GetSnapshotTask.getDigestSnapshot(context.getConfigService(), context.getSession(), RefValueDomain.All);
		// The refs returned are resources whose content changed; updateResources processes them
		// again, and its markers land in the same list applied below.
		List<Ref> updated= getDiffs(before, after, sd);
		updateResources(_container, updated, context, markers);

		applyMarkers(markers);
		applyMarkers(_container);

		return Collections.<ISynchronizerDelta> singletonList(sd);
	}

	/**
	 * Only resource-type refs count. Inside the new project only renames (type 3) are recorded;
	 * outside it only updates (type 2) are recorded. Everything else in the diff is ignored.
	 */
	private List<Ref> getDiffs(Snapshot<Digest> before, Snapshot<Digest> after, SynchronizerDelta sd) {
		List diffs= Snapshots.diff(before, after, false);

		if (diffs.isEmpty()) {
			return Collections.emptyList();
		}

		List<Ref> updates= new ArrayList<Ref>();
		Ref newProjectRef= Ref.makeProjectRef(_newProject.getName());

		for (Iterator i= diffs.iterator(); i.hasNext();) {
			DiffEntry diff= (DiffEntry) i.next();
			Ref ref= diff.getRef();

			if (_catalog.isResource(ref.getTypeId()) == false) {
				continue;
			}

			// Example: a resource that moved with the project and whose target version differs
			// from its original version gets its original ref as key with a
			// RenameAndUpdateOperation (flags 6), and it is added to updates. With equal versions
			// it gets only a RenameOperation (flags 4) and needs no update.
			if (ref.getProject().equals(newProjectRef)) {
				// diff type 3: resource was renamed
				if (diff.getDiffType() == 3) {
					// A changed version means the content was modified as well.
					if (diff.getTargetVersion() != diff.getOriginalVersion()) {
						updates.add(ref);
						sd.addRenameAndUpdate(diff.getOriginalRef(), ref);
					} else {
						sd.addRename(diff.getOriginalRef(), ref);
					}
				}
			} else if (diff.getDiffType() == 2) {
				// diff type 2: resource was updated
				updates.add(ref);
				sd.addUpdate(ref);
			}
		}
		
		return updates;
	}
}
