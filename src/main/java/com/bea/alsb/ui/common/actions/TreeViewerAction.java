/*
 * Base action bound to one tree viewer; the constructor sets text, tooltip and an icon looked up
 * by key, leaving run to subclasses.
 */
package com.bea.alsb.ui.common.actions;

import com.bea.alsb.ui.common.ImagesRegistry;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

public abstract class TreeViewerAction extends Action 
{
    protected TreeViewer viewer;
    
    public TreeViewerAction(TreeViewer viewer, String text, String toolTip,
        String image) 
    {
        this.viewer = viewer;
        setText(text);
        setToolTipText(toolTip);
        setImageDescriptor(ImagesRegistry.getImageDescriptor(image));
    }
}
