// Stand-in for the IDE host's tree-node contract (com.bea.ide.common.ui): a node of a tree shown in a
// JFace viewer, with its label, image, parent and children.
package com.bea.ide.common.ui;

import java.util.List;

import org.eclipse.swt.graphics.Image;

public interface INode {

    INode getParent();

    List<? extends INode> getChildren();

    boolean hasChildren();

    String getLabel();

    Image getImage();
}
