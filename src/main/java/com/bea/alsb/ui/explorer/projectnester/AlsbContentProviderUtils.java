package com.bea.alsb.ui.explorer.projectnester;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainerService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Type tests shared by the content providers, the drop assistant and the decorator.
 */
public class AlsbContentProviderUtils
{
	/**
	 * Is the {@link Object} an ALSB Container?
	 * <p>
	 * Determines whether input object is an ALSB Container, i.e. an {@link IProject} with the ALSB Container
	 * nature.
	 * </p>
	 * @return <code>true</code> if an ALSB Container, <code>false</code> otherwise.
	 */
	public static boolean isAlsbContainer(Object aObject)
	{
		if(aObject instanceof IProject)
		{
			IProject project = (IProject) aObject;
			// For an existing project the Container nature decides. A CoreException, e.g. from a
			// closed project, counts as not a Container.
			if(project.exists())
			{
				try
				{
					if(project.hasNature("com.bea.alsb.core.natures.alsb.container"))
					{
						return true;
					}
				}
				catch (CoreException e)
				{
					return false;
				}
			}
			else
			{
				// A project that does not exist still counts as a Container if the service knows a
				// Container by that name.
				IContainerService service = AlsbCore.getContainerService();
				if(service.getContainer(project.getName()) != null)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Is the {@link Object} an ALSB Project?
	 * <p>
	 * Determines whether input object is an ALSB Project, i.e. an {@link IProject} with the ALSB Project
	 * nature.
	 * </p>
	 * @return <code>true</code> if an ALSB Project, <code>false</code> otherwise.
	 */
	public static boolean isAlsbProject(Object aObject)
	{
		if(aObject instanceof IProject)
		{
			IProject project = (IProject) aObject;
			try
			{
				// Missing projects are never ALSB Projects, so hasNature is only asked of existing
				// ones.
				if(!project.exists())
				{
					return false;
				}
				if(project.hasNature("com.bea.alsb.core.natures.alsb.project"))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			catch (CoreException e)
			{
				return false;
			}
		}
		return false;
	}
}
