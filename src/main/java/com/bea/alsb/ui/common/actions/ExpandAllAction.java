/*
 * Toolbar action that expands every node of the given tree viewer, labelled from shared messages
 * and iconed from the image registry.
 */
package com.bea.alsb.ui.common.actions;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.internal.Messages;

import org.eclipse.jface.viewers.TreeViewer;

public class ExpandAllAction extends TreeViewerAction 
{
    public ExpandAllAction(TreeViewer viewer) {
        super(viewer, Messages.ExpandAllText, Messages.ExpandAllToolTip,
            ImagesRegistry.ACTION_EXPAND_ALL);
    }
    
    public void run() {
        viewer.expandAll();
    }
}
