/*
 * Turns workspace POST_CHANGE resource deltas into project-level calls on one handler, wrapping
 * each event's calls in starting() and finished(). A delta visitor stops at project nodes and
 * folders, mapping a project's delta kind and flags to removed, added, moved, opened or closed.
 * finished() sits in a finally block, so the handler's batch is closed even when the visit throws;
 * such a CoreException is only logged.
 */
package com.bea.alsb.core.projects;

import com.bea.alsb.core.AlsbCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class ProjectChangeListener implements IResourceChangeListener {

	private IProjectChangeHandler handler;
	
	public ProjectChangeListener(IProjectChangeHandler handler) {
		this.handler = handler;
	}
	
	public void resourceChanged(IResourceChangeEvent event) {
		if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
			handler.starting();
			
		    IResourceDelta delta = event.getDelta();
		    final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			try {
				delta.accept(new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta delta) {
						IResource resource = delta.getResource();
						if (resource.getType() == IResource.FOLDER) return false;
						
						if (resource.getType() == IResource.PROJECT) {
			            	int kind = delta.getKind();
			            	boolean removed = (kind & IResourceDelta.REMOVED) != 0;
			            	boolean added = (kind & IResourceDelta.ADDED) != 0;
			            	boolean changed = (kind & IResourceDelta.CHANGED) != 0;
			            	
			            	int flags = delta.getFlags();
			            	boolean isWasMovedTo = (flags & IResourceDelta.MOVED_TO) != 0;
			            	boolean isWasMovedFrom = (flags & IResourceDelta.MOVED_FROM) != 0;
			            	boolean isWasReplaced = (flags & IResourceDelta.REPLACED) != 0;
			            	boolean isWasOpenStateChange = (flags & IResourceDelta.OPEN) != 0;
			            	
			            	IProject project = (IProject)resource;
			        		if (removed) {
			        			// a project moved away is reported as a move by its new location
			        			if (!isWasMovedTo) {
			        				handler.removed(project);
			        			}
			        		} else if (added) {
			        			if (isWasMovedFrom) {
			        				// The old project handle comes from the last segment of the
			        				// moved-from path, e.g. a move from /Old to /New yields
			        				// moved(project Old, project New); getProject returns a handle
			        				// even though Old no longer exists.
			        				IProject old_project = root.getProject(delta.getMovedFromPath().lastSegment());
			        				handler.moved(old_project, project);
			        			} else {
			        				handler.added(project);
			        			}
			        		} else if (changed) {
			        			// A change that is both moved-from and replaced is reported as
			        			// removal of this project followed by a move into it from the
			        			// source name.
			        			if (isWasMovedFrom && isWasReplaced) {
			        				handler.removed(project);
			        				IProject old_project = root.getProject(delta.getMovedFromPath().lastSegment());
			        				handler.moved(old_project, project);
			        			} else if (isWasOpenStateChange) {
			        				// The OPEN flag only says the open state flipped, so the
			        				// current isOpen() value decides between opened and closed.
			        				if (project.isOpen()) {
			        					handler.opened(project);
			        				} else {
			        					handler.closed(project);
			        				}
			        			}
			        		}
			            	
			            	// Returning false keeps the visitor out of the project's contents; the
			            	// root returns true below so its project children are visited.
			            	return false;
			            }
					
						return true;
					}});
			} catch (CoreException ce) {
				AlsbCore.logError("Error during project change listening", ce);
			} finally {
				handler.finished();
			}
		}
	}
	
}
