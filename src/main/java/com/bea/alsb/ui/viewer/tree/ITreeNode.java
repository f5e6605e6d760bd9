/*
 * Defines a tree node with a name, image, parent and children, a typed filter over the children,
 * and registration of listeners for changes to the node.
 */
package com.bea.alsb.ui.viewer.tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public interface ITreeNode {

    String getName();

    Image getImage();

    ArrayList<ITreeNode> getChildren();

    <T> List<T> getChildren(Class<T> clazz);

    boolean hasChildren();

    ITreeNode getParent();

    void addTreeNodeChangeListener(ITreeNodeChangedListener listener);

    void removeTreeNodeChangeListener(ITreeNodeChangedListener listener);

}
