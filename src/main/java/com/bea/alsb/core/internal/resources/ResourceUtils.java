/*
 * Static helpers that link workspace files to configuration Refs through the resource type
 * catalog. updateFile serializes a resource's data inside its configuration session and writes it
 * to the matching file, creating missing parent folders. getRef and getFile translate in each
 * direction by file extension, and the list methods walk projects collecting files of known types.
 * The delete helpers remove a file, or the highest chain of folders that holds nothing but empty
 * folders.
 */
package com.bea.alsb.core.internal.resources;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.internal.config.service.persistence.ValueRepresentation;
import com.bea.alsb.core.internal.config.service.persistence.ValueRepresentationFactory;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.exceptions.InvalidResourceException;
import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class ResourceUtils {

	/**
	 * The data is fetched and serialized inside the context's session, which is always left in
	 * finally. Any failure there is logged and rethrown as ResourceException, before the file is
	 * touched. The file is written only after the session is left, with force and keep-history set
	 * on an existing file.
	 */
	public static void updateFile(ValueRepresentation.Identity ce, ConfigContext context)
	throws CoreException, ResourceException {
		
		CallContext.enterSession(context.getSession());
		byte[] buffer;
		try{
			Ref ref = ce.getRef();
			Object data = context.getResourceData(ref, false);
			ValueRepresentation vr = ValueRepresentationFactory.get().
				getValueRepresentation(ref.getTypeId());
			buffer = vr.serialize(ce, data);			
		} catch (Throwable t) {
			AlsbCore.logError("Unexpected error updating the eclipse resource: ", t);
			throw new ResourceException("Error accessing the resource data: " + ce.getRef());
		} finally {
			CallContext.leaveSession();
		}
		IFile file = ce.getFile();
		if (file.exists()) {
			file.setContents(new ByteArrayInputStream(buffer), true, true, null);/*progressMonitor*/			
		} else {
			// Parent folders must exist before IFile.create.
			ensurePath(file.getParent());
			file.create(new ByteArrayInputStream(buffer), true, null /*progressMonitor*/);			
		}
	}
	/**
	 * Creates missing ancestors from the top down, by recursing before each create. The recursion
	 * stops at the first non-folder, the project, which is never created here.
	 */
	private static void ensurePath(IResource res) throws CoreException { 
		assert(res.getType() != IResource.FILE);
		if (res.getType() == IResource.FOLDER) {
			if (!res.exists()) {
				ensurePath(res.getParent());
				((IFolder)res).create(false, true, null /*progressMonitor*/);
			}
		}
	}
	
	public static void deleteFile(IFile file) throws CoreException {
		file.delete(false, true, null /*progressMonitor*/);
	}
		
	/**
	 * Runs only when the folder is itself empty. It may then delete an ancestor and everything
	 * under it.
	 */
	public static void deleteEmptyParentFolders(IFolder folder) throws CoreException {
		if (folder.members().length == 0) {
			IFolder del = getHighestEmptyFolder(folder);
			del.delete(false, null);
		}
	}
	
	/**
	 * Climbs while every sibling is an empty folder. Example: with a/b/c, c empty, b holding only
	 * c, and a holding b and x.txt, the call on c moves up to b, then stops because a holds a
	 * file, so b is returned.
	 */
	private static IFolder getHighestEmptyFolder(IFolder folder) throws CoreException {
		IContainer parent = folder.getParent();		
		if (parent.getType() == IResource.FOLDER) {
			IResource[] members = parent.members();
			for (IResource res : members) {
				if (res.getType() != IResource.FOLDER) {
					return folder;
				}
				if (!res.equals(folder) && !isEmptyFolder((IFolder)res)) {
					return folder;
				}				
			}
			return getHighestEmptyFolder((IFolder)parent);
		}
		return folder;
	}
	
	/**
	 * True for a folder that holds only folders that are themselves empty, at any depth.
	 */
	private static boolean isEmptyFolder(IFolder folder) throws CoreException {
		IResource[] members = folder.members();
		for (IResource res : members) {
			if (res.getType() != IResource.FOLDER) {
				return false;
			}			
			if (!isEmptyFolder((IFolder)res)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Example: /Proj/dir/a.proxy gives a ProxyService Ref with names [Proj, dir, a]. A file of a
	 * system type instead uses the type's system folder and just the file name without its
	 * extension. Folders get type id "Folder" with their full path, and projects get a project
	 * Ref.
	 */
	public static Ref getRef(IResource resource) {
		Ref ref;
		IResourceType resType;
		switch(resource.getType()) {
			case IResource.FILE:
				resType = AlsbCore.getResourceTypeCatalog().
							getResourceTypeByExt(resource.getFileExtension());						
				IPath filePath = resource.getFullPath().removeFileExtension();
				if (resType != null && resType.isSystem()) {
					ref = Ref.makeRef(resType.getId(), resType.getSystemFolder(), filePath.lastSegment());
				} else {
					ref = Ref.makeRef(resType.getId(), filePath.segments());
				}
				break;
			case IResource.FOLDER:				
				IPath path = resource.getFullPath();
				String id = "Folder";
				ref = new Ref(id, path.segments());
				break;
			case IResource.PROJECT:												
				ref = Ref.makeProjectRef(resource.getProject().getName());
				break;
			default:
				throw new IllegalStateException();
		}
		return ref;		
	}
	
	public static IProject getProject(String name) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}
	
	/**
	 * Candidates are tried in order: the default extension, the upper-cased default, then each
	 * extra extension followed by its upper-cased form. If none exists, the handle for the default
	 * extension is returned, even though that file does not exist. System types sit directly in
	 * the container project, named by their local name.
	 */
	public static IFile getFile(Ref ref, com.bea.alsb.core.containers.IContainer container) throws InvalidResourceException {
		IResourceType type = AlsbCore.getResourceTypeCatalog().getResourceType(ref.getTypeId());
		if (type == null) {
			throw new InvalidResourceException(ref);
		}		
		IPath path;
	    if (type.isSystem()) {
	      path = container.getContainerProject().getFullPath().append(ref.getLocalName());
	    } else {	      
	      path = new Path(ref.getFullName());
	    }
	    IPath defaultPath = path.addFileExtension(type.getDefaultExtension());
	    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(defaultPath);
	    if (file.exists()) {
	      return file;
	    }
	    
	    IPath uppercaseDefaultPath = path.addFileExtension(type.getDefaultExtension().toUpperCase());
	    IFile uppercaseDefaultFile = ResourcesPlugin.getWorkspace().getRoot().getFile(uppercaseDefaultPath);
	      
	    if (uppercaseDefaultFile.exists()) {
	      return uppercaseDefaultFile;
	    }
	    
	    for (String ext : type.getExtensions()) {
	      IPath p2 = path.addFileExtension(ext);
	      IFile file2 = ResourcesPlugin.getWorkspace().getRoot().getFile(p2);
	      if (file2.exists()) {
	        return file2;
	      }
	      IPath p3 = path.addFileExtension(ext.toUpperCase());
	      IFile file3 = ResourcesPlugin.getWorkspace().getRoot().getFile(p3);
	      if (file3.exists()) {
	  	    return file3;
	      }
	    }
	    return file;
	}
	
	/**
	 * Tells whether a folder is to be ignored: a folder directly under a project whose name starts with a dot.
	 */
	public static boolean ignore(IFolder folder){
		// Only folders directly under a project are ever ignored.
		if (folder.getParent().getType() != IResource.PROJECT) {
			return false;
		}
		return (folder.getName().charAt(0) == '.');			
	}

	public static boolean ignore(IFile file){
		return (file.getName().charAt(0) == '.')&&(file.getParent().getType()==IResource.PROJECT);			
	}	

	/**
	 * Non-system files of each project come first, then, if requested, the system files at the top
	 * level of the container project.
	 */
	public static List<IFile> listResources(com.bea.alsb.core.containers.IContainer container, boolean includeSystem) throws CoreException {	  
	    List<IFile> files = new ArrayList<IFile>();
	    
	    Collection<IProject> projects = container.getProjects(false); 
	    
	    for (IProject project : projects) {
	      files.addAll(ResourceUtils.listResources(project));
	    }
	    if (includeSystem) {	    
	      files.addAll(ResourceUtils.listSystemResources(container));
	    }
	    return files;
	}

	public static List<IFile> listResources(IProject project) throws CoreException {
	    
	    final List<IFile> resources = new ArrayList<IFile>();
	    
	    // Dot folders directly under a project are pruned along with their subtree. Files are kept
	    // only if their extension maps to a non-system type, and returning false for files ends
	    // the descent there.
	    IResourceVisitor resourceFilter = new IResourceVisitor() {
	      public boolean visit(final IResource resource) throws CoreException {                    
	        switch (resource.getType()) {
	          case IResource.FOLDER:
	            return !ignore((IFolder) resource);
	          case IResource.PROJECT:
	            return true;
	          default:
	            IResourceType type = AlsbCore.getResourceTypeCatalog().
	              getResourceTypeByExt(resource.getFileExtension());
	            if (type != null && !type.isSystem()) {
	              resources.add((IFile) resource);
	            }
	            return false;
	        }      
	      }
	    };
	    // Derived resources are excluded from the walk.
	    project.accept(resourceFilter, IResource.DEPTH_INFINITE, IContainer.EXCLUDE_DERIVED);
	    return resources;
	}
	  
	/**
	 * Only direct file members of the container project are checked, which matches where getFile
	 * places system resources.
	 */
	public static List<IFile> listSystemResources(com.bea.alsb.core.containers.IContainer container) throws CoreException {
	    List<IFile> resources = new ArrayList<IFile>();
	        
	        for ( IResource r : container.getContainerProject().members() ) {
	          if (r.getType() == IResource.FILE) {
	            IResourceType type = AlsbCore.getResourceTypeCatalog().
	            	getResourceTypeByExt(r.getFileExtension());
	            if (type != null && type.isSystem()) {
	              resources.add((IFile) r);
	            }
	          }
	        }
	    return resources;
	}

}
