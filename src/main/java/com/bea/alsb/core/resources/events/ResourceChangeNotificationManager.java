/*
 * Turns each post-change workspace event into one batch of handler notifications. resourceChanged
 * clears four lists, walks the delta tree, and has process sort each resource into added, removed,
 * changed or moved. It then calls finished, which copies the lists and the handler list and
 * schedules a background workspace job. That job calls every handler through starting, removed,
 * added, moved, changed and finished, in that order. The collecting lists are shared instance
 * state, so each event's batch is filled and copied under the same lock before the next event
 * clears it.
 */
package com.bea.alsb.core.resources.events;

import com.bea.alsb.core.AlsbCore;

import java.util.ArrayList;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ResourceChangeNotificationManager implements IResourceChangeListener {
    
    /**
     * Guarded by this object's lock, and copied before each notification job so that adding or
     * removing a handler never touches the list the job iterates.
     */
    private ArrayList<IResourceChangeHandler>   handlers    = new ArrayList<IResourceChangeHandler>();
    
    /**
     * Scratch lists for the event being processed; cleared by starting and read by finished.
     */
    private ArrayList<IResource>                added       = new ArrayList<IResource>();
    private ArrayList<IResource>                removed     = new ArrayList<IResource>();
    private ArrayList<IResource>                changed     = new ArrayList<IResource>();
    private ArrayList<MovedResource>            moved       = new ArrayList<MovedResource>();

    /**
     * Synchronized so that process, starting and finished for one event never interleave with
     * another event or with handler registration.
     */
    public synchronized void resourceChanged(IResourceChangeEvent event) {
        // Other event types are ignored, so pre-delete, pre-close and build events produce no
        // notifications.
        if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
            starting();
            IResourceDelta rootDelta = event.getDelta();
            try {
                rootDelta.accept(new IResourceDeltaVisitor() {
                    public boolean visit(IResourceDelta delta) throws CoreException {
                        return process(delta);
                    }
                });
            } catch (CoreException e) {
                AlsbCore.logError("Error during resource change listening", e);
            } finally {
                // In finally so that whatever was collected before a visitor failure is still
                // delivered.
                finished();
            }
        }
    }
    
    /**
     * Sorts one delta into a list and returns true so the visitor descends into children; every
     * changed file and folder in the tree gets its own entry.
     */
    protected boolean process(IResourceDelta delta) throws CoreException {
        int kind = delta.getKind();
        boolean removed = (kind & IResourceDelta.REMOVED) != 0;
        boolean added = (kind & IResourceDelta.ADDED) != 0;
        boolean changed = (kind & IResourceDelta.CHANGED) != 0;
        int flags = delta.getFlags();
        // MOVED_TO marks the source side of a move and MOVED_FROM the destination side; a move
        // shows up as a REMOVED delta at the old path plus an ADDED delta at the new one.
        boolean movedTo = (flags & IResourceDelta.MOVED_TO) != 0;
        boolean movedFrom = (flags & IResourceDelta.MOVED_FROM) != 0;
        boolean replaced = (flags & IResourceDelta.REPLACED) != 0;
        
        IResource resource = delta.getResource();

        if (removed) {
            // The source half of a move is skipped, so the move is reported once, as a moved pair
            // from its destination delta, rather than also as a removal.
            if (movedTo == false) {
                this.removed.add(resource);
            }
        } else if (added) {
            if (movedFrom) {
                IResource from = getResource(delta.getMovedFromPath(), resource.getType());
                moved.add(new MovedResource(from, resource));
            } else {
                this.added.add(resource);
            }
        } else if (changed) {
            // A resource replaced in place by a moved one is reported twice: as removed at this
            // path, and as the target of a move from the other path.
            if (movedFrom && replaced) {
                this.removed.add(resource);

                IResource from = getResource(delta.getMovedFromPath(), resource.getType());
                moved.add(new MovedResource(from, resource));
            } else {
                this.changed.add(resource);
            }            
        }
        
        return true;
    }
    
    /**
     * Resets the scratch lists so a batch holds only the current event's resources.
     */
    protected void starting() {
        added.clear();
        changed.clear();
        moved.clear();
        removed.clear();
    }
    
    /**
     * Returns early, without scheduling a job, when no handler is registered or the event produced
     * nothing.
     */
    protected void finished() {
        if (handlers.size() == 0)
            return;
        
        if (added.size() == 0 && changed.size() == 0 && moved.size() == 0 && removed.size() == 0)
            return;
        
        // Copies are needed because the job runs later on another thread, after the next event may
        // already have cleared these fields.
        final ArrayList<IResource> added = new ArrayList<IResource>(this.added);
        final ArrayList<IResource> changed = new ArrayList<IResource>(this.changed);
        final ArrayList<MovedResource> moved = new ArrayList<MovedResource>(this.moved);
        final ArrayList<IResource> removed = new ArrayList<IResource>(this.removed);
        final ArrayList<IResourceChangeHandler> handlers = new ArrayList<IResourceChangeHandler>(this.handlers);
        
        
        // WorkspaceJob batches any resource changes the handlers make into a single later
        // resource-change event instead of one per edit.
        Job job = new WorkspaceJob("Resource Change Handler notifcation") {
            @Override
            public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
                for (IResourceChangeHandler handler : handlers) {
                    handler.starting();
                }
                
                // Each phase runs every handler across all resources before the next phase starts;
                // a handler therefore sees every removal before any addition of the same batch.
                for (IResourceChangeHandler handler : handlers) {
                    for (IResource resource : removed) {
                        handler.removed(resource);
                    }
                }
                
                for (IResourceChangeHandler handler : handlers) {
                    for (IResource resource : added) {
                        handler.added(resource);
                    }
                }
                
                for (IResourceChangeHandler handler : handlers) {
                    for (MovedResource resource : moved) {
                        handler.moved(resource.from, resource.to);
                    }
                }
               
                for (IResourceChangeHandler handler : handlers) {
                    for (IResource resource : changed) {
                        handler.changed(resource);
                    }
                }
                
                for (IResourceChangeHandler handler : handlers) {
                    handler.finished();
                }

                return Status.OK_STATUS;
            }
            
        };
        
        // Locking the workspace root keeps other workspace-modifying jobs out while handlers run.
        job.setRule(ResourcesPlugin.getWorkspace().getRoot());
        // Marks the job as system work, so it runs without a user-facing progress dialog.
        job.setUser(false);
        job.schedule();
        
    }
    
    public synchronized void addResourceChangeHandler(IResourceChangeHandler handler) {
        handlers.add(handler);
    }
    
    public synchronized void removeResourceChangeHandler(IResourceChangeHandler handler) {
        handlers.remove(handler);
    }
    
    /**
     * Rebuilds the handle for a moved resource's old location, using the new resource's type,
     * since the old one no longer exists.
     */
    private IResource getResource(IPath path, int type) {
        IResource resource = null;
        
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        
        switch (type) {
        case IResource.FILE:
            resource = root.getFile(path);
            break;
        case IResource.FOLDER:
            resource = root.getFolder(path);
            break;
        // getProject takes a name rather than a path, so the last segment is used; for "/myproj"
        // that gives "myproj".
        case IResource.PROJECT:
            resource = root.getProject(path.lastSegment());
            // Any other type, such as the workspace root, leaves the result null.
            break;
        }
        
        return resource;
    }

    private class MovedResource {
        private IResource from;
        private IResource to;
        
        public MovedResource(IResource from, IResource to) {
            this.from = from;
            this.to = to;
        }
    }
    
}
