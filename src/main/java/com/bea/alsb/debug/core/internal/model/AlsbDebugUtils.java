/*
 * Maps a debugger location to a workspace file. getRef turns the location's type and
 * slash-separated name into a Ref. getResource takes that Ref's project from the workspace, finds
 * the project's container, then asks the resource metadata service for the resource in that
 * container. Any failure along that path, including a project with no container, reaches callers
 * as a DebugException.
 */
package com.bea.alsb.debug.core.internal.model;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.exceptions.NotInContainerException;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.core.DebugCore;
import com.bea.wli.config.Ref;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.debug.core.DebugException;

public class AlsbDebugUtils {
	public static Ref getRef(ILocation location) {
		// Splitting on "/" gives the Ref one path element per segment; for example, a name of the
		// form a/b/c yields the three elements a, b and c.
		return new Ref(location.ref().type(), location.ref().name().split("/"));
	}
	
	public static IFile getResource(ILocation location) throws DebugException {
        try {
        	// Get the reference to the resource from the debugger location property.
        	Ref sRef = getRef(location);

			//Get the resource via its project name.
		    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(sRef.getProjectName());
		    IContainer container = AlsbCore.getContainerService().getContainer(project);
		    if (container == null) {
		        // A project outside any container ends the lookup here; the catch below rewraps
		        // this exception like any other.
		        throw new NotInContainerException(sRef);
		    }

			//Look up the resource in its container
			IResource resource = AlsbCore.getResourceMetadataService().getResource(sRef, container);
           
            // A null resource is returned as null, while a resource that is not a file makes the
            // cast throw, which the catch below rewraps.
            return (IFile)resource;
        } catch (Exception e) {
			// Every exception, checked or runtime, is wrapped with the original as cause, so
			// callers only ever see DebugException.
			throw new DebugException(DebugCore.newStatus(e.getMessage(), e));
        }
	}

}
