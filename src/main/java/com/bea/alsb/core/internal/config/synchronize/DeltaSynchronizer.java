/*
 * Turns an Eclipse workspace resource delta into synchronizer tasks grouped by container, then
 * runs those tasks against each container's configuration session and reports what actually
 * changed. A DeltaVisitor walks the delta and sends projects, folders and files to handlers. These
 * queue delete, create, update and rename tasks, plus markers, in a ContainerInfo looked up by
 * container name. An AddedVisitor walks newly added subtrees to queue create tasks. run() then
 * handles each container that has queued tasks: deletes, creates and updates come first, then
 * renames, each phase bracketed by digest snapshots whose diff fills the SynchronizerDelta.
 */
package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.service.persistence.ValueRepresentation;
import com.bea.alsb.core.internal.config.service.persistence.ValueRepresentationFactory;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerType;
import com.bea.alsb.core.internal.config.synchronize.tasks.AbstractSynchronizerTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.CleanProjectTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.CreateLocationTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.CreateResourceTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.DeleteLocationTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.DeleteResourceTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.RenameLocationTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.RenameResourceTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.UpdateResourceTask;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class DeltaSynchronizer extends AbstractSynchronizer {

    /**
     * Delta given at construction; it is only read when run() is called.
     */
    private IResourceDelta _delta;
    /**
     * Per-container work keyed by container name, so several projects of one container share one
     * ContainerInfo.
     */
    private Map<String,ContainerInfo> _infos;

    public DeltaSynchronizer(IResourceDelta delta) {
	_delta = delta;
    }

    @Override
    public List<ISynchronizerDelta> run() throws CoreException {
	// A new map on each call, so tasks queued by an earlier run never carry over.
	_infos = new HashMap<String,ContainerInfo>();
	DeltaVisitor visitor = new DeltaVisitor();
	_delta.accept(visitor);
	List<ISynchronizerDelta> result = new ArrayList<ISynchronizerDelta>();
	for (ContainerInfo info: _infos.values()) {
	    // Markers gathered during the visit are applied first and the list is cleared, so the same
	    // list can collect markers produced while the tasks execute.
	    applyMarkers(info._markers);
	    info._markers.clear();
	    // A container with only markers and no queued task gets no delta entry.
	    if (info._deleteTasks.size() + info._createTasks.size() + info._updateTasks.size() + info._renameTasks.size() > 0) {
		// run(info) returns null when a phase fails, and that null is added to the list as it is.
		ISynchronizerDelta delta = run(info);
		result.add(delta);
	    }
	}
	return result;
    }
    
    /**
     * Executes one container's tasks in two phases and returns the delta, or null with sync-error
     * markers applied when either phase reports failure.
     */
    private ISynchronizerDelta run(ContainerInfo info) throws CoreException {
	ConfigContext context = getConfigContext(info._container);
	// Conflict markers left by an earlier run are removed before the tasks can raise new ones.
	deleteMarkers(info._container,MarkerType.conflict);
	SynchronizerDelta delta = new SynchronizerDelta(info._container);
	boolean cleanupResult = true;
	List<AbstractSynchronizerTask> cleanupTasks = new ArrayList<AbstractSynchronizerTask>();
	// Deletes go before creates and creates before updates, so a file renamed to another resource
	// type has its old resource removed before the new one is created.
	cleanupTasks.addAll(info._deleteTasks);
	cleanupTasks.addAll(info._createTasks);
	cleanupTasks.addAll(info._updateTasks);

	// Diffing this snapshot with the one taken after execution records the creates, updates and
	// deletes that really happened, not the tasks that were queued.
	Snapshot<Digest> unchangedSnapshot = GetSnapshotTask.getDigestSnapshot(context.getConfigService(), context.getSession(),RefValueDomain.All);
	cleanupResult = execute(info._container,cleanupTasks,info._markers);
	Snapshot<Digest> changedSnapshot = GetSnapshotTask.getDigestSnapshot(context.getConfigService(), context.getSession(),RefValueDomain.All);
	getCUDDiffs(unchangedSnapshot, changedSnapshot, delta);
	
	boolean refactoringResult = true;
	// Renames run in their own phase with fresh snapshots, so their diff holds only rename
	// effects; this phase runs even when the cleanup phase failed.
	if (!info._renameTasks.isEmpty()) {
	    unchangedSnapshot = GetSnapshotTask.getDigestSnapshot(context.getConfigService(), context.getSession(),RefValueDomain.All);
	    refactoringResult = execute(info._container,info._renameTasks,info._markers);
	    // Only a successful rename phase is diffed, and its changed refs are passed to
	    // updateResources with the container's marker list.
	    if (refactoringResult) {
		changedSnapshot = GetSnapshotTask.getDigestSnapshot(context.getConfigService(), context.getSession(),RefValueDomain.All);
		List<Ref> updateRefs = getDiffs(unchangedSnapshot, changedSnapshot, context, delta);
		updateResources(info._container,updateRefs, context, info._markers);
	    }
	}
	
	// Both phases must succeed for the collected markers to be applied and the delta returned.
	if (cleanupResult && refactoringResult) {
	    applyMarkers(info._markers);
	    applyMarkers(info._container);
	    return delta;
	} else {
	    applySyncErrorMarkers(info._container);
	}
	return null;
    }
    
    // diff types: 0 = create, 1 = delete, 2 = update
    private void getCUDDiffs(Snapshot<Digest> snapshot1, Snapshot<Digest> snapshot2, SynchronizerDelta delta) {
	List<DiffEntry> diffList = Snapshots.diff(snapshot1, snapshot2, false);
	for (DiffEntry entry:diffList) {
	     Ref ref = entry.getRef();
	    // Diff entries whose type the catalog does not report as a resource are left out of the
	    // delta.
	    if (_catalog.isResource(ref.getTypeId())) {
		if (entry.getDiffType() == 0) {
		    delta.addCreate(ref);
		} else if (entry.getDiffType() == 2) {
		    delta.addUpdate(ref);
		} else if (entry.getDiffType() == 1) {
		    delta.addDelete(ref);
		}
	    }
	}
    }
    
    // diff types: 2 = update, 3 = rename
    private List<Ref> getDiffs(Snapshot<Digest> snapshot1, Snapshot<Digest> snapshot2, ConfigContext context, SynchronizerDelta delta) {
	// Records each update and rename in the delta, and returns the refs whose content must be
	// refreshed: updates, renames whose version changed, and renames that needsUpdate flags. Pure
	// renames go only into the delta.
	List<DiffEntry> diffList = Snapshots.diff(snapshot1, snapshot2, false);
	if (diffList.isEmpty()) {
	    return Collections.emptyList();
	} else {
	    List<Ref> result = new ArrayList<Ref>();
	    for (DiffEntry entry:diffList) {
		Ref ref = entry.getRef();
		if (_catalog.isResource(ref.getTypeId())) {
		    if (entry.getDiffType() == 2) {
			delta.addUpdate(ref);
			result.add(ref);
		    } else if (entry.getDiffType() == 3) {
			// A different version means the content changed along with the name.
			if (entry.getTargetVersion()!= entry.getOriginalVersion()) {
			    delta.addRenameAndUpdate(entry.getOriginalRef(), ref);
			    result.add(ref);
			} else {
			    // With the same version, a move can still require a content rewrite when the
			    // stored value depends on its location.
			    if (needsUpdate(entry, context)) {
				delta.addRenameAndUpdate(entry.getOriginalRef(), ref);
				result.add(ref);
			    } else {
				delta.addRename(entry.getOriginalRef(), ref);
			    }
			}
		    }
		}
	    }
	    return result;
	}
    }
    
    /**
     * Returns true only when the resource moved to a different parent, its type's representation
     * is location-dependent, and its current value actually has location dependencies. For
     * example, a rename inside the same folder returns false at the first check. Any exception
     * while reading the data also yields false, so the entry is recorded as a plain rename.
     */
    private boolean needsUpdate(DiffEntry entry, ConfigContext context) {
	Ref originalRef = entry.getOriginalRef();
	Ref targetRef = entry.getRef();
	if (originalRef.getParentRef().equals(targetRef.getParentRef())) {
	    return false;
	}
	ValueRepresentation representation = ValueRepresentationFactory.get().getValueRepresentation(targetRef.getTypeId());
	if (!representation.isLocationDependent()) {
	    return false;
	}
	Object value;
	try {
	    value = context.getResourceData(targetRef, false);
	    if (!representation.hasLocationDependencies(value)) {
		return false;
	    }
	} catch (Exception e) {
	    return false;
	}
	return true;
    }
    
    /**
     * Creates the entry on first use; later containers with the same name reuse the entry and the
     * IContainer stored first.
     */
    private ContainerInfo getContainerInfo(IContainer container) {
	ContainerInfo info = _infos.get(container.getName());
	if (info == null) {
	    info = new ContainerInfo();
	    info._container = container;
	    _infos.put(container.getName(), info);
	}
	return info;
    }
    
    /**
     * Work queued for one container: markers to apply and tasks split by kind, which
     * run(ContainerInfo) executes as delete, create, update, then rename.
     */
    private static class ContainerInfo {
	public IContainer _container;
	public List<AbstractMarker> _markers	    	= new ArrayList<AbstractMarker>();	
	public List<AbstractSynchronizerTask>  _deleteTasks 	= new ArrayList<AbstractSynchronizerTask>();
	public List<AbstractSynchronizerTask>  _createTasks 	= new ArrayList<AbstractSynchronizerTask>();
	public List<AbstractSynchronizerTask>  _updateTasks 	= new ArrayList<AbstractSynchronizerTask>();
	public List<AbstractSynchronizerTask>  _renameTasks 	= new ArrayList<AbstractSynchronizerTask>();
    }

    /**
     * Walks the workspace delta. A true return from visit makes the walk descend into children, so
     * the state set while visiting a changed project is read by the folder and file deltas below
     * it.
     */
    private class DeltaVisitor implements IResourceDeltaVisitor {
	/**
	 * True when the current project is the container's own project; folders there queue no
	 * location tasks.
	 */
	private boolean _isSystem;
	private ContainerInfo _info;
	/**
	 * One shared AddedVisitor whose _info is reassigned before each walk.
	 */
	private AddedVisitor _addVisitor = new AddedVisitor();
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
	 */
	@Override
	public boolean visit(IResourceDelta delta) throws CoreException {
	    IResource resource = delta.getResource();
	    if (resource != null) {
		switch (resource.getType()) {
		case IResource.FILE: return visit(delta, (IFile)resource);
		case IResource.FOLDER: return visit(delta, (IFolder)resource);
		case IResource.PROJECT: return visit(delta, (IProject)resource);
		// The root is descended so that project deltas are reached.
		case IResource.ROOT: return true;
		}
	    }
	    return true;
	}

	/**
	 * An added project has its subtree walked by the AddedVisitor. A changed project becomes the
	 * current container context. An open-state change queues CreateLocationTask and descends when
	 * the project is now open, or queues CleanProjectTask and stops when it is closed.
	 */
	private boolean visit(IResourceDelta delta, IProject project) throws CoreException {
	    int kind = delta.getKind();		
	    if (kind == IResourceDelta.NO_CHANGE) {
		return false;
	    }
	    boolean isADDED = (kind & IResourceDelta.ADDED) != 0;
	    boolean isCHANGED = (kind & IResourceDelta.CHANGED) != 0;
	    int flags = delta.getFlags();
	    boolean isMOVED_FROM = (flags & IResourceDelta.MOVED_FROM) != 0;
	    boolean isREPLACED = (flags & IResourceDelta.REPLACED) != 0;

	    if (isADDED) {
		if (isMOVED_FROM)
		    return false;
		IContainer container = AlsbCore.getContainerService().getContainer(project);
		if (container == null) {
		    // A project with no container gets an orphan marker only if it is an ALSB project.
		    if (AlsbCore.getProjectService().isALSBProject(project)) {
			applyOrphanMarker(project);
		    }
		    return false;
		}
		// The container's own project is not walked when added.
		if (!container.getContainerProject().equals(project)) {
		    _addVisitor._info = getContainerInfo(container);
		    delta.accept(_addVisitor);
		}
	    } else if (isCHANGED) {
		if ((isREPLACED && isMOVED_FROM)) 
		    return false;
		IContainer container = AlsbCore.getContainerService().getContainer(project);
		if (container == null)
		    return false;
		// These fields stay set for the folder and file deltas visited beneath this project.
		_info = getContainerInfo(container);
		_isSystem = isSystem(project);
		// The OPEN flag only says the open state toggled; project.isOpen() tells which way.
		if ((flags & IResourceDelta.OPEN) != 0) {
		    if (project.isOpen()) {
			_info._createTasks.add(new CreateLocationTask(_info._container,project));
			return true;
		    } else {
			_info._deleteTasks.add(new CleanProjectTask(_info._container,project));
			return false;   
		    }
		}
		return true;
	    }
	    return false;
	}
	
	/**
	 * Added, removed and replaced folders are fully handled here and return false, because
	 * handleAdd walks added subtrees itself and location tasks cover removed ones. Only plain
	 * changes descend, and only into folders that pass validation.
	 */
	private boolean visit(IResourceDelta delta, IFolder folder) throws CoreException {
	    int kind = delta.getKind();
	    if (kind == IResourceDelta.NO_CHANGE) {
		return false;
	    }
	    boolean isADDED = (kind & IResourceDelta.ADDED) != 0;
	    boolean isREMOVED = (kind & IResourceDelta.REMOVED) != 0;
	    boolean isCHANGED = (kind & IResourceDelta.CHANGED) != 0;
	    
	    int flags = delta.getFlags();

	    boolean isMOVED_TO = (flags & IResourceDelta.MOVED_TO) != 0;
	    boolean isMOVED_FROM = (flags & IResourceDelta.MOVED_FROM) != 0;
	    boolean isREPLACED = (flags & IResourceDelta.REPLACED) != 0;
	    
	    if (isADDED) {
		// Inside the container project, folders queue nothing and are descended unless ignore
		// excludes them.
		if (_isSystem) 
		    return !ignore(folder);
		if (isMOVED_FROM) {
		    IFolder oldFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(delta.getMovedFromPath());
		    // A folder moved from a non-system project of the same container becomes a rename; any
		    // other move-in is treated as a fresh add.
		    if (isSameContainer(oldFolder) && !isSystem(oldFolder.getProject())) {
			handleRename(delta, oldFolder, folder, false);
			return false;
		    } 
		} 
		handleAdd(delta,folder);
		return false;
	    } else if (isREMOVED) {
		if (isMOVED_TO) {
		    IFolder newFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(delta.getMovedToPath());
		    // The matching added delta at the destination queues the rename, so the removal side
		    // does nothing.
		    if (isSameContainer(newFolder) && !_isSystem && !isSystem(newFolder.getProject())) {
			return false;
		    }
		    // For a move out of the container, stale markers at the destination are cleared before
		    // the removal is queued.
		    deleteMarkers(newFolder, MarkerType.conflict);
		    deleteMarkers(newFolder, MarkerType.synchronizer);
		}
		if (!_isSystem)
		    handleRemove(folder);
		return false;
	    } else if (isCHANGED) {
		if (_isSystem) 
		    return !ignore(folder);
		// A folder replaced by a moved one is renamed over the target, which is deleted first; if
		// the source is outside the container, it becomes a remove followed by an add.
		if (isREPLACED && isMOVED_FROM) {
		    IFolder oldFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(delta.getMovedFromPath());
		    if (isSameContainer(oldFolder) && !isSystem(oldFolder.getProject()))
		    	handleRename(delta, oldFolder, folder, true);
		    else {
		    	handleRemove(folder);
		    	handleAdd(delta,folder);
		    }
		    return  false;
		} else {
		    return isValidForOperation(folder, null);
		}
	    }
	    return false;
	}

	/**
	 * When both folders are valid, queues a rename, preceded by deleting the target when
	 * replacing. When only the old one is valid, deletes the old location and walks the new
	 * subtree as an add. When only the new one is valid, adds it. When neither is valid, does
	 * nothing. Only the new folder's validation receives the marker list.
	 */
	private void handleRename(IResourceDelta delta, IFolder oldFolder, IFolder newFolder, boolean deleteTarget) throws CoreException {
	    boolean isOldFolderValid = isValidForOperation(oldFolder, null);
	    boolean isNewFolderValid = isValidForOperation(newFolder, _info._markers);
	    if (isOldFolderValid) {
		if (isNewFolderValid) {
		    if (deleteTarget)
			_info._deleteTasks.add(new DeleteLocationTask(_info._container,newFolder));
		    _info._renameTasks.add(new RenameLocationTask(_info._container, oldFolder, newFolder));
		} else {
		    deleteMarkers(newFolder, MarkerType.conflict);
		    deleteMarkers(newFolder, MarkerType.synchronizer);
		    _info._deleteTasks.add(new DeleteLocationTask(_info._container,oldFolder));
		    _addVisitor._info = _info;
		    delta.accept(_addVisitor);
		}
	    } else if (isNewFolderValid) {
		handleAdd(delta, newFolder);
	    }
	}
	
	/**
	 * Stale conflict and synchronizer markers are removed before the added subtree is checked
	 * again.
	 */
	private void handleAdd(IResourceDelta delta, IFolder folder) throws CoreException {
	    deleteMarkers(folder, MarkerType.conflict);
	    deleteMarkers(folder, MarkerType.synchronizer);
	    _addVisitor._info = _info;
	    delta.accept(_addVisitor);
	}
	
	private void handleRemove(IFolder folder) throws CoreException {
	    if (isValidForOperation(folder, null)) {
		_info._deleteTasks.add(new DeleteLocationTask(_info._container,folder));
	    }
	}

	/**
	 * Files have no children, so every path returns false. Adds queue a create, or a delete when
	 * duplicates exist. Removes queue a delete and may reconsider a remaining duplicate. Content
	 * changes queue an update only when the file has no duplicates.
	 */
	private boolean visit(IResourceDelta delta, IFile file) throws CoreException {
	    int kind = delta.getKind();
	    if (kind == IResourceDelta.NO_CHANGE) {
		return false;
	    }
	    boolean isADDED 		= (kind & IResourceDelta.ADDED) != 0;
	    boolean isREMOVED 		= (kind & IResourceDelta.REMOVED) != 0;
	    boolean isCHANGED 		= (kind & IResourceDelta.CHANGED) != 0;
	    
	    int flags = delta.getFlags();
	    boolean isMOVED_TO 		= (flags & IResourceDelta.MOVED_TO) != 0;
	    boolean isMOVED_FROM 	= (flags & IResourceDelta.MOVED_FROM) != 0;
	    boolean isREPLACED 		= (flags & IResourceDelta.REPLACED) != 0;
	    boolean isCONTENT		= (flags & IResourceDelta.CONTENT) != 0;
	    
	    if (isADDED) {
		if (isMOVED_FROM) {
		    IFile oldFile = ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedFromPath());
		    // A file moved from the same container becomes a rename; otherwise it falls through to
		    // the add handling.
		    if (isSameContainer(oldFile)) {	
			handleRename(oldFile, file, false);
			return false;
		    }
		}
		
		if (isValidForOperation(file,_isSystem, _info._markers)) {
		    List<IFile> duplicates = getDuplicates(file, _info._markers);
		    if (duplicates.isEmpty()) {
			_info._createTasks.add(new CreateResourceTask(_info._container, file));
		    } else {
			// An added file that clashes with existing files is queued for deletion instead of
			// creation.
			_info._deleteTasks.add(new DeleteResourceTask(_info._container, file));
		    }
		}
		return false;
	    } else if (isREMOVED) {
		if (isMOVED_TO) {
		    IFile newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath());
		    if (isSameContainer(newFile)) {
			return false;
		    }
		    deleteMarkers(newFile, MarkerType.conflict);
		    deleteMarkers(newFile, MarkerType.synchronizer);
		}
		if (isValidForOperation(file,_isSystem, null)) {
		    _info._deleteTasks.add(new DeleteResourceTask(_info._container, file));
		    List<IFile> duplicates = getDuplicates(file,null);
		    // Example: a.x and b.x are duplicates and a.x is removed, so the duplicates of a.x are
		    // [b.x]; b.x is now unique and is reconsidered. With two files left they still clash,
		    // so nothing is done.
		    if (duplicates.size() == 1)  {
			handleRemoveDuplicate(duplicates.get(0));
		    } 
		}
		return false;
	    } else if (isCHANGED) {
		if (isREPLACED && isMOVED_FROM) {
		    IFile oldFile = ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedFromPath());
		    if (isSameContainer(oldFile)) {	
			handleRename(oldFile, file, true);
			return false;
		    }
		}
		// Only content or replace changes count; other flag changes queue nothing.
		if ((isCONTENT || isREPLACED) && isValidForOperation(file,_isSystem, null)) {
		    List<IFile> duplicates = getDuplicates(file,null);
		    if (duplicates.isEmpty()) {
			deleteMarkers(file, MarkerType.synchronizer);
			_info._updateTasks.add(new UpdateResourceTask(_info._container, file));
		    } 
		}
		return false;
	    }
	    return false;
	}

	/**
	 * Valid old and new files with no duplicates are renamed, or deleted and recreated when the
	 * extension maps to another resource type. If only the new file has duplicates, both are
	 * deleted. If only the old one has duplicates, the new file is created, the old one deleted,
	 * and its single remaining duplicate reconsidered. If both have duplicates, both are deleted.
	 * An invalid new file deletes the old one, and an invalid old file creates or deletes the new
	 * one depending on its duplicates.
	 */
	private void handleRename(IFile oldFile, IFile newFile, boolean deleteTarget) throws CoreException {
	    boolean isOldFileValid = isValidForOperation(oldFile, isSystem(oldFile.getProject()), null);
	    boolean isNewFileValid = isValidForOperation(newFile, isSystem(newFile.getProject()), _info._markers);
	    List<IFile> oldDuplicates = (isOldFileValid) ? getDuplicates(oldFile,null) : Collections.<IFile>emptyList();
	    List<IFile> newDuplicates = (isNewFileValid) ? getDuplicates(newFile,_info._markers) : Collections.<IFile>emptyList();

	    if (isOldFileValid) {
		deleteMarkers(newFile, MarkerType.synchronizer);
		if (isNewFileValid) {
		    if (oldDuplicates.isEmpty() && newDuplicates.isEmpty()) {
			// When replacing, the existing target resource is deleted before the rename.
			if (deleteTarget)
			    _info._deleteTasks.add(new DeleteResourceTask(_info._container, newFile));
			if (_catalog.getResourceTypeByExt(oldFile.getFileExtension()) == _catalog.getResourceTypeByExt(newFile.getFileExtension()))
			    _info._renameTasks.add(new RenameResourceTask(_info._container, oldFile, newFile));
			else {
			    _info._deleteTasks.add(new DeleteResourceTask(_info._container, oldFile));
			    _info._createTasks.add(new CreateResourceTask(_info._container, newFile));
			}
		    } else if (oldDuplicates.isEmpty()) {
			_info._deleteTasks.add(new DeleteResourceTask(_info._container, oldFile));
			_info._deleteTasks.add(new DeleteResourceTask(_info._container, newFile));
		    } else if (newDuplicates.isEmpty()) {
			if (deleteTarget) 
			    _info._deleteTasks.add(new DeleteResourceTask(_info._container, newFile));
			_info._createTasks.add(new CreateResourceTask(_info._container, newFile));
			_info._deleteTasks.add(new DeleteResourceTask(_info._container, oldFile));
			if (oldDuplicates.size() == 1) {
			    handleRemoveDuplicate(oldDuplicates.get(0));
			}
		    } else {
			_info._deleteTasks.add(new DeleteResourceTask(_info._container, oldFile));
			if (oldDuplicates.size() == 1) {
			    handleRemoveDuplicate(oldDuplicates.get(0));
			}
			_info._deleteTasks.add(new DeleteResourceTask(_info._container, newFile));
		    }
		} else {
		    _info._deleteTasks.add(new DeleteResourceTask(_info._container, oldFile));
		    if (oldDuplicates.size() == 1) {
			handleRemoveDuplicate(oldDuplicates.get(0));
		    }
		} 
	    } else if (isNewFileValid) {
		deleteMarkers(oldFile, MarkerType.synchronizer);
		deleteMarkers(newFile, MarkerType.synchronizer);
		if (newDuplicates.isEmpty()) {
		    _info._createTasks.add(new CreateResourceTask(_info._container, newFile));
		} else {
		    _info._deleteTasks.add(new DeleteResourceTask(_info._container, newFile));
		}
	    }
	}

	/**
	 * Called when a file has lost its only duplicate: it clears the file's synchronizer markers
	 * and queues an update if the file is valid and now unique.
	 */
	private void handleRemoveDuplicate(IFile file) {
	    deleteMarkers(file, MarkerType.synchronizer);
	    if (isValidForOperation(file,_isSystem, _info._markers)) {
		List<IFile> duplicates = getDuplicates(file,_info._markers);
		if (duplicates.isEmpty()) {
		    _info._updateTasks.add(new UpdateResourceTask(_info._container, file));
		}
	    }
	}
	
	/**
	 * The system project is the container's own project.
	 */
	private boolean isSystem(IProject project) {
	    return _info._container.getContainerProject().equals(project);
	}
	
	/**
	 * A resource belongs to the current container when its project is a member project or the
	 * container project itself.
	 */
	private boolean isSameContainer(IResource resource) {
	    return _info._container.hasProject(resource.getProject()) || _info._container.getContainerProject().equals(resource.getProject());
	}
    }

    /**
     * Walks a newly added subtree. Valid folders and projects get a create-location task and are
     * descended; valid files without duplicates get a create task. Invalid folders and projects
     * are not descended.
     */
    private class AddedVisitor implements IResourceDeltaVisitor {
	/**
	 * Set by the caller before each accept call, since one instance serves every container.
	 */
	public ContainerInfo _info; 
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
	 */
	@Override
	public boolean visit(IResourceDelta delta) throws CoreException {
	    IResource resource = delta.getResource();
	    switch (resource.getType()) {
	    case IResource.FILE: {
		IFile file = (IFile)resource;
		// Files are always validated as non-system here.
		if (isValidForOperation(file,false, _info._markers)) {
		    if (getDuplicates(file, _info._markers).isEmpty())
			_info._createTasks.add(new CreateResourceTask(_info._container, file));
		}
	        return false;
	    }
	    case IResource.FOLDER : {
		IFolder folder = (IFolder)resource;
		if (isValidForOperation(folder, _info._markers)) {
		    _info._createTasks.add(new CreateLocationTask(_info._container,folder));
		    return  true; 
		} else {
		    return false;
		}
	    }
	    case IResource.PROJECT: {
		IProject project = (IProject)resource;
		if (isValidForOperation(project, _info._markers)) {
		    _info._createTasks.add(new CreateLocationTask(_info._container,project));
		    return  true; 
		} else {
		    return false;
		}
	    }
	    }
	    // Resources of other types are not descended.
	    return false;
	}
    }
}
