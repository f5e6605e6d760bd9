/*
 * Wraps an existing type system node and forwards every interface call to it unchanged, so a
 * subclass overrides only the methods it needs to alter, such as getImage. The wrapper keeps no
 * state of its own beyond the wrapped node.
 */
package com.bea.alsb.ui.common.variable.typesystem.ui;

import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.core.xsd.IQNamePath;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNodePeer;

import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * Abstract delegate node that delegates all calls to base delegate node.
 * Extend this class to create custom decorator nodes.
 */
public abstract class TypeSystemNodeDelegate implements ITypeSystemNode {
    /**
     * Base delegate node. All calls are delegated to this object.
     */
    protected ITypeSystemNode nodeDelegate;

    /**
     * Create a new delegate node with delegate as base node.
     * @param delegate base node.
     */
    public TypeSystemNodeDelegate(ITypeSystemNode delegate) {
        // The delegate must not be null, since every method calls it without a check.
        this.nodeDelegate = delegate;
    }

    public boolean childrenCreated() {
        return nodeDelegate.childrenCreated();
    }

    public Object findParentObject(Class searchedClass) {
        return nodeDelegate.findParentObject(searchedClass);
    }

    public List<? extends ITypeSystemNode> getChildren() {
        // Children come straight from the wrapped node, so this class does not wrap them.
        return nodeDelegate.getChildren();
    }

    public ITypeSystemNodePeer getNodePeer() {
        return nodeDelegate.getNodePeer();
    }

    public Object getObject() {
        // Returns the wrapped node's object, so instanceof checks on it behave the same as for the
        // unwrapped node.
        return nodeDelegate.getObject();
    }

    public IQNamePath getQNamePath() {
        return nodeDelegate.getQNamePath();
    }

    public ITypeSystemNode getRedefinedBy() {
        return nodeDelegate.getRedefinedBy();
    }

    public ITypeSystemNode getRedefinedIn() {
        return nodeDelegate.getRedefinedIn();
    }

    public boolean isRedefined() {
        return nodeDelegate.isRedefined();
    }

    public void notifyPresentationChanged() {
        nodeDelegate.notifyPresentationChanged();
    }

    public void replaceChild(ITypeSystemNode child, ITypeSystemNode replacement) {
        nodeDelegate.replaceChild(child, replacement);
    }

    public void setRedefinedBy(ITypeSystemNode redefinedBy) {
        nodeDelegate.setRedefinedBy(redefinedBy);
    }

    public void setRedefinedIn(ITypeSystemNode redefinedIn) {
        nodeDelegate.setRedefinedIn(redefinedIn);
    }

    public Image getImage() {
        return nodeDelegate.getImage();
    }

    public String getLabel() {
        return nodeDelegate.getLabel();
    }

    public INode getParent() {
        // The parent is taken from the wrapped node rather than set by this class.
        return nodeDelegate.getParent();
    }

    public boolean hasChildren() {
        return nodeDelegate.hasChildren();
    }
}
