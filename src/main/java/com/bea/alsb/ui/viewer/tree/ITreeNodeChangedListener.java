/*
 * Callbacks a tree node sends when it or one of its children is updated, added or deleted.
 */
package com.bea.alsb.ui.viewer.tree;

public interface ITreeNodeChangedListener {

    void onUpdate(ITreeNode node);

    void onUpdate(ITreeNode node, ITreeNode childNode);

    void onAddChild(ITreeNode node, ITreeNode childNode);

    void onDelete(ITreeNode node, ITreeNode childNode);

}
