/*
 * Feeds a JFace tree viewer by wrapping type-system objects in nodes made through the XSD node
 * factory. The context field is handed to every node that is made, so each node can reach the peer
 * factory given at construction and can ask the viewer to refresh it. inputChanged records the
 * viewer that the context refreshes; before it is called, presentation changes are dropped.
 */
package com.bea.wli.ide.typesystem.ui;

import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.ui.internal.Nodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * The tree of type-system objects: the input (an object, or a collection of objects giving one
 * root each) shown through the nodes of the XSD node factory.
 */
public class TypeSystemContentProvider implements ITreeContentProvider {

    private ITypeSystemNodePeerFactory nodePeerFactory;

    private Viewer viewer;

    protected Nodes.INodeContext context = new Nodes.INodeContext() {
        public void notifyPresentationChange(ITypeSystemNode node) {
            // The refresh is skipped when the viewer is not a structured viewer or its control is
            // null or disposed, so notifications that arrive after disposal do nothing.
            if (viewer instanceof StructuredViewer && viewer.getControl() != null && !viewer.getControl().isDisposed()) {
                ((StructuredViewer) viewer).update(node, null);
            }
        }

        public ITypeSystemNodePeerFactory getNodePeerFactory() {
            return nodePeerFactory;
        }

        public Nodes.ITypeSystemNodeFactory getNodeFactory() {
            return Nodes.xsdNodeFactory;
        }

        // Returning null shows every object as itself, with no substitution.
        public Object makeSubstitution(Object element, ITypeSystemNode parent) {
            return null;
        }
    };

    public TypeSystemContentProvider() {
    }

    public TypeSystemContentProvider(ITypeSystemNodePeerFactory nodePeerFactory) {
        this.nodePeerFactory = nodePeerFactory;
    }

    /** The node of the object under parent (null for a root), or null for an object of no known kind. */
    public INode createNode(Object object, INode parent) {
        return Nodes.create(context, object, parent);
    }

    public Object[] getElements(Object input) {
        // Each member becomes one root. Members the factory does not know are dropped, so there
        // can be fewer roots than members.
        if (input instanceof Collection) {
            List<INode> roots = new ArrayList<INode>();
            for (Object object : (Collection<?>) input) {
                INode node = createNode(object, null);
                if (node != null) {
                    roots.add(node);
                }
            }
            return roots.toArray();
        }
        // A node given as input shows its children as the roots, not itself.
        if (input instanceof INode) {
            return getChildren(input);
        }
        // Any other object is wrapped in a node, and that node's children become the roots. An
        // object of unknown kind gives an empty tree.
        INode node = createNode(input, null);
        return node == null ? new Object[0] : getChildren(node);
    }

    public Object[] getChildren(Object parentElement) {
        return parentElement instanceof INode ? ((INode) parentElement).getChildren().toArray() : new Object[0];
    }

    public Object getParent(Object element) {
        return element instanceof INode ? ((INode) element).getParent() : null;
    }

    public boolean hasChildren(Object element) {
        return element instanceof INode && ((INode) element).hasChildren();
    }

    /**
     * Only the viewer is kept; neither input is used here.
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        this.viewer = viewer;
    }

    public void dispose() {
    }
}
