/*
 * A base tree node that holds its children in an ArrayList and its listeners in a list created on
 * first use. addChild and removeChild change the children first and then notify every listener,
 * while the updateChild methods only notify. With TreeContentProvider registered, these events
 * become viewer changes. Subclasses supply the image and createChildren.
 */
package com.bea.alsb.ui.viewer.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public abstract class TreeNode implements ITreeNode {

    /**
     * Created on the first registration; it stays null for a node that no one listens to.
     */
    private List<ITreeNodeChangedListener> fModelChangeListeners;

    protected ITreeNode fParent;

    protected ArrayList<ITreeNode> fChildren;

    /**
     * The constructor leaves it unset, so getName returns null until a subclass assigns it.
     */
    protected String name;

    public TreeNode(ITreeNode parent)
    {
        this.fParent = parent;
        this.fChildren = new java.util.ArrayList<ITreeNode>();
    }

    public abstract Image getImage();

    public boolean hasChildren()
    {
        return !fChildren.isEmpty();
    }

    public ITreeNode getParent()
    {
        return fParent;
    }

    public ArrayList<ITreeNode> getChildren()
    {
        return fChildren;
    }

    public <T> List<T> getChildren(Class<T> clazz)
    {
        // Keeps only children that are instances of clazz, cast to it. For example, children
        // [folder, file, folder] with the folder class give both folders in order.
        List<T> result = new ArrayList<T>(4);
        if (fChildren != null)
        {
            for (ITreeNode p : fChildren)
            {
                if (clazz.isInstance(p))
                {
                    result.add(clazz.cast(p));
                }
            }
            return result;
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public abstract void createChildren();

    public void addTreeNodeChangeListener(ITreeNodeChangedListener listener) {
        if (fModelChangeListeners == null) {
            fModelChangeListeners = new ArrayList<ITreeNodeChangedListener>();
        }
        // A listener already present is skipped, so it is told of each event once.
        if (fModelChangeListeners.contains(listener)) {
            return;
        }

        fModelChangeListeners.add(listener);
    }

    public void removeTreeNodeChangeListener(ITreeNodeChangedListener listener) {
        if (fModelChangeListeners == null) {
            return;
        }

        fModelChangeListeners.remove(listener);
    }

    protected List<ITreeNodeChangedListener> getModelChangedListeners() {
        if (fModelChangeListeners == null) {
            // The empty list lets the fire methods loop without a null check when no listener was
            // ever added.
            return Collections.emptyList();
        } else {
            return fModelChangeListeners;
        }
    }

    protected void fireTreeNodeUpdated() {
        for (ITreeNodeChangedListener listener : getModelChangedListeners()) {
            listener.onUpdate(this);
        }
    }

    protected void fireChildAdded(ITreeNode childNode) {
        for (ITreeNodeChangedListener listener : getModelChangedListeners()) {
            listener.onAddChild(this, childNode);
        }
    }

    protected void fireChildUpdated(ITreeNode childNode) {
        for (ITreeNodeChangedListener listener : getModelChangedListeners()) {
            // Calls the one-argument onUpdate with the child, so listeners treat the child as the
            // updated node.
            listener.onUpdate(childNode);
        }
    }

    protected void fireChildUpdated(ITreeNode parent, ITreeNode childNode) {
        for (ITreeNodeChangedListener listener : getModelChangedListeners()) {
            listener.onUpdate(parent, childNode);
        }
    }

    protected void fireTreeNodeRemoved(ITreeNode childNode) {
        for (ITreeNodeChangedListener listener : getModelChangedListeners()) {
            listener.onDelete(this, childNode);
        }
    }

    public void addChild(ITreeNode child) {
        // The child joins the list before listeners hear of it, so a listener that reads
        // getChildren during the event already sees it.
        fChildren.add(child);
        fireChildAdded(child);
    }

    public void updateChild(ITreeNode child) {
        fireChildUpdated(child);
    }

    public void updateChild(ITreeNode parent, ITreeNode child) {
        fireChildUpdated(parent, child);
    }

    public void removeChild(ITreeNode child) {
        fChildren.remove(child);
        // The event fires even when the child was not in the list.
        fireTreeNodeRemoved(child);
    }

}
