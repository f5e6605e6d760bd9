/*
 * Holds a fixed, hand-built list of child folder nodes that act as grouping levels of the resource
 * browser tree, and forwards file lookups down to those children.
 */
package com.bea.alsb.ui.explorer.resourcebrowser;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class FixedContentFolder extends VirtualFolder
{
    private final ArrayList _children = new ArrayList();

    protected FixedContentFolder(IProject parent, String displayName)
    {
        super(parent, displayName);

        setDisplayIcon(PlatformUI.getWorkbench().getSharedImages().getImage(
                ISharedImages.IMG_OBJ_FOLDER));
    }

    protected FixedContentFolder(FixedContentFolder parent, String displayName)
    {
        super(parent, displayName);

        setDisplayIcon(PlatformUI.getWorkbench().getSharedImages().getImage(
                ISharedImages.IMG_OBJ_FOLDER));
    }

    /**
     * No duplicate check is made; children appear in the order they are added.
     */
    protected void addChild(VirtualFolder virtualFolder)
    {
        _children.add(virtualFolder);
    }

    /**
     * Returns null, not an empty array, when nothing has been added.
     */
    protected Object[] getChildren()
    {
        return (_children.isEmpty() ? null : _children.toArray());
    }

    protected boolean hasChildren()
    {
        if (_children.isEmpty())
        {
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Asks each child in insertion order and returns the first non-null answer, so a file matching
     * two type folders maps only to the earlier one.
     */
    protected VirtualFolder findDynamicFolderFor(IFile fileResource)
    {
        Iterator itr = _children.iterator();
        while (itr.hasNext())
        {
            VirtualFolder vf = ((VirtualFolder) itr.next())
                    .findDynamicFolderFor(fileResource);
            if (vf != null) { return vf; }
        }
        return null;
    }
}
