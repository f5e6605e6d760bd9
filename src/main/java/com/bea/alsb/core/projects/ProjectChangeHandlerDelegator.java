/*
 * Collects project events reported between starting() and finished() into one list per kind, then
 * replays them to every registered handler on a background workspace job. starting() clears the
 * lists, the event methods append to them, and finished() copies the lists and the handler list so
 * the job works from snapshots. The job calls each handler's starting(), then delivers all
 * removals, additions, moves, opens and closes in that fixed order, then calls each handler's
 * finished().
 */
package com.bea.alsb.core.projects;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ProjectChangeHandlerDelegator implements IProjectChangeHandler {
	private ArrayList<IProjectChangeHandler> listeners = new ArrayList<IProjectChangeHandler>();
	private ArrayList<IProject> removed = new ArrayList<IProject>();
	private ArrayList<IProject> added = new ArrayList<IProject>();
	private ArrayList<MovedProject> moved = new ArrayList<MovedProject>();
	private ArrayList<IProject> opened = new ArrayList<IProject>();
	private ArrayList<IProject> closed = new ArrayList<IProject>();

	public void starting() {
		removed.clear();
		added.clear();
		moved.clear();
		opened.clear();
		closed.clear();
	}
	
	public void finished() {
		// Nothing is scheduled when no handler is registered or the batch recorded no event; the
		// lists then stay as they are until the next starting() clears them.
		if (listeners.size() == 0) return;
		
		if (removed.size() == 0 && added.size() == 0 && moved.size() == 0 && opened.size() == 0 && closed.size() == 0) return;
			
		// The job runs later, while a following resource change may already be clearing and
		// refilling the fields, so it must read from these copies.
		final ArrayList<IProject> removed = new ArrayList<IProject>(this.removed);
		final ArrayList<IProject> added = new ArrayList<IProject>(this.added);
		final ArrayList<MovedProject> moved = new ArrayList<MovedProject>(this.moved);
		final ArrayList<IProject> opened = new ArrayList<IProject>(this.opened);
		final ArrayList<IProject> closed = new ArrayList<IProject>(this.closed);
		final ArrayList<IProjectChangeHandler> projectChangeHandlers = new ArrayList<IProjectChangeHandler>(listeners);
		
		Job job = new WorkspaceJob("Project Change Handler notifcation") {

			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				for (IProjectChangeHandler handler : projectChangeHandlers) {
					handler.starting();
				}
				
				// Each event kind goes to every handler before the next kind starts, so a handler
				// sees all removals before any addition, whatever order they were recorded in.
				for (IProjectChangeHandler handler : projectChangeHandlers) {
					for (IProject project : removed) {
						handler.removed(project);
					}
				}

				for (IProjectChangeHandler handler : projectChangeHandlers) {
					for (IProject project : added) {
						handler.added(project);
					}
				}

				for (IProjectChangeHandler handler : projectChangeHandlers) {
					for (MovedProject project : moved) {
						handler.moved(project.from, project.to);
					}
				}

				for (IProjectChangeHandler handler : projectChangeHandlers) {
					for (IProject project : opened) {
						handler.opened(project);
					}
				}

				for (IProjectChangeHandler handler : projectChangeHandlers) {
					for (IProject project : closed) {
						handler.closed(project);
					}
				}

				for (IProjectChangeHandler handler : projectChangeHandlers) {
					handler.finished();
				}
				
				return Status.OK_STATUS;
			}
			
		};
		// The workspace root as scheduling rule keeps this job from running alongside other jobs
		// holding workspace resources; setUser(false) makes it a background job.
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.setUser(false);
		job.schedule();
	}
	
	public void added(IProject project) {
		added.add(project);
	}

	public void moved(IProject from, IProject to) {
		moved.add(new MovedProject(from, to));
	}

	public void removed(IProject project) {
		removed.add(project);
	}

	public void opened(IProject project) {
		opened.add(project);
	}

	public void closed(IProject project) {
		closed.add(project);
	}

	public void addProjectChangeHandler(IProjectChangeHandler handler) {
		listeners.add(handler);
	}
	
	public void removeProjectChangeHandler(IProjectChangeHandler handler) {
		listeners.remove(handler);
	}
	
	private class MovedProject {
		private IProject from;
		private IProject to;
		
		public MovedProject(IProject from, IProject to) {
			this.from = from;
			this.to = to;
		}
	}
}
