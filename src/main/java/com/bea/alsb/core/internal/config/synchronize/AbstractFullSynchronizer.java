/*
 * Rebuilds a container's configuration from the given projects. It queues a clean task for each
 * accessible project and a create task for each valid folder and file, runs them, and reports
 * which resources appeared or disappeared. run clears old markers and walks each project with a
 * TaskCreator visitor. It sorts the tasks and executes them. A digest snapshot is taken before and
 * after execution, and their diff becomes the returned delta. The task list, marker list and
 * container are instance fields shared by run, the visitor and sortTasks.
 */
package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerType;
import com.bea.alsb.core.internal.config.synchronize.tasks.AbstractSynchronizerTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.CleanProjectTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.CreateLocationTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.CreateResourceTask;
import com.bea.alsb.core.resources.IResourceType;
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
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * Abstract Synchronizer
 * 
 */
public abstract class AbstractFullSynchronizer extends AbstractSynchronizer {
    private IContainer _container;
    private List<AbstractSynchronizerTask> _tasks = new ArrayList<AbstractSynchronizerTask>();
    private List<AbstractMarker> _markers = new ArrayList<AbstractMarker>();

    protected ISynchronizerDelta run(IContainer container,
            Collection<IProject> projects) throws CoreException {
        ConfigContext context = getConfigContext(container);
        // _container must be set before any tasks are created, because TaskCreator and the new
        // tasks read it.
        _container = container;
        // Conflict markers on the container and synchronizer markers on each project are removed,
        // so only problems found in this run are shown afterwards.
        deleteMarkers(container, MarkerType.conflict);
        for (IProject project : projects) {
            deleteMarkers(project, MarkerType.synchronizer);
        }
        for (IProject project : projects) {
            getCleanTask(project);
        }
        for (IProject project : projects) {
            getCreateTasks(project);
        }
        sortTasks();
        // A digest of every ref is taken before execution, so that the later snapshot can be
        // diffed against it to find what was created or deleted.
        Snapshot<Digest> before = GetSnapshotTask.getDigestSnapshot(context.getConfigService(), context.getSession(),
                RefValueDomain.All);
        // On failure, sync error markers are applied to the container and null is returned. The
        // markers collected in _markers are not applied on this path.
        if (!execute(container, _tasks, _markers)) {
            applySyncErrorMarkers(container);
            return null;
        }
        Snapshot<Digest> after = GetSnapshotTask.getDigestSnapshot(context.getConfigService(), context.getSession(),
                RefValueDomain.All);
        // The diff is taken before markers are applied, using only the before and after digests.
        SynchronizerDelta ret = getDiffs(before, after, container);
        applyMarkers(_markers);
        applyMarkers(container);
        return ret;
    }

    private void getCleanTask(IProject project) {
        // Closed or missing projects get no clean task and are not walked.
        if (!project.isAccessible()) {
            return;
        }
        _tasks.add(new CleanProjectTask(_container, project));
    }

    private void getCreateTasks(IProject project) throws CoreException {
        if (!project.isAccessible()) {
            return;
        }
        // Walks the whole tree while excluding derived resources; each visit's return value
        // decides whether that resource's children are visited.
        project.accept(new TaskCreator(project), IResource.DEPTH_INFINITE,
                org.eclipse.core.resources.IContainer.EXCLUDE_DERIVED);
    }

    private class TaskCreator implements IResourceVisitor {
        private boolean _isSystem;

        /**
         * The container's own project counts as the system project and is handled by looser rules
         * in visit.
         */
        public TaskCreator(IProject project) {
            // check whether this is the system project
            _isSystem = _container.getContainerProject().equals(project);
        }

        public boolean visit(IResource resource) throws CoreException {
            switch (resource.getType()) {
            case IResource.FILE:
                // process only files, whose names can be converted into refs
                if (isValidForOperation((IFile) resource, _isSystem, _markers)
                        && getDuplicates((IFile) resource, _markers).isEmpty()) {
                    _tasks.add(new CreateResourceTask(_container,
                            (IFile) resource));
                }
                return false;
            case IResource.FOLDER:
                // In the system project, folders get no location task; the visitor descends into
                // them unless ignore says to skip them.
                if (_isSystem) {
                    return !ignore((IFolder) resource);

                }
                // In other projects, a folder that fails validation gets no task, and its whole
                // subtree is pruned.
                if (isValidForOperation((IFolder) resource, _markers)) {
                    _tasks.add(new CreateLocationTask(_container, resource));
                    return true;
                }
                return false;
            case IResource.PROJECT:
                // The system project root is always descended into, without a location task.
                if (_isSystem) {
                    // assuming that system is always correct
                    return true;
                }
                if (isValidForOperation((IProject) resource, _markers)) {
                    _tasks.add(new CreateLocationTask(_container, resource));
                    return true;
                }
                return false;
            }
            // Any other resource type is neither queued nor descended into.
            return false;
        }
    }

    private void sortTasks() {
        // Orders clean tasks first, then location tasks, then resource tasks. Among resources,
        // Policy-type files come before the rest, so a Policy file compared with any other type
        // returns -1. Collections.sort is stable, so tasks that compare equal keep their visiting
        // order; folders were visited parent-first, so parent locations precede child locations.
        // Any other task class throws IllegalStateException.
        final Comparator cc = new Comparator() {
            public int compare(Object o1, Object o2) {
                if (o1 instanceof CleanProjectTask) {
                    if (o2 instanceof CleanProjectTask) {
                        return 0;
                    }
                    return -1;
                }
                if (o1 instanceof CreateLocationTask) {
                    if (o2 instanceof CleanProjectTask) {
                        return 1;
                    }
                    if (o2 instanceof CreateResourceTask) {
                        return -1;
                    }
                    return 0;
                }
                if (o1 instanceof CreateResourceTask) {
                    if (o2 instanceof CreateResourceTask) {
                        IFile f1 = ((CreateResourceTask) o1).getFile();
                        IFile f2 = ((CreateResourceTask) o2).getFile();
                        IResourceType t1 = AlsbCore.getResourceTypeCatalog()
                                .getResourceTypeByExt(f1.getFileExtension());
                        IResourceType t2 = AlsbCore.getResourceTypeCatalog()
                                .getResourceTypeByExt(f2.getFileExtension());
                        if ("Policy".equals(t2
                                .getId())) {
                            // policies before other resources
                            if ("Policy"
                                    .equals(t1.getId())) {
                                return 0;
                            }
                            return 1;
                        }
                        if ("Policy".equals(t1.getId())) {
                            return -1;
                        }
                        return 0;
                    }
                    // A resource task compared with a clean or location task returns 1, which
                    // places all resource tasks last.
                    return 1;
                }
                throw new IllegalStateException("Unrecognized task");
            }
        };
        Collections.sort(_tasks, cc);
    }

    private SynchronizerDelta getDiffs(Snapshot<Digest> before,
            Snapshot<Digest> after, IContainer container) {
        List<DiffEntry> diffs = Snapshots.diff(before, after, false);
        // Returns null when the snapshots show no change at all.
        if (diffs.isEmpty()) {
            return null;
        }
        SynchronizerDelta ret = new SynchronizerDelta(container);
        for (DiffEntry diff : diffs) {
            Ref ref = diff.getRef();
            // Refs whose type the catalog does not report as a resource are skipped.
            if (!_catalog.isResource(ref.getTypeId())) {
                continue;
            }
            // 0: created, 1: deleted
            if (diff.getDiffType() == 0) {
                ret.addCreate(ref);
            } else if (diff.getDiffType() == 1) {
                ret.addDelete(ref);
            }
        }
        return ret;
    }
}
