/*
 * Single service that turns workspace and container events into synchronizer runs and reports each
 * run to listeners. Construction registers created and deleted listeners on the container service,
 * per-container listeners on each existing container, and a pre-build resource listener. Each
 * event builds the matching synchronizer and hands it to run, which logs failures. run delegates
 * to runInWorkspace, which holds the workspace root while run0 announces the start, runs the
 * synchronizer, and announces completion with the delta or the exception.
 */
package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.core.internal.containers.ContainerService;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implementation of the synchronizer service. 
 *  
 */
public class SynchronizerService implements ISynchronizerService {

	/**
	 * The singleton; it stays null until start creates it.
	 */
	private static SynchronizerService SERVICE;

	private Synchronizer _synchronizer;

	private PropertyChangeListener _containerCreatedListener;

	private PropertyChangeListener _containerDeletedListener;

	private PropertyChangeListener _containerRenamedListener;

	private PropertyChangeListener _projectAddedListener;

	private PropertyChangeListener _projectRemovedListener;

	private PropertyChangeListener _projectRenamedListener;

	private final List<ISynchronizerListener> _listeners= new ArrayList<ISynchronizerListener>();

	/**
	 * Counter for run ids; it is only read and advanced through nextSyncID.
	 */
	private int _syncOperationID;

	/**
	 * Read on every runInWorkspace call. While it is true, every synchronizer is dropped without
	 * running and without notifying listeners.
	 */
	public static boolean IGNORE= false;

	private class Synchronizer implements IResourceChangeListener {

		/*
		 * @see IResourceChangeListener#resourceChanged(IResourceChangeEvent)
		 */
		public void resourceChanged(IResourceChangeEvent event) {
			assert event != null;
			assert event.getType() == IResourceChangeEvent.PRE_BUILD;

			AbstractSynchronizer synchronizer= null;

			// A clean build means a full refresh, and the event source decides between project and
			// workspace scope. Any other build kind synchronizes only the resource delta. A source
			// of any other type leaves synchronizer null, and run then does nothing.
			if (event.getBuildKind() == IncrementalProjectBuilder.CLEAN_BUILD) {
				Object source= event.getSource();

				if (source instanceof IProject) {
					synchronizer= new RefreshProjectSynchronizer((IProject) source);
				} else if (source instanceof IWorkspace) {
					synchronizer= new RefreshWorkspaceSynchronizer((IWorkspace) source);
				}
			} else {
				synchronizer= new DeltaSynchronizer(event.getDelta());
			}

			SynchronizerService.run(synchronizer);
		}
	}

	private class ContainerCreatedListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {
			// The new container's listeners are attached before the refresh, so project events
			// fired on it afterwards are handled.
			IContainer container= (IContainer) event.getNewValue();
			addContainerListeners(container);

