/*
 * Plugs into the Common Navigator pipeline to move ALSB projects that belong to a Container out of
 * the top level of the workspace tree. It contributes no content of its own, so its plain content
 * methods return nothing. Its work is filtering the root elements, filtering additions under the
 * workspace root, and redirecting parents to the Container's project. Each time the viewer input
 * changes it replaces its AlsbContainerViewSyncher, so the tree refreshes when Containers or their
 * projects change.
 */
package com.bea.alsb.ui.explorer.projectnester;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.IPipelinedTreeContentProvider;
import org.eclipse.ui.navigator.PipelinedShapeModification;
import org.eclipse.ui.navigator.PipelinedViewerUpdate;

/**
 * Hides ALSB Projects that belong to a Container from the top level of the tree, so that they are
 * only shown under the {@link IProject} that represents the Container.
 * <p>
 * By hiding the {@link IProject} we must override its parent.
 * </p>
 */
public final class AlsbProjectContentProviderOverride implements IPipelinedTreeContentProvider
{
	private final IContainerService _alsbContainerService;
	private AlsbContainerViewSyncher _syncher;
	/**
	 * Holds the viewer last passed to inputChanged, and is null after dispose.
	 */
	private Viewer _viewer;

	public AlsbProjectContentProviderOverride()
	{
		_alsbContainerService = AlsbCore.getContainerService();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
		_viewer = viewer;
		// The previous syncher is deactivated before a new one is made, so listeners from an old
		// input are not left attached.
		disposeSyncer();
		if(_viewer != null)
		{
			// The viewer is cast to TreeViewer, so any other viewer type throws ClassCastException
			// here.
			_syncher = new AlsbContainerViewSyncher((TreeViewer) viewer, _alsbContainerService);
			_syncher.activate();
		}
	}

	public void dispose()
	{
		_viewer = null;
		disposeSyncer();
	}

	public Object[] getElements(Object inputElement)
	{
		// Returns null because elements come from other providers in the pipeline and are only
		// filtered here.
		return null;
	}

	public Object getParent(Object element)
	{
		return null;
	}

	public Object[] getChildren(Object parentElement)
	{
		return null;
	}

	public boolean hasChildren(Object element)
	{
		return false;
	}

	public void getPipelinedChildren(Object parent, Set currentChildren)
	{
	}

	public PipelinedShapeModification interceptAdd(
			PipelinedShapeModification addModification)
	{
		Object parent = addModification.getParent();
		if(parent instanceof IWorkspaceRoot)
		{
			Collection children = addModification.getChildren();
			Iterator<?> iterator = children.iterator();
			while(iterator.hasNext())
			{
				Object child = iterator.next();
				if(AlsbContentProviderUtils.isAlsbProject(child))
				{
					IProject childProject = (IProject) child;
					IContainer containerProject = _alsbContainerService.getContainer(childProject);
					// A project is dropped from the addition only when its Container's project
					// exists; otherwise it stays at the top level. The removal is made in place on
					// the modification's own children collection.
					if(containerProject != null && containerProject.getContainerProject().exists())
					{
						iterator.remove();
					}
				}
			}
			return addModification;
		}

		return addModification;
	}

	/**
	 * ALSB projects in a Container are given that Container's project as parent. All other elements
	 * keep the suggested parent.
	 */
	public Object getPipelinedParent(Object element, Object suggestedParent)
	{
		if(AlsbContentProviderUtils.isAlsbProject(element))
		{
			IContainer containerProject = _alsbContainerService.getContainer((IProject) element);
			if(containerProject != null)
			{
				return containerProject.getContainerProject();
			}
		}
		return suggestedParent;
	}

	public PipelinedShapeModification interceptRemove(
			PipelinedShapeModification removeModification)
	{
		// Removals pass through unchanged, and interceptUpdate and interceptRefresh return false
		// to report that they changed nothing.
		return removeModification;
	}

	public boolean interceptUpdate(PipelinedViewerUpdate updateSynchronization)
	{
		return false;
	}

	public boolean interceptRefresh(
			PipelinedViewerUpdate refreshSynchronization)
	{
		return false;
	}

	public void restoreState(IMemento aMemento)
	{
	}

	public void saveState(IMemento aMemento)
	{
	}

	public void init(ICommonContentExtensionSite aConfig)
	{
	}

	/**
	 * Does nothing when no syncher is active; otherwise it detaches the syncher's listeners and
	 * drops it.
	 */
	private void disposeSyncer()
	{
		if(_syncher != null)
		{
			_syncher.deactivate();
			_syncher = null;
		}
	}

	/**
	 * Removes from the root's element set each ALSB project that the service assigns to a
	 * Container. For example, with projects A and B where only A is in a Container, B stays at the
	 * top level. Unlike interceptAdd, this does not check that the Container's project exists.
	 */
	public void getPipelinedElements(Object input, Set currentElements)
	{
		if(input instanceof IWorkspaceRoot)
		{
			Iterator<?> iterator = currentElements.iterator();
			while(iterator.hasNext())
			{
				Object element = iterator.next();
				if(AlsbContentProviderUtils.isAlsbProject(element))
				{
					IContainer proj = _alsbContainerService.getContainer((IProject) element);
					if(proj != null)
					{
						iterator.remove();
					}
				}
			}
		}
	}
}
