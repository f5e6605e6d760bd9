package com.bea.alsb.ui.viewer.tree;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Small label provider implementation in order to show an {@link ITreeNode}
 * object inside of an Tree viewer.
 */
public class TreeLabelProvider extends LabelProvider {

    /**
     * Elements must implement ITreeNode; label text and image come from the node.
     */
    public String getText(Object element) {
        return ((ITreeNode) element).getName();
    }

    public Image getImage(Object element) {
        return ((ITreeNode) element).getImage();
    }

}