			run(new RefreshContainerSynchronizer(container));
		}
	}

	private class ContainerDeletedListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {
			// Only detaches the listeners; no synchronization runs for a deleted container.
			IContainer container= (IContainer) event.getNewValue();
			removeContainerListeners(container);
		}
	}

	/**
	 * Container renamed listener; container renames are ignored.
	 */
	private class ContainerRenamedListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {
		}
	}

	private class ProjectAddedListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {
			IProject project= (IProject) event.getNewValue();
			run(new AddProjectSynchronizer(project));
		}
	}

	private class ProjectRemovedListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {
			// The container is the event source and the project is the new value; rename events
			// also carry the old project as the old value.
			IContainer container= (IContainer) event.getSource();

			IProject project= (IProject) event.getNewValue();
			run(new RemoveProjectSynchronizer(container, project));
		}
	}

	private class ProjectRenamedListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {
			IContainer container= (IContainer) event.getSource();

			IProject oldProject= (IProject) event.getOldValue();
			IProject newProject= (IProject) event.getNewValue();

			run(new RenameProjectSynchronizer(container, oldProject, newProject));
		}
	}

	/**
	 * All listener objects are created before any registration, because addContainerListeners
	 * reads these fields. The resource listener is registered last, and only for PRE_BUILD events,
	 * which is what the assert in resourceChanged expects.
	 */
	private SynchronizerService() {
		_containerCreatedListener= new ContainerCreatedListener();
		_containerDeletedListener= new ContainerDeletedListener();
		_containerRenamedListener= new ContainerRenamedListener();
		_projectAddedListener= new ProjectAddedListener();
		_projectRemovedListener= new ProjectRemovedListener();
		_projectRenamedListener= new ProjectRenamedListener();

		IContainerService cserv= ContainerService.getService();
		cserv.addPropertyListener("CONTAINER_CREATED_PROPERTY", _containerCreatedListener); //$NON-NLS-1$
		cserv.addPropertyListener("CONTAINER_DELETED_PROPERTY", _containerDeletedListener); //$NON-NLS-1$

		for (Iterator i= cserv.getContainers().iterator(); i.hasNext();) {
			addContainerListeners((IContainer) i.next());
		}

		_synchronizer= new Synchronizer();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(_synchronizer,
				IResourceChangeEvent.PRE_BUILD);
	}

	public static void start() {
		if (SERVICE == null) {
			// SERVICE is assigned before the refresh loop because each run reaches getService
			// inside the workspace runnable. If it were still null there, getService would call
			// start again and build another service.
			SERVICE= new SynchronizerService();
			// the kernel keeps no session over a restart: the containers that exist already are
			// put into their new sessions, as a container made later is
			for (Iterator i= ContainerService.getService().getContainers().iterator(); i.hasNext();) {
				run(new RefreshContainerSynchronizer((IContainer) i.next()));
			}
		}
	}

	/**
	 * Starts the service lazily on first use, so the first call also triggers the container
	 * refreshes in start.
	 */
	public static SynchronizerService getService() {
		if (SERVICE == null) {
			start();
		}

		return SERVICE;
	}

	/**
	 * Project renames arrive as the "PROJECT_UPDATED_PROPERTY" event. Container name changes go to
	 * a listener that does nothing.
	 */
	private void addContainerListeners(IContainer container) {
		container.addPropertyListener("NAME_PROPERTY", _containerRenamedListener); //$NON-NLS-1$
		container.addPropertyListener("PROJECT_ADDED_PROPERTY", _projectAddedListener); //$NON-NLS-1$
		container.addPropertyListener("PROJECT_REMOVED_PROPERTY", _projectRemovedListener); //$NON-NLS-1$
		container.addPropertyListener("PROJECT_UPDATED_PROPERTY", _projectRenamedListener); //$NON-NLS-1$

	}

	/**
	 * Removal needs the same listener instances that were added, which is why they are kept in
	 * fields.
	 */
	private void removeContainerListeners(IContainer container) {
		container.removePropertyListener("NAME_PROPERTY", _containerRenamedListener); //$NON-NLS-1$
		container.removePropertyListener("PROJECT_ADDED_PROPERTY", _projectAddedListener); //$NON-NLS-1$
		container.removePropertyListener("PROJECT_REMOVED_PROPERTY", _projectRemovedListener); //$NON-NLS-1$
		container.removePropertyListener("PROJECT_UPDATED_PROPERTY", _projectRenamedListener); //$NON-NLS-1$
	}

	public void synchronizeProject(IProject project) {
		run(new RefreshProjectSynchronizer(project));
	}

	/**
	 * Logs and swallows every failure, so the event listeners that call this never see an
	 * exception from synchronization.
	 */
	public static void run(final AbstractSynchronizer synchronizer) {
		try {
			runInWorkspace(synchronizer);
		} catch (Throwable t) {
			AlsbCore.logError("Error Executing ALSB Synchronization", t); //$NON-NLS-1$
		}
	}

	/**
	 * A null synchronizer, such as one from a clean build with another source, returns quietly.
	 * Using the workspace root as the scheduling rule keeps other workspace operations that need
	 * the root from running at the same time. AVOID_UPDATE defers resource change notifications
	 * until the run ends.
	 */
	public static void runInWorkspace(final AbstractSynchronizer synchronizer) throws CoreException {
		if (synchronizer == null || IGNORE) {
			return;
		}

		IWorkspaceRunnable runnable = new IWorkspaceRunnable() {

			public void run(IProgressMonitor monitor) throws CoreException {
				getService().run0(synchronizer);
			}
		};

		IWorkspace ws= ResourcesPlugin.getWorkspace();
		ws.run(runnable, ws.getRoot(), IWorkspace.AVOID_UPDATE, null);
	}

	/**
	 * @see com.bea.alsb.core.resources.synchronizer.ISynchronizerService#addSynchronizerListener(com.bea.alsb.core.resources.synchronizer.ISynchronizerListener)
	 */
	public void addSynchronizerListener(ISynchronizerListener listener) {
		assert listener != null;

		synchronized (_listeners) {
			_listeners.add(listener);
		}
	}

	/**
	 * @see com.bea.alsb.core.resources.synchronizer.ISynchronizerService#removeSynchronizerListener(com.bea.alsb.core.resources.synchronizer.ISynchronizerListener)
	 */
	public void removeSynchronizerListener(ISynchronizerListener listener) {
		assert listener != null;

		synchronized (_listeners) {
			_listeners.remove(listener);
		}
	}

	/**
	 * Listeners are called while the lock is held, on an array copy of the list. A listener that
	 * adds or removes listeners from inside its callback re-enters the lock but changes only the
	 * list, not the array being iterated.
	 */
	private void run0(AbstractSynchronizer synchronizer) throws CoreException {
		int id= nextSyncID();

		// event type 0: synchronization started
		SynchronizerEvent options= new SynchronizerEvent(0, id);

		synchronized (_listeners) {
			ISynchronizerListener[] snapshot= _listeners.toArray(new ISynchronizerListener[_listeners.size()]);

			for (int i= 0, n= snapshot.length; i < n; i++) {
				snapshot[i].syncStarted(options);
			}
		}

		// event type 1: synchronization completed
		options= new SynchronizerEvent(1, id);

		// The finally block fires syncCompleted even when run throws, with the exception set on
		// the event. A CoreException is rethrown unchanged, and anything else is wrapped in a
		// RuntimeException. A null delta reaches listeners as an empty list through getDelta.
		try {
			options.setDelta(synchronizer.run());
		} catch (CoreException x) {
			options.setException(x);
			throw x;
		} catch (Throwable x) {
			options.setException(x);
			throw new RuntimeException(x.getMessage(), x);
		} finally {
			synchronized (_listeners) {
				ISynchronizerListener[] snapshot= _listeners.toArray(new ISynchronizerListener[_listeners
						.size()]);

				for (int i= 0, n= snapshot.length; i < n; i++) {
					snapshot[i].syncCompleted(options);
				}
			}
		}
	}

	/**
	 * Synchronized so that concurrent runs never share an id. Ids start at 0, go up by one per
	 * run, and wrap to negative after Integer.MAX_VALUE.
	 */
	private synchronized int nextSyncID() {
		return _syncOperationID++;
	}
}
