package com.bea.wli.ide.typesystem.ui;

import org.eclipse.swt.graphics.Image;

/**
 * What a viewer adds to a node's own presentation: a label or image to show instead (null keeps
 * the node's own).
 */
public interface ITypeSystemNodePeer {

    String getLabel();

    Image getImage();
}
