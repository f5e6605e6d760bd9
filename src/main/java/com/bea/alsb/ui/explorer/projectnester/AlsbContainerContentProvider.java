/*
 * Supplies the tree children of ALSB Container projects in a navigator view, and gives their
 * projects a parent. A Container's children are the open projects that the container service lists
 * for it. getElements, getChildren and hasChildren all find the Container by project name and use
 * one shared filter for accessible projects. getParent instead finds the Container from the
 * project itself.
 */
package com.bea.alsb.ui.explorer.projectnester;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the content of Containers to be shown in the Explorer View
 */
public final class AlsbContainerContentProvider implements ITreeContentProvider
{
	/**
	 * The container service is fetched once from AlsbCore, and every lookup in this provider goes
	 * through it.
	 */
	private final IContainerService _service;

	public AlsbContainerContentProvider()
	{
		_service = AlsbCore.getContainerService();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}

	public void dispose()
	{

	}

	public Object[] getElements(Object inputElement)
	{
		// The top-level input is handled exactly like a Container, so an input that is not a
		// Container yields an empty array.
		return getChildren(inputElement);
	}

	/**
	 * The parent of an ALSB project is the project of the Container the service returns for it.
	 * Any other element has no parent.
	 */
	public Object getParent(Object element)
	{
		if(AlsbContentProviderUtils.isAlsbProject(element))
		{
			IProject project = (IProject) element;
			IContainer containerProject = _service.getContainer(project);
			if(containerProject != null)
			{
				return containerProject.getContainerProject();
			}
		}
		return null;
	}

	public Object[] getChildren(Object parentElement)
	{
		if(AlsbContentProviderUtils.isAlsbContainer(parentElement))
		{
			// The Container is looked up by name; if the service knows no Container of that name,
			// the element gets no children.
			IContainer containerProject = _service.getContainer(((IProject) parentElement).getName());
			if(containerProject != null)
			{
				// The false argument is passed straight to the Container, and the returned list is
				// then filtered down to accessible projects.
				Collection<IProject> children = containerProject.getProjects(false);

				return getOpenProjects(children).toArray();
			}
		}
		return new Object[0];
	}

	public boolean hasChildren(Object element)
	{
		// Gives the same answer as checking whether getChildren returns a non-empty array, because
		// it runs the same lookup and filter.
		if(AlsbContentProviderUtils.isAlsbContainer(element))
		{
			IContainer containerProject = _service.getContainer(((IProject) element).getName());
			if(containerProject != null)
			{
				Collection<IProject> children = containerProject.getProjects(false);

				if(getOpenProjects(children).isEmpty())
				{
					return false;
				}
				else
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Keeps only projects whose isAccessible is true, which in Eclipse means the project exists
	 * and is open. For example, three projects with one closed gives two. The result is a new list
	 * and the input is left unchanged.
	 */
	private Collection<IProject> getOpenProjects(Collection<IProject> collection)
	{
		Collection<IProject> ret = new ArrayList<IProject>();
		for(IProject project : collection)
		{
			if(project.isAccessible())
			{
				ret.add(project);
			}
		}
		return ret;
	}
}
