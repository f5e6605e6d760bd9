/*
 * Converts between Eclipse workspace resources (projects, folders, files) and configuration Refs,
 * and answers questions about the resources held in a container's configuration session. One
 * shared instance is created on first use, and its constructor fetches the type catalog, config
 * context manager and container service once. Methods that take workspace resources find the
 * owning container, turn the resource into a Ref with getRef, query that container's ConfigContext
 * for refs, dependencies or metadata, and map the resulting Refs back to workspace resources with
 * getResource. System resource types may live only directly in the container project, while other
 * types may live only in the container's other projects. clone checks the source and target,
 * creates a missing target project, and then runs a CloneSynchronizer in the workspace.
 */
package com.bea.alsb.core.internal.resources;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.core.internal.config.synchronize.CloneSynchronizer;
import com.bea.alsb.core.internal.config.synchronize.SynchronizerService;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.alsb.core.resources.exceptions.InvalidResourceException;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.config.task.impl.GetDependenciesTask;
import com.bea.wli.config.task.impl.GetDependentsTask;
import com.bea.wli.config.task.impl.ResourceMetadataQueryTask;
import com.bea.wli.config.task.impl.ResourceQueryTask;
import com.bea.wli.sb.util.Refs;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

public class ResourceMetadataService implements IResourceMetadataService {

	/**
	 * Creates the instance only when none exists, so repeated calls keep the first one.
	 */
	public static void start() {
		if (INSTANCE == null) {
			INSTANCE = new ResourceMetadataService();
		}
	}

	/**
	 * Calls start on first use, so callers need not call start themselves.
	 */
	public static IResourceMetadataService instance() {
		if (INSTANCE == null) {
			start();
		}
		return INSTANCE;
	}

