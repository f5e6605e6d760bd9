/*
 * Lets each tree node supply its own label and image, and falls back to the JFace defaults for
 * elements that are not nodes.
 */
package com.bea.wli.ide.typesystem.ui;

import com.bea.ide.common.ui.INode;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels and images of the nodes of a type-system tree.
 */
public class TypeSystemLabelProvider extends LabelProvider {

    public String getText(Object element) {
        if (element instanceof INode) {
            String label = ((INode) element).getLabel();
            // A null node label becomes the empty string, so the viewer never gets null text for a
            // node.
            return label == null ? "" : label;
        }
        return super.getText(element);
    }

    public Image getImage(Object element) {
        if (element instanceof INode) {
            return ((INode) element).getImage();
        }
        return super.getImage(element);
    }
}
