package com.bea.alsb.ui.explorer.projectnester;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;

import java.util.Collection;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jdt.ui.ProblemsLabelDecorator;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.graphics.Image;

/**
 * Decorator to add decoration of Containers based on the level of markers found on child projects.
 */
public final class ConfigurationDecorator implements ILabelDecorator
{
	private final IContainerService _containerService;
	private final ProblemsLabelDecorator _problemsDecorator;

	private ListenerList _labelProviderListeners;

	public ConfigurationDecorator() {
		_containerService = AlsbCore.getContainerService();
		_problemsDecorator = new ProblemsLabelDecorator();
	}

	/**
	 * A Container gets the most severe problem badge found on itself or its child projects. For an
	 * ALSB project in a Container, listeners are told to relabel the Container project, so its
	 * badge follows the child. Returning null leaves the image unchanged.
	 */
	public Image decorateImage(Image image, Object element)
	{
		if(AlsbContentProviderUtils.isAlsbContainer(element))
		{
			return decorateContainerImage(image, (IProject) element);
		}
		else if(AlsbContentProviderUtils.isAlsbProject(element))
		{
			IContainer containerProject = _containerService.getContainer((IProject) element);
			// Listeners exist only after addListener, so no event can be sent before that.
			if(containerProject != null && _labelProviderListeners != null)
			{
				// We need to fire an event to the workbench to redecorate the ALSB Container
				// so that its added badging is created correctly.
				Object[] listeners = _labelProviderListeners.getListeners();
				LabelProviderChangedEvent labelChangedEvent = new LabelProviderChangedEvent(this,
				                                                                            containerProject.getContainerProject());
				for(int i = 0; i < listeners.length; i++)
				{
					((ILabelProviderListener) listeners[i]).labelProviderChanged(labelChangedEvent);
				}
			}
		}
		return null;
	}

	public void dispose()
	{
		_problemsDecorator.dispose();
	}

	public String decorateText(String text, Object element)
	{
		return null;
	}

	public boolean isLabelProperty(Object element, String property)
	{
		return false;
	}

	/**
	 * The listener list is created on the first add.
	 */
	public void addListener(ILabelProviderListener listener)
	{
		if(_labelProviderListeners == null)
		{
			_labelProviderListeners = new ListenerList();
		}
		_labelProviderListeners.add(listener);
	}

	public void removeListener(ILabelProviderListener listener)
	{
		if(_labelProviderListeners != null)
		{
			_labelProviderListeners.remove(listener);
		}
	}

	/**
	 * Uses the Container's own marker level and only looks at the children when that level is
	 * below error.
	 */
	private Image decorateContainerImage(Image image, IProject container)
	{
		Image resultImage = null;

		final int containerMarkerLevel = this.getProjectMarkerLevel(container);
		
		// Just bail out straight away and return the error image, to save the need to continue.
		if(containerMarkerLevel == IMarker.SEVERITY_ERROR)
		{
			return _problemsDecorator.decorateImage(image, container);
		}

		IContainer containerProject = _containerService.getContainer(container.getName());
		if(containerProject == null)
		{
			// When the service knows no Container of that name, null leaves the image undecorated.
			return null;
		}
		Collection<IProject> children = containerProject.getProjects(false);
		final MarkerResult result = getProjectsMarkerLevel(children);

		// A tie goes to the Container. Example: Container at warning (1) and worst child at
		// warning (1) shows the Container's badge. A child at error (2) shows that child's badge.
		if(result.markerLevel > containerMarkerLevel)
		{
			resultImage = _problemsDecorator.decorateImage(image, result.project);
		}
		else
		{
			resultImage = _problemsDecorator.decorateImage(image, container);
		}
		return resultImage;
	}
	
	/**
	 * Returns the first project with the highest level. When the collection is empty or has no
	 * markers, markerLevel stays -1 and project stays null.
	 */
	private MarkerResult getProjectsMarkerLevel(Collection<IProject> projects)
	{
		final MarkerResult result = new MarkerResult();
		
		for (IProject project : projects)
		{
			final int markerLevel = getProjectMarkerLevel(project);
			
			if (markerLevel > result.markerLevel)
			{
				result.markerLevel = markerLevel;
				result.project = project;
			}
			
			// Stop early, nothing is more severe than an error.
			if (result.markerLevel == IMarker.SEVERITY_ERROR)
			{
	          break;
			}
			
		}  // Iterate over the children.
		return result;
	}

	/**
	 * Highest severity over problem markers on the project and all its resources at any depth. The
	 * result is -1 when there are none or when findMarkers fails, e.g. on a closed project.
	 */
	private int getProjectMarkerLevel(IProject project)
	{
		int markerLevel = -1;
		try
		{
			IMarker[] problems = project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			for(IMarker problem : problems)
			{
				// A marker with no severity attribute reads as -1 and never raises the level.
				int priority = problem.getAttribute(IMarker.SEVERITY, -1);
				if(priority > markerLevel)
				{
					markerLevel = priority;
				}

				// Stop early, nothing is more severe than an error.
				if(markerLevel == IMarker.SEVERITY_ERROR)
				{
					break;
				}
			}
		}
		catch(CoreException e) {}
		return markerLevel;
	}

	/**
	 * This is used as a structure for obtaining the result back from
	 * the method {@link ConfigurationDecorator#getProjectsMarkerLevel(Collection)}.
	 */
	private class MarkerResult
	{
		protected IProject project;
		
		/**
		 * It is assumed that constants {@link IMarker#SEVERITY_ERROR}, 
		 * {@link IMarker#SEVERITY_WARNING} and {@link IMarker#SEVERITY_INFO} are all
		 * greater than -1, so that -1 means no marker was found.
		 */
		protected int markerLevel = -1;
		
		private MarkerResult()
		{
			super();
		}			 
		
	}
}
