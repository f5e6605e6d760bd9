/*
 * Keeps a tree viewer in step with the container service by listening for property changes and
 * refreshing the viewer on the UI thread. One listener is attached to every Container and handles
 * project added, removed and updated events. The other listener is attached to the service and
 * hooks or unhooks the first one on Containers as they are created or deleted. The listeners are
 * built in the constructor, attached by activate and detached by deactivate, so both calls must be
 * made on the same instance.
 */
package com.bea.alsb.ui.explorer.projectnester;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Keeps the tree viewer in step with changes to the Containers and their projects.
 */
public final class AlsbContainerViewSyncher
{
	private final TreeViewer _viewer;
	private final IContainerService _service;

	private PropertyChangeListener _serviceListener;
	private PropertyChangeListener _containerListener;

	/**
	 * This constructor is private, so an instance can only be made with a viewer and a service.
	 */
	private AlsbContainerViewSyncher()
	{
		_viewer = null;
		_service = null;
	}

	protected AlsbContainerViewSyncher(TreeViewer viewer,
			IContainerService containerService)
	{
		_viewer = viewer;
		_service = containerService;
		// The listeners must exist before activate registers them.
		createListeners();
	}

	protected void activate()
	{
		// The raw cast lets the service's container collection be iterated as IContainer. Only the
		// Containers present at this moment are hooked here; later ones are hooked by the service
		// listener.
		for(IContainer container : (Collection<IContainer>) (Collection) _service.getContainers())
		{
			container.addPropertyListener("PROJECT_REMOVED_PROPERTY", _containerListener);
			container.addPropertyListener("PROJECT_ADDED_PROPERTY", _containerListener);
			container.addPropertyListener("PROJECT_UPDATED_PROPERTY", _containerListener);
		}
		_service.addPropertyListener("CONTAINER_CREATED_PROPERTY", _serviceListener);
		_service.addPropertyListener("CONTAINER_DELETED_PROPERTY", _serviceListener);
	}

	protected void deactivate()
	{
		for(IContainer container : (Collection<IContainer>) (Collection) _service.getContainers())
		{
			container.removePropertyListener("PROJECT_REMOVED_PROPERTY", _containerListener);
			container.removePropertyListener("PROJECT_ADDED_PROPERTY", _containerListener);
			container.removePropertyListener("PROJECT_UPDATED_PROPERTY", _containerListener);
		}
		_service.removePropertyListener("CONTAINER_CREATED_PROPERTY", _serviceListener);
		_service.removePropertyListener("CONTAINER_DELETED_PROPERTY", _serviceListener);
	}

	private void createListeners()
	{
		_containerListener = new PropertyChangeListener()
		{
			public void propertyChange(final PropertyChangeEvent evt)
			{
				Display display = PlatformUI.getWorkbench().getDisplay();
				// syncExec runs the update on the display thread and blocks the thread that fired
				// the event until the update finishes, because SWT widgets may only be touched on
				// that thread.
				display.syncExec(new Runnable()
				{
					public void run()
					{
						// An SWTException from the viewer, for instance when its widget has been
						// disposed, is caught and ignored.
						try
						{
							String propertyName = evt.getPropertyName();
							IContainer containerProject = (IContainer) evt.getSource();
							// The Container's own label is updated first, whichever project event
							// arrived.
							_viewer.update(containerProject, null);
							if("PROJECT_ADDED_PROPERTY".equals(propertyName))
							{
								_viewer.refresh();

								// The path runs from the Container's project to the event's new
								// value, so the added item is selected under its Container.
								Object[] nodes = new Object[] {containerProject.getContainerProject(), evt.getNewValue()};

								TreeSelection treeSelection = new TreeSelection(
										new TreePath(nodes));

								_viewer.setSelection(treeSelection);
							}
							else if("PROJECT_REMOVED_PROPERTY".equals(propertyName))
							{
								_viewer.refresh();
							}
							else if("PROJECT_UPDATED_PROPERTY".equals(propertyName))
							{
								_viewer.refresh();
							}
						}
						catch(SWTException err) {}
					}
				});
			}
		};

		_serviceListener = new PropertyChangeListener()
		{
			public void propertyChange(final PropertyChangeEvent evt)
			{
				Display display = PlatformUI.getWorkbench().getDisplay();
				display.syncExec(new Runnable()
				{
					public void run()
					{
						String propertyName = evt.getPropertyName();
						// For both service events, the affected Container is taken from the
						// event's new value.
						IContainer containerProject = (IContainer) evt.getNewValue();
						if("CONTAINER_CREATED_PROPERTY".equals(propertyName))
						{
							containerProject.addPropertyListener("PROJECT_REMOVED_PROPERTY", _containerListener);
							containerProject.addPropertyListener("PROJECT_ADDED_PROPERTY", _containerListener);
							containerProject.addPropertyListener("PROJECT_UPDATED_PROPERTY", _containerListener);
						}
						else if("CONTAINER_DELETED_PROPERTY".equals(propertyName))
						{
							containerProject.removePropertyListener("PROJECT_REMOVED_PROPERTY", _containerListener);
							containerProject.removePropertyListener("PROJECT_ADDED_PROPERTY", _containerListener);
							containerProject.removePropertyListener("PROJECT_UPDATED_PROPERTY", _containerListener);
						}
					}
				});
			}
		};
	}
}
