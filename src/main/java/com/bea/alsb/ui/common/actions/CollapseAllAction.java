/*
 * Toolbar action that collapses every node of the given tree viewer, with text, tooltip and icon
 * taken from shared messages and images.
 */
package com.bea.alsb.ui.common.actions;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.internal.Messages;

import org.eclipse.jface.viewers.TreeViewer;

public class CollapseAllAction extends TreeViewerAction 
{
    public CollapseAllAction(TreeViewer viewer) {
        super(viewer, Messages.CollapseAllText, Messages.CollapseAllToolTip,
            ImagesRegistry.ACTION_COLLAPSE_ALL);
    }
    
    public void run() {
        viewer.collapseAll();
    }
}