	/**
	 * Any exception from the name check becomes false, so the caller learns nothing about why a
	 * name was rejected.
	 */
	public boolean isValidResourceName(String resourceName) {
		try {
			Ref._assertValidLocalNamePart(resourceName);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns nothing. A valid name returns normally, and any Throwable from the check, errors
	 * included, is wrapped in a ResourceException that carries its message.
	 */
	public void isValidLocationName(String locationName) throws ResourceException {
		try {
			Ref._assertValidProjectOrFolderPart(locationName);
		} catch (Throwable e) {
			throw new ResourceException(e.getMessage(), e);
		}
	}

	/**
	 * The asserts apply only when assertions are enabled, so callers must pass a project or folder
	 * themselves.
	 */
	public boolean isValidResourceLocation(IResource resource, String resourceType)
			throws InvalidResourceException {
		assert resource != null;
		assert resource.getType() == IResource.PROJECT
				|| resource.getType() == IResource.FOLDER;
		// An unknown type id throws before the container lookup, so it fails even for a resource
		// that is in no container.
		IResourceType type = _catalog.getResourceType(resourceType);
		if (type == null)
			throw new InvalidResourceException(resourceType);
		IContainer container = _containerSvc.getContainer(resource.getProject());
		// A resource outside any container gives false here, whereas getContainer would throw.
		if (container == null)
			return false;
		// Folders that ResourceUtils.ignore flags are never valid locations.
		if (resource.getType() == IResource.FOLDER
				&& ResourceUtils.ignore((IFolder) resource))
			return false;
		// A system type is valid only at the container project itself, so a folder inside the
		// container project is rejected. A non-system type is valid in any project or folder
		// except the container project.
		if (type.isSystem()) {
			if (resource.getType() == IResource.PROJECT
					&& container.getContainerProject().equals(resource.getProject()))
				return true;
			return false;
		} else {
			if (container.getContainerProject().equals(resource.getProject()))
				return false;
			return true;
		}

	}

	public boolean resourceAlreadyExists(IResource location, String resourceName,
			String resourceType) throws NotInContainerException, InvalidResourceException {
		assert location != null;
		assert resourceName != null;
		assert resourceType != null;
		// getContainer runs before the type lookup, so a resource outside a container throws
		// NotInContainerException even when the type is unknown.
		IContainer container = getContainer(location);
		IResourceType type = _catalog.getResourceType(resourceType);
		if (type == null)
			throw new InvalidResourceException(resourceType);
		Ref ref;
		// For system types the location is ignored, and the Ref is built from the type's system
		// folder and the name.
		if (type.isSystem()) {
			ref = Ref.makeRef(resourceType, type.getSystemFolder(), resourceName);
		} else {
			// A file location is replaced by its parent, so the name is resolved beside the file.
			// For example, location /P/f/a.x and name b give path /P/f/b and segments P, f, b.
			if (location.getType() == IResource.FILE) {
				location = location.getParent();
			}
			IPath path = location.getFullPath().append(resourceName);
			ref = new Ref(resourceType, path.segments());
		}
		// getResource returns a handle even when no file exists, falling back to the default
		// extension, so exists() decides the answer.
		return getResource(ref, container).exists();
	}

	/**
	 * Throws instead of returning null, so callers can rely on a non-null container.
	 */
	public IContainer getContainer(IResource resource) throws NotInContainerException {
		assert resource != null;
		IContainer container = _containerSvc.getContainer(resource.getProject());
		if (container == null)
			throw new NotInContainerException(resource);
		return container;
	}

	public Ref getRef(IResource resource) throws InvalidResourceException,
			NotInContainerException {
		assert resource != null;
		IContainer container = getContainer(resource);

		switch (resource.getType()) {
		case IResource.FILE: {
			// The type is chosen from the file extension, so a file with no extension or an
			// unknown one throws InvalidResourceException.
			IResourceType type = _catalog.getResourceTypeByExt(resource
					.getFileExtension());
			if (type == null)
				throw new InvalidResourceException(resource);
			// The extension is dropped. /P/a/b.ext gives segments P, a, b for a non-system type,
			// while a system type keeps only b under its system folder.
			IPath path = resource.getFullPath().removeFileExtension();
			if (type.isSystem()) {
				// A system-type file is accepted only inside the container project; the non-system
				// branch below enforces the reverse rule.
				if (!container.getContainerProject().equals(resource.getProject())) {
					throw new InvalidResourceException(resource);
				}
				return Ref.makeRef(type.getId(), type.getSystemFolder(),
						path.lastSegment());
			} else {
				if (container.getContainerProject().equals(resource.getProject())) {
					throw new InvalidResourceException(resource);
				}
				return new Ref(type.getId(), path.segments());
			}
		}
		// Folders in the container project have no Ref. Any other folder becomes a "Folder" Ref
		// built from its full path segments.
		case IResource.FOLDER: {
			if (container.getContainerProject().equals(resource.getProject()))
				throw new InvalidResourceException(resource);
			IPath path = resource.getFullPath();
			return new Ref("Folder", path.segments());
		}
		case IResource.PROJECT: {
			// The container project maps to the shared system project Ref, and any other project
			// maps to a project Ref by name.
			if (container.getContainerProject().equals(resource)) {
				return Refs.SYSTEM_PROJECT_REF;
			} else {
				return Ref.makeProjectRef(((IProject) resource).getName());
			}

		}
		default:
			throw new InvalidResourceException(resource);
		}
	}

	/**
	 * Reverses getRef. Resource refs are checked against the system and non-system placement rules
	 * and turned into an extensionless path, and then candidate files are tried in the order
	 * below.
	 */
	public IResource getResource(Ref ref, IContainer container)
			throws InvalidResourceException, NotInContainerException {
		assert ref != null;
		assert container != null;

		if (ref.isResourceRef()) {
			IPath path;
			IResourceType type = _catalog.getResourceType(ref.getTypeId());
			if (type == null)
				throw new InvalidResourceException(ref);
			if (type.isSystem()) {
				// A system resource must belong to the system project, and it is resolved directly
				// under the container project by its local name only.
				if (!Refs.SYSTEM_PROJECT_REF.equals(ref.getProject()))
					throw new InvalidResourceException(ref);
				path = container.getContainerProject().getFullPath()
						.append(ref.getLocalName());
			} else {
				IProject project = ResourcesPlugin.getWorkspace().getRoot()
						.getProject(ref.getProjectName());
				// A non-system resource must name a project of the container other than the
				// container project itself.
				if (container.getContainerProject().equals(project))
					throw new InvalidResourceException(ref);
				if (!container.hasProject(project))
					throw new NotInContainerException(ref, container);
				path = new Path(ref.getFullName());
			}

			// first try to resolve using the default extension
			IPath defaultPath = path.addFileExtension(type.getDefaultExtension());
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(defaultPath);
			if (file.exists())
				return file;

			// if not found try to resolve using uppercase default extension
			IPath upperPath = path.addFileExtension(type.getDefaultExtension().toUpperCase());
			IFile upperFile = ResourcesPlugin.getWorkspace().getRoot().getFile(upperPath);
			if (upperFile.exists())
				return upperFile;

			// if not found try to resolve using each of the extensions supported
			// by the type
			for (String ext : type.getExtensions()) {
				IPath extPath = path.addFileExtension(ext);
				IFile extFile = ResourcesPlugin.getWorkspace().getRoot().getFile(extPath);
				if (extFile.exists())
					return extFile;
				// if not found try to resolve to uppercase version of ext
				extPath = path.addFileExtension(ext.toUpperCase());
				extFile = ResourcesPlugin.getWorkspace().getRoot().getFile(extPath);
				if (extFile.exists())
					return extFile;
			}

			// nothing found: fall back to the file with the default extension
			return file;

		} else if (ref.isProjectRef()) {
			// The system project Ref returns the container project without a membership check.
			if (Refs.SYSTEM_PROJECT_REF.equals(ref))
				return container.getContainerProject();

			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
					ref.getProjectName());
			if (container.hasProject(project))
				return project;
			throw new NotInContainerException(ref, container);
		} else if (ref.isFolderRef()) {
			// Folder refs into the system project are rejected, which matches getRef refusing
			// folders of the container project.
			if (Refs.SYSTEM_PROJECT_REF.equals(ref.getProject()))
				throw new InvalidResourceException(ref);
			IFolder folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(
					new Path(ref.getFullName()));
			if (container.hasProject(folder.getProject()))
				return folder;
			throw new NotInContainerException(ref, container);
		}

		// Refs that are neither resource, project nor folder refs are invalid.
		throw new InvalidResourceException(ref);
	}

	public Set<Ref> getRefs(String resourceType, IContainer container)
			throws InvalidResourceException, CoreException {
		assert container != null;
		// The type is checked against the catalog before the config context is fetched, so an
		// unknown type never touches the session.
		if (!_catalog.isResource(resourceType))
			throw new InvalidResourceException(resourceType);
		final ConfigContext ctx = _cfgCtxMgr.getConfigContext(container);
		return ctx.getRefs(resourceType);
	}

	public Set<Ref> getRefs(ResourceQuery query, IContainer container)
			throws InvalidResourceException, CoreException {
		assert container != null;
		assert query != null;
		if (!_catalog.isResource(query.getTypeId())) {
			throw new InvalidResourceException(query.getTypeId());
		}
		final ConfigContext ctx = _cfgCtxMgr.getConfigContext(container);
		return ResourceQueryTask.resourceQuery(ctx.getConfigService(), ctx.getSession(),
				true, query);
	}

	public Set<Ref> getAllRefs(IContainer container) throws CoreException {
		assert container != null;
		ConfigContext ctx = _cfgCtxMgr.getConfigContext(container);
		try {
			// Keeps only the refs whose type the catalog knows, removing the others through the
			// iterator so the loop does not fail with a ConcurrentModificationException. Any
			// failure is rethrown as a CoreException.
			Set<Ref> refs = ctx.getConfigMBean().getResources(Ref.DOMAIN);
			Iterator<Ref> iterator = refs.iterator();
			while (iterator.hasNext()) {
				Ref ref = iterator.next();
				if (!_catalog.isResource(ref.getTypeId())) {
					iterator.remove();
				}
			}
			return refs;
		} catch (Exception e) {
			throw AlsbCore.newCoreException(e.getMessage(), e);
		}
	}

	/**
	 * Each Ref is resolved and cast to IFile. One ref outside the container fails the whole call
	 * as InvalidResourceException instead of being skipped.
	 */
	public Set<IFile> getResources(String resourceType, IContainer container)
			throws InvalidResourceException, CoreException {
		Set<Ref> refs = getRefs(resourceType, container);
		Set<IFile> resources = new HashSet<IFile>();
		for (Ref ref : refs) {
			try {
				resources.add((IFile) getResource(ref, container));
			} catch (NotInContainerException e) {
				throw new InvalidResourceException(ref);
			}
		}
		return resources;
	}

	public Set<IFile> getResources(ResourceQuery query, IContainer container)
			throws InvalidResourceException, CoreException {
		Set<Ref> refs = getRefs(query, container);
		Set<IFile> resources = new HashSet<IFile>();
		for (Ref ref : refs) {
			try {
				resources.add((IFile) getResource(ref, container));
			} catch (NotInContainerException e) {
				throw new InvalidResourceException(ref);
			}
		}
		return resources;
	}

	/**
	 * Returns the refs this ref depends on. A NotFoundException from the task becomes
	 * NotInContainerException, and any other exception is wrapped in ResourceException.
	 */
	public Set<Ref> getReferences(Ref ref, IContainer container) throws ResourceException,
			CoreException {
		assert ref != null;
		assert container != null;
		final ConfigContext ctx = _cfgCtxMgr.getConfigContext(container);
		try {
			return GetDependenciesTask.getDependencies(ctx.getConfigService(), ctx
					.getSession(), true, ref);
		} catch (NotFoundException e) {
			throw new NotInContainerException(ref, container);
		} catch (Exception e) {
			throw new ResourceException(e);
		}
	}

	/**
	 * Same error mapping as getReferences, but it returns the refs that depend on this one.
	 */
	public Set<Ref> getReferencedBy(Ref ref, IContainer container)
			throws ResourceException, CoreException {
		assert ref != null;
		assert container != null;
		final ConfigContext ctx = _cfgCtxMgr.getConfigContext(container);
		try {
			return GetDependentsTask.getDependents(ctx.getConfigService(), ctx
					.getSession(), true, ref);
		} catch (NotFoundException e) {
			throw new NotInContainerException(ref, container);
		} catch (Exception e) {
			throw new ResourceException(e);
		}
	}

	/**
	 * Refs that fail to resolve are dropped silently, so the result may be smaller than the
	 * dependency set.
	 */
	public Set<IResource> getReferences(IResource resource, IContainer container)
			throws ResourceException, CoreException {
		Set<Ref> refs = getReferences(getRef(resource), container);
		Set<IResource> resources = new HashSet<IResource>();
		for (Ref cr : refs) {
			try {
				resources.add(getResource(cr, container));
			} catch (Exception e) {
			}
		}
		return resources;
	}

	/**
	 * Like the method above, dependents that cannot be resolved are left out without an error.
	 */
	public Set<IResource> getReferencedBy(IResource resource, IContainer container)
			throws ResourceException, CoreException {
		Set<Ref> refs = getReferencedBy(getRef(resource), container);
		Set<IResource> resources = new HashSet<IResource>();
		for (Ref cr : refs) {
			try {
				resources.add(getResource(cr, container));
			} catch (Exception e) {
			}
		}
		return resources;
	}

	/**
	 * Looks up the metadata by type, local name and parent path. It returns null unless exactly
	 * one entry matches and that entry's own Ref equals the given ref, so zero or two matches both
	 * give null.
	 */
	public Object getKeyValue(Ref ref, IContainer container, String keyName)
			throws ResourceException, CoreException {
		assert ref != null;
		assert container != null;
		final ConfigContext ctx = _cfgCtxMgr.getConfigContext(container);
		try {
			ResourceQuery query = new ResourceQuery(ref.getTypeId());
			query.setLocalName(ref.getLocalName());
			query.setPath(ref.getParentRef().getFullName());
			Collection<ResourceMetadata> resourceMetadatas = ResourceMetadataQueryTask
					.resourceMetadataQuery(ctx.getConfigService(), ctx.getSession(),
							true, query);
			if (resourceMetadatas.size() != 1) {
				return null;
			}
			ResourceMetadata resourceMetadata = resourceMetadatas.iterator().next();
			if (!resourceMetadata.getThisRef().equals(ref)) {
				return null;
			}
			return resourceMetadata.getAttributes().get(keyName);
		} catch (NotFoundException e) {
			throw new NotInContainerException(ref, container);
		} catch (Exception e) {
			throw new ResourceException(e);
		}
	}

	/**
	 * The container is derived from the resource, and getRef runs first, so an unmappable resource
	 * fails before any query.
	 */
	public Object getKeyValue(IResource resource, String keyName) throws ResourceException,
			CoreException {
		return getKeyValue(getRef(resource), getContainer(resource), keyName);
	}

	/**
	 * Source and target must be projects or folders, and both are checked against the placement
	 * rules of the WSDL type.
	 */
	public void clone(IResource fromResource, IResource toResource,
			IContainer container, IProgressMonitor monitor) throws ResourceException,
			CoreException {
		assert container != null;
		assert fromResource != null && fromResource.getType() != IResource.FILE;
		assert toResource != null && toResource.getType() != IResource.FILE;
		if (!isValidResourceLocation(fromResource, "WSDL"))
			throw new ResourceException("The given resource location is not valid for cloning.");
		// Containers are compared by identity, so the source must resolve to the very container
		// object passed in.
		if (getContainer(fromResource) != container)
			throw new NotInContainerException(fromResource, container);
		// A missing target project is created in the container first, using a NullProgressMonitor
		// when none was given. It skips the location checks in the else branch.
		if (toResource.getType() == IResource.PROJECT && !toResource.exists()) {
			if (monitor == null)
				monitor = new NullProgressMonitor();
			AlsbCore.getProjectService().createALSBProject(toResource.getName(), null, container, monitor);
		} else {
			if (!isValidResourceLocation(toResource, "WSDL"))
				throw new ResourceException(
						"The given target location is not valid for cloning.");
			if (getContainer(toResource) != container)
				throw new NotInContainerException(toResource, container);
		}
		CloneSynchronizer cloneSynchronizer = new CloneSynchronizer(container, fromResource,
				toResource);
		try {
			SynchronizerService.runInWorkspace(cloneSynchronizer);
		} catch (CoreException e) {
			// An AlreadyExistsException inside the CoreException is rethrown as an unchecked
			// RuntimeException with a readable message. Any other CoreException passes through
			// unchanged.
			Throwable t = e.getStatus().getException();
			if (t instanceof AlreadyExistsException) {
				String msg = "The cloning operation could not be executed, one or more of the resources already exist in the target location";
				Ref ref = ((AlreadyExistsException) t).getRef();
				if (ref != null) {
					try {
						IResource resource = getResource(ref, container);
						// The leading slash is cut, so a path /P/f/x is shown as P/f/x. If the ref
						// cannot be resolved, the message simply has no path.
						msg = msg + " ("
								+ resource.getFullPath().toString().substring(1) + ").";
					} catch (Exception e1) {

					}
				}
				throw new RuntimeException(msg, t);
			} else {
				throw e;
			}
		}
	}

	// Private

	private static IResourceMetadataService INSTANCE;

	/**
	 * These three services are set once in the private constructor and read by every query and
	 * check.
	 */
	private IResourceTypeCatalog _catalog;
	private ConfigContextManager _cfgCtxMgr;
	private IContainerService _containerSvc;

	/**
	 * Private, so instances come only through start and instance.
	 */
	private ResourceMetadataService() {
		_catalog = AlsbCore.getResourceTypeCatalog();
		_cfgCtxMgr = ConfigContextManager.getManager();
		_containerSvc = AlsbCore.getContainerService();
	}

}
