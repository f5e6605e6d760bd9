/*
 * Serves ITreeNode models to a TreeViewer and keeps the tree in step with them. The root input
 * gets this provider as its change listener, and so does each child announced through onAddChild.
 * Their events become viewer add, remove and update calls. When the input changes, this provider
 * is unregistered from the old root and all of its descendants.
 */
package com.bea.alsb.ui.viewer.tree;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

public class TreeContentProvider implements ITreeContentProvider, ITreeNodeChangedListener {

    private TreeViewer fViewer;

    public TreeContentProvider(TreeViewer viewer) {
        fViewer = viewer;
    }

    @Override
    public Object[] getChildren(Object parentElement)
    {
        ArrayList<ITreeNode> children = ((ITreeNode) parentElement).getChildren();
        return children.toArray();
    }

    @Override
    public Object getParent(Object element)
    {
        return ((ITreeNode) element).getParent();
    }

    @Override
    public boolean hasChildren(Object element)
    {
        return ((ITreeNode) element).hasChildren();
    }

    @Override
    public Object[] getElements(Object inputElement)
    {
        // Top-level elements are the input's children, so the input node itself is not shown; a
        // root with children A and B shows A and B.
        return getChildren(inputElement);
    }

    @Override
    public void dispose() {}

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // The cast requires a TreeViewer, and the viewer given here replaces the one from the
        // constructor.
        fViewer = (TreeViewer) viewer;
        if(oldInput != null) {
            unhookNode((ITreeNode) oldInput);
        }
        if(newInput != null) {
            ((ITreeNode) newInput).addTreeNodeChangeListener(this);
        }
    }

    private void unhookNode(ITreeNode node) {
        node.removeTreeNodeChangeListener(this);
        // Recursion walks the whole subtree, so every node under the old input stops reporting to
        // this provider.
        for (ITreeNode child : node.getChildren()) {
            unhookNode(child);
        }
    }

    public void refreshNode(ITreeNode element, boolean updateLabels) {
        fViewer.refresh(element, updateLabels);
    }

    public void refreshNode(ITreeNode element) {
        fViewer.refresh(element);
    }

    public void updateNode(ITreeNode element) {
        fViewer.update(element, null);
    }

    public void addNode(ITreeNode parent, ITreeNode child) {
        fViewer.add(parent, child);
    }

    public void removeNode(ITreeNode child) {
        fViewer.remove(child);
    }

    @Override
    public void onUpdate(ITreeNode node) {
        updateNode(node);
    }

    @Override
    public void onUpdate(ITreeNode node, ITreeNode childNode) {
        // Only the child's row is refreshed; the parent argument is not used.
        updateNode(childNode);
    }

    @Override
    public void onAddChild(ITreeNode node, ITreeNode childNode) {
        addNode(node, childNode);
        // Registering on the new child lets nodes added to it later reach the viewer as well.
        childNode.addTreeNodeChangeListener(this);
    }

    @Override
    public void onDelete(ITreeNode node, ITreeNode childNode) {
        removeNode(childNode);
        childNode.removeTreeNodeChangeListener(this);
    }

}
