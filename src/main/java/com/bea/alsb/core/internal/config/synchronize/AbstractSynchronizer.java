/*
 * Base class for synchronizers that reconcile workspace projects, folders and files with a
 * container's config session. Each subclass implements run and returns a list of deltas. Shared
 * helpers delete markers by type, build markers from the session's conflict diagnostics, and
 * validate project, folder and file names and placement. Validation helpers append markers to a
 * caller-supplied list, which applyMarkers then applies. Task lists run through ExecutionTask
 * against the container's config service and session, and updateResources refreshes workspace
 * files for refs that changed.
 */
package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.core.internal.config.service.persistence.IdentityImpl;
import com.bea.alsb.core.internal.config.synchronize.markers.AbstractMarker;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerFactory;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerSeverity;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerType;
import com.bea.alsb.core.internal.config.synchronize.tasks.AbstractSynchronizerTask;
import com.bea.alsb.core.internal.config.synchronize.tasks.ExecutionTask;
import com.bea.alsb.core.internal.messages.SynchronizerMessages;
import com.bea.alsb.core.internal.resources.ResourceUtils;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerDelta;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public abstract class AbstractSynchronizer {

	/**
	 * Both services are fetched once from AlsbCore at construction. _service checks names and maps
	 * refs to workspace files, and _catalog maps file extensions to resource types.
	 */
	protected IResourceMetadataService	_service;
	protected IResourceTypeCatalog	_catalog;

	protected AbstractSynchronizer() {
		_service = AlsbCore.getResourceMetadataService();
		_catalog = AlsbCore.getResourceTypeCatalog();
	}

	public abstract List<ISynchronizerDelta> run() throws CoreException;

	/**
	 * Deletes the markers in every project that getProjects(true) returns, using the project
	 * overload, which skips projects that are not accessible.
	 */
	protected void deleteMarkers(IContainer container, MarkerType type) {
		assert container != null;
		assert type != null;
		Collection<IProject> projects = container.getProjects(true);
		for (IProject p : projects) {
			deleteMarkers(p, type);
		}
	}

	protected void deleteMarkers(IProject project, MarkerType type) {
		assert project != null;
		assert type != null;
		// Eclipse cannot delete markers on a project that does not exist or is closed, so such
		// projects are skipped instead of raising an exception.
		if (!project.isAccessible()) {
			return;
		}
		try {
			// Passing false matches only this exact marker type and not its subtypes, and
			// DEPTH_INFINITE clears all descendants. A failure is only logged, so synchronization
			// goes on.
			project.deleteMarkers(type.getId(), false, IResource.DEPTH_INFINITE);
		} catch (CoreException e) {
			AlsbCore.logError("Error deleting markers", e); //$NON-NLS-1$
		}
	}

	protected void deleteMarkers(IFolder folder, MarkerType type) {
		assert folder != null;
		assert type != null;
		if (!folder.isAccessible()) {
			return;
		}
		try {
			folder.deleteMarkers(type.getId(), false, IResource.DEPTH_INFINITE);
		} catch (CoreException e) {
			AlsbCore.logError("Error deleting markers", e); //$NON-NLS-1$
		}
	}

	protected void deleteMarkers(IFile file, MarkerType type) {
		assert file != null;
		assert type != null;
		if (!file.isAccessible()) {
			return;
		}
		try {
			// A file has no children, so DEPTH_ZERO clears only the file's own markers.
			file.deleteMarkers(type.getId(), false, IResource.DEPTH_ZERO);
		} catch (CoreException e) {
			AlsbCore.logError("Error deleting markers", e); //$NON-NLS-1$
		}
	}

	protected void applyMarkers(List<AbstractMarker> markers) {
		for (AbstractMarker marker : markers) {
			marker.apply();
		}
	}

	/**
	 * Builds markers from the session's current conflicts, error diagnostics first and
	 * informational ones second. MarkerFactory adds each marker to the local list, and the whole
	 * list is applied at the end.
	 */
	protected void applyMarkers(IContainer container) throws CoreException {
		ConfigContext configContext = getConfigContext(container);

		List<AbstractMarker> markers = new ArrayList<AbstractMarker>();
		
		Collection<Diagnostics> errors = configContext.getConfigMBean().getConflicts(null).getErrorDiagnostics();
		Collection<Diagnostics> infoms = configContext.getConfigMBean().getConflicts(null).getInformationalDiagnostics();
		for (Diagnostics diagnostics : errors) {
			MarkerFactory.create(container, markers, diagnostics);
		}
		for (Diagnostics diagnostics : infoms) {
			MarkerFactory.create(container, markers, diagnostics);
		}
		applyMarkers(markers);
	}
	
	/**
	 * Puts a generic unexpected-error marker on each accessible project of the container.
	 */
	protected void applySyncErrorMarkers(IContainer container) {
		Collection<IProject> projects = container.getProjects(true);
		for (IProject p : projects) {
			if (p.isAccessible()) {
				MarkerFactory.create(p,
					SynchronizerMessages.Sync_unexpected_error, MarkerSeverity.error).apply();
			}
		}
	}	

	protected void applyOrphanMarker(IProject project) {
		MarkerFactory.create(project, 
			SynchronizerMessages.Sync_orphan_project, MarkerSeverity.error).apply();
	}

	protected ConfigContext getConfigContext(IContainer container) throws CoreException {
		return ConfigContextManager.getManager().getConfigContext(container);
	}

	/**
	 * Wraps executeEx and turns a SynchronizerException into a false result. A CoreException, such
	 * as one raised while getting the config context, still propagates to the caller.
	 */
	protected boolean execute(IContainer container,
		List<AbstractSynchronizerTask> tasks, List<AbstractMarker> markers) throws CoreException {
		try {
			executeEx(container, tasks, markers);
		} catch (SynchronizerException e) {
			return false;
		}
		return true;
	}
	
	protected void executeEx(IContainer container,
		List<AbstractSynchronizerTask> tasks, List<AbstractMarker> markers) throws CoreException, SynchronizerException {
		// An empty task list returns before the config context is looked up, so nothing is
		// executed or fetched.
		if (tasks.isEmpty()) {
			return;
		}

		ConfigContext configContext = getConfigContext(container);
		try {
			new ExecutionTask(tasks, markers).doExecute(
				configContext.getConfigService(), configContext.getSession(), true);
		} catch (Exception ex) {
			AlsbCore.logError("Error executing synchronization task.", ex); //$NON-NLS-1$
			throw new SynchronizerException(ex);
		}
	}
	
	/**
	 * Validity rests only on isValidLocationName throwing a ResourceException, and its return
	 * value is not used. If markers is null, the method only checks and adds no marker.
	 */
	protected boolean isValidForOperation(IProject p, List<AbstractMarker> markers) {
		try {
			String name = p.getName();
			_service.isValidLocationName(name);
		}
		catch (ResourceException e) {
			if (markers != null) {
				markers.add(MarkerFactory.create(p,
					SynchronizerMessages.Sync_invalid_project_name, MarkerSeverity.error));
			}
			return false;
		}
		return true;
	}
	
	protected boolean isValidForOperation(IFolder f, List<AbstractMarker> markers) {
		// Ignored folders are rejected silently, with no marker.
		if (ignore(f)) {
			return false;
		}
		try {
			String name = f.getName();
			_service.isValidLocationName(name);
		}
		catch (ResourceException e) {
			if (markers != null) {
				markers.add(MarkerFactory.create(f,
					SynchronizerMessages.Sync_invalid_folder_name, MarkerSeverity.error));
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Checks run in a fixed order and the first failure returns false: the type found by
	 * extension, then whether the system flag matches, then whether a system file sits at the
	 * project root, then whether the base name is valid.
	 */
	protected boolean isValidForOperation(IFile f, boolean isSystem,
		List<AbstractMarker> markers) {
		IResourceType type = _catalog.getResourceTypeByExt(f.getFileExtension());
		if (type != null) {
			// For example, a caller passing isSystem=true for a non-system type gets a warning,
			// while isSystem=false for a system type gets an error. Both cases return false.
			if (isSystem != type.isSystem()) {
				if (markers != null) {
					String msg;
					if (isSystem) {
						msg = SynchronizerMessages.format(
							SynchronizerMessages.Sync_invalid_system_resource_location, type.getName());
						markers.add(MarkerFactory.create(f, msg, MarkerSeverity.warning));
					} else {
						msg = SynchronizerMessages.format(
							SynchronizerMessages.Sync_invalid_resource_location, type.getName());
						markers.add(MarkerFactory.create(f, msg, MarkerSeverity.error));
					}
				}
				return false;
			}
			// system resources must sit directly under the project root
			else if (isSystem && f.getParent().getType() != IResource.PROJECT) {
				if (markers != null) {
					String msg = SynchronizerMessages.format(
						SynchronizerMessages.Sync_invalid_system_resource_root_location, type.getName());
					markers.add(MarkerFactory.create(f, msg, MarkerSeverity.error));
				}
				return false;				
			}
			else {
				// Takes the last path segment without its extension, so "/P/dir/Foo.xyz" yields
				// "Foo".
				String name = f.getFullPath().removeFileExtension().lastSegment();
				if (!_service.isValidResourceName(name)) {
					if (markers != null) {
						markers.add(MarkerFactory.create(f,
							SynchronizerMessages.Sync_invalid_resource_name, MarkerSeverity.error));
					}
					return false;
				}
			}
		}
		else {
			// An unrecognized extension always returns false. It adds a warning only when the file
			// is not on the ignore list.
			if (!ignore(f)) {
				if (markers != null) {
					markers.add(MarkerFactory.create(f,
						SynchronizerMessages.Sync_invalid_not_recognized, MarkerSeverity.warning));
				}
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Finds sibling files with the same base path but another extension of the same resource type.
	 * The default extension is checked first, then every other extension, each as written and then
	 * upper-cased. Each match adds an error marker on f itself, so f may get several, and the
	 * match is collected. The method expects f's extension to map to a known type.
	 */
	protected List<IFile> getDuplicates(IFile f, List<AbstractMarker> markers) {
		String ext = f.getFileExtension();
		IResourceType type = _catalog.getResourceTypeByExt(ext);
		Set<String> exts = type.getExtensions();
		// A type with no registered extensions cannot have duplicates.
		if (exts.isEmpty()) {
			return Collections.emptyList();
		}
		
		IPath path = f.getFullPath().removeFileExtension();
		// The list is created only when a duplicate is found. Otherwise an immutable empty list is
		// returned.
		List<IFile> duplicates = null;

		// For example, with extensions {a, b}, default a, and f named X.b, this block tests X.a
		// and then X.A. The loop below then skips both b and a.
		if (!type.getDefaultExtension().equalsIgnoreCase(ext)) {
			IFile duplicate = getDuplicate(path, type.getDefaultExtension());
			if (duplicate == null) {
				duplicate = getDuplicate(path, type.getDefaultExtension().toUpperCase());
			}
			if (duplicate != null) {
				if (markers != null) {
					markers.add(MarkerFactory.create(f, 
						SynchronizerMessages.Sync_invalid_duplicate, MarkerSeverity.error));
				}
				if (duplicates == null) {
					duplicates = new ArrayList<IFile>();
				}
				duplicates.add(duplicate);
			}
		}
		for (String e : exts) {
			if (e.equalsIgnoreCase(ext) || e.equalsIgnoreCase(type.getDefaultExtension())) {
				continue;
			}
			IFile duplicate = getDuplicate(path, e);
			if (duplicate == null) {
				duplicate = getDuplicate(path, e.toUpperCase());
			}

			if (duplicate != null) {
				if (markers != null) {
					markers.add(MarkerFactory.create(f, 
						SynchronizerMessages.Sync_invalid_duplicate, MarkerSeverity.error));
				}
				if (duplicates == null) {
					duplicates = new ArrayList<IFile>();
				}
				duplicates.add(duplicate);
			}
		}
		return (duplicates == null ? Collections.<IFile>emptyList() : duplicates);
	}

	private IFile getDuplicate(IPath base, String ext) {
		IPath path = base.addFileExtension(ext);
		// getFile returns a handle whether or not the file exists, so exists() decides if a
		// duplicate is present.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		return (file.exists() ? file : null);
	}
	
	protected boolean ignore(IFolder folder) {
		return ResourceUtils.ignore(folder);
	}

	protected boolean ignore(IFile file) {
		return ResourceUtils.ignore(file);
	}

	/**
	 * Refreshes the workspace file for each ref. One IdentityImpl is reused, and its _ref and
	 * _resource are overwritten on every pass. A ResourceException is only logged. A CoreException
	 * becomes a warning marker on the resource when markers is not null, and the loop goes on with
	 * the next ref.
	 */
	protected void updateResources(IContainer container, Collection<Ref> refs,
		ConfigContext context, List<AbstractMarker> markers) {
		IdentityImpl impl = new IdentityImpl();
		impl._container = container;
		for (Ref ref : refs) {
			try {
				impl._ref = ref;
				impl._resource = (IFile) _service.getResource(ref, container);
				ResourceUtils.updateFile(impl, context);
			}
			catch (ResourceException e) {
				AlsbCore.logError("Unexpected error updating the resource after a rename: ", e); //$NON-NLS-1$
			} catch (CoreException e) {
				if (markers != null) {
					String msg = SynchronizerMessages.format(
						SynchronizerMessages.Sync_eclipse_update_error, e.getMessage());
					markers.add(MarkerFactory.create(impl._resource, msg, MarkerSeverity.warning));
				}
			}			
		}
	}
}
