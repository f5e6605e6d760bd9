/*
 * Feeds the resource browser tree: a project that isAlsbContainer accepts gets a single summary
 * root node, and every node below it is a folder node that supplies its own children. Summary
 * roots are cached per container, so the viewer sees the same node object each time and each root
 * registers its workspace listener once; dispose tears them all down.
 */
package com.bea.alsb.ui.explorer.resourcebrowser;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.ui.explorer.projectnester.AlsbContentProviderUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

public class ResourceBrowserContentProvider implements ITreeContentProvider
{
    private Viewer _viewer;
    private ResourceBrowserToolTipHandler _tooltipHandler;
    /**
     * Maps each container to its ResourceSummaryRoot; entries live until dispose or the next input
     * change.
     */
    private HashMap _summaryRootMap = new HashMap();

    public ResourceBrowserContentProvider()
    {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
        // Clearing first disposes the roots built for the previous input, removing their workspace
        // listeners before new ones can be created.
        dispose();
        _viewer = viewer;
        if (_viewer != null)
        {
            _tooltipHandler = new ResourceBrowserToolTipHandler(_viewer
                    .getControl().getShell());
            _tooltipHandler.activateTooltipHandler(_viewer.getControl());
        }
    }

    public void dispose()
    {
        Iterator it = _summaryRootMap.values().iterator();
        while (it.hasNext())
        {
            ResourceSummaryRoot vf = (ResourceSummaryRoot) it.next();
            vf.dispose();
        }
        _summaryRootMap.clear();
        _tooltipHandler = null;
        _viewer = null;
    }

    /**
     * @param element
     *            the explorer root
     */
    public Object[] getElements(Object element)
    {
        return getChildren(element);
    }

    public Object getParent(Object element)
    {
        if (element instanceof VirtualFolder)
        {
            // Only folder nodes report a parent; file leaves and projects yield null.
            return ((VirtualFolder) element).getParent();
        } else
        {
            return null;
        }
    }

    public Object[] getChildren(Object parent)
    {
        // alsb workspace nodes
        if (AlsbContentProviderUtils.isAlsbContainer(parent))
        {
            // The cast relies on isAlsbContainer accepting only projects.
            IProject alsbProject = (IProject) parent;
            IContainerService service = AlsbCore.getContainerService();
            IContainer container = service.getContainer(alsbProject.getName());
            assert (container != null);
            ResourceSummaryRoot rsr;
            if (_summaryRootMap.containsKey(container))
            {
                rsr = (ResourceSummaryRoot) _summaryRootMap.get(container);
            } else
            {
                // The root keeps _viewer for its refreshes, so inputChanged must already have
                // supplied a TreeViewer; any other viewer type fails this cast.
                rsr = new ResourceSummaryRoot(container, ((TreeViewer) _viewer));
                _summaryRootMap.put(container, rsr);
            }
            return new Object[]
            { rsr };
        }

        // ALSBWorkspace resource browser nodes
        if (parent instanceof VirtualFolder)
        {
            return ((VirtualFolder) parent).getChildren();
        } else
        {
            return null;
        }
    }

    public boolean hasChildren(Object element)
    {
        if (element instanceof VirtualFolder)
        {
            return ((VirtualFolder) element).hasChildren();
        } else
        {
            return false;
        }
    }

}
