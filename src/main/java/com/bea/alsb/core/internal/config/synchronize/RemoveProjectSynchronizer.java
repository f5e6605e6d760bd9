/*
 * Removes a project's resources from a container's configuration and reports which resources
 * disappeared. It clears conflict markers and takes a digest snapshot of the whole configuration.
 * It then runs a single delete-location task and takes a second snapshot. The two snapshots are
 * diffed, and the refs reported as deleted become the delete entries of a SynchronizerDelta for
 * the container. When the task fails, sync error markers go on the container and null is returned
 * instead of a delta.
 */
package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerType;
import com.bea.alsb.core.internal.config.synchronize.tasks.DeleteLocationTask;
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
 * Removes a project from a Container. 
 *  
 */
public class RemoveProjectSynchronizer extends AbstractSynchronizer {

	private IContainer _container;

	private IProject _project;

	public RemoveProjectSynchronizer(IContainer container, IProject project) {
		_container= container;
		_project= project;
	}

	@Override
	public List<ISynchronizerDelta> run() throws CoreException {
		ConfigContext context= getConfigContext(_container);
		deleteMarkers(_container, MarkerType.conflict);
		deleteMarkers(_project, MarkerType.conflict);
		deleteMarkers(_project, MarkerType.synchronizer);

		DeleteLocationTask deleteTask= new DeleteLocationTask(_container, _project);
		// This snapshot has to be taken before execute, so the later diff can see what the delete
		// task removed.
		Snapshot before= GetSnapshotTask.getDigestSnapshot(context.getConfigService(), context.getSession(), RefValueDomain.All);
		List operations= Collections.singletonList(deleteTask);
		List markers= new ArrayList();

		if (execute(_container, operations, markers) == false) {
			applySyncErrorMarkers(_container);
			return null;
		} else if (_project.isAccessible()) {
			applyOrphanMarker(_project);
		}

		applyMarkers(markers);
		applyMarkers(_container);
		Snapshot after= GetSnapshotTask.getDigestSnapshot(context.getConfigService(), context.getSession(), RefValueDomain.All);
		List<Ref> deleted= getDiffs(before, after);

		SynchronizerDelta sd= new SynchronizerDelta(_container);
		sd.addDeletes(deleted);

		return Collections.<ISynchronizerDelta> singletonList(sd);
	}

	/**
	 * Keeps only refs whose type the catalog treats as a resource and whose diff type is 1.
	 * Entries for non-resource types are dropped. An empty diff returns an immutable empty list.
	 */
	private List<Ref> getDiffs(Snapshot<Digest> before, Snapshot<Digest> after) {
		List diffs= Snapshots.diff(before, after, false);

		if (diffs.isEmpty()) {
			return Collections.emptyList();
		}

		List<Ref> deleted= new ArrayList<Ref>();

		for (Iterator i= diffs.iterator(); i.hasNext();) {
			DiffEntry diff= (DiffEntry) i.next();
			Ref ref= diff.getRef();

			// diff type 1: resource was deleted
			if (_catalog.isResource(ref.getTypeId()) && 
						diff.getDiffType() == 1) {
				deleted.add(ref);
			}
		}

		return deleted;
	}
}
