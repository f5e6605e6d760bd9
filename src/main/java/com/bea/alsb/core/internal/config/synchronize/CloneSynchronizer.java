/*
 * Clones one location into another inside a container's config session and reports the resources
 * this creates. The run method takes digest snapshots of all refs before and after executing a
 * CloneLocationTask. It diffs the snapshots to find added resource refs, refreshes the workspace
 * files for them, and returns a delta listing them as creates. A failed clone rebuilds the
 * conflict markers and throws a CoreException.
 */
package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerType;
import com.bea.alsb.core.internal.config.synchronize.tasks.AbstractSynchronizerTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.CloneLocationTask;
import com.bea.alsb.core.internal.messages.SynchronizerMessages;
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
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class CloneSynchronizer extends AbstractSynchronizer {

	private IContainer	_container;
	private IResource	_srcLocation, _targetLocation;

	public CloneSynchronizer(IContainer container, IResource srcLocation,
		IResource targetLocation) {
		assert container != null;
		// Source and target must be containers such as folders or projects, never files.
		assert srcLocation != null && srcLocation.getType() != IResource.FILE;
		assert targetLocation != null && targetLocation.getType() != IResource.FILE;

		_container = container;
		_srcLocation = srcLocation;
		_targetLocation = targetLocation;
	}

	@Override
	public List<ISynchronizerDelta> run() throws CoreException {
		ConfigContext configContext = getConfigContext(_container);
		CloneLocationTask task = new CloneLocationTask(_container, _srcLocation, _targetLocation);

		// Old conflict markers are cleared first, so the markers applied later reflect only the
		// session after the clone.
		deleteMarkers(_container, MarkerType.conflict);

		// This snapshot must be taken before the task executes, because the added refs are found
		// by diffing against it.
		Snapshot<Digest> snapshotBefore = GetSnapshotTask.getDigestSnapshot(configContext
			.getConfigService(), configContext.getSession(), RefValueDomain.All);

		List<AbstractSynchronizerTask> tasks = Collections.singletonList((AbstractSynchronizerTask) task);
		
		List<AbstractMarker> markers = new ArrayList<AbstractMarker>();
		try {
			executeEx(_container, tasks, markers);
		} catch (SynchronizerException e) {
			// On failure only the conflict markers are rebuilt, and markers gathered in the local
			// list are dropped. The cause is passed on inside the CoreException.
			applyMarkers(_container);
			throw AlsbCore.newCoreException(
				SynchronizerMessages.Synch_clone_error, e.getTarget());
		}

		Snapshot<Digest> snapshotAfter = GetSnapshotTask.getDigestSnapshot(configContext
			.getConfigService(), configContext.getSession(), RefValueDomain.All);

		List<Ref> diffs = getDiffs(snapshotBefore, snapshotAfter);

		updateResources(_container, diffs, configContext, markers);

		// Markers gathered by the task and by updateResources are applied first, then the markers
		// built from the session's conflicts.
		applyMarkers(markers);
		applyMarkers(_container);

		SynchronizerDelta delta = new SynchronizerDelta(_container);
		delta.addCreates(diffs);
		return Collections.singletonList((ISynchronizerDelta)delta);
	}

	/**
	 * Keeps only added refs whose type the catalog recognizes as a resource. Other diff kinds are
	 * logged and left out, so the result holds additions only and is empty when the snapshots
	 * match.
	 */
	private List<Ref> getDiffs(Snapshot<Digest> snapshotBefore, Snapshot<Digest> snapshotAfter) {
		List<DiffEntry> diffs = Snapshots.diff(snapshotBefore, snapshotAfter, false);
		if (diffs.isEmpty()) {
			return Collections.emptyList();
		}
		List<Ref> adds = new ArrayList<Ref>();
		for (DiffEntry d : diffs) {
			Ref ref = d.getRef();
			if (!_catalog.isResource(ref.getTypeId())) {
				continue;
			}
			int type = d.getDiffType();
			// diff type 0 is an addition
			if (type == 0) {
				adds.add(ref);
			} else {
				AlsbCore.logError("The Clone operation led to diffs other than ADD: " + type, null); //$NON-NLS-1$
			}
		}
		return adds;
	}
}
