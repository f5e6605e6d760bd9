package com.bea.alsb.bpel.typesystem.ui;

import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNodePeerFactory;
import com.bea.wli.ide.typesystem.ui.internal.Nodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * An ITreeContentProvider implementation based on
 * <code>ITypeSystemNode</code>.
 */
public class BPELTypeSystemContentProvider implements ITreeContentProvider
{
    /**
     * Creates an instance with no nodePeerFactory.
     */
    public BPELTypeSystemContentProvider()
    {
    }

    /**
     * Creates an instance with the given nodePeerFactory.
     *
     * @param nodePeerFactory the factory used to create peers for decorating nodes
     */
    public BPELTypeSystemContentProvider(ITypeSystemNodePeerFactory nodePeerFactory)
    {
        // Nodes receive this factory through the context; with the no-argument constructor it
        // stays null.
        this.nodePeerFactory = nodePeerFactory;
    }

    /**
     * Creates a node for item, inserting it in tree
     * immediately under parent.
     *
     * @param item a type system item
     * @param parent the parent node, or null for a root node
     * @return a node for item
     */
    public final INode createNode(Object item, INode parent)
    {
        // Every node created here shares this provider's context, which ties it to the current
        // viewer for refreshes.
        return BPELNodes.create(context, item, parent);
    }

    /**
     * Provides children of parentOrTreePath.
     */
    public Object[] getChildren(Object parentOrTreePath)
    {
        // The argument must be an INode; anything else fails the cast.
        return ((INode)parentOrTreePath).getChildren().toArray();
    }

    public Object getParent(Object element)
    {
        return ((INode)element).getParent();
    }

    public boolean hasChildren(Object element)
    {
        return ((INode)element).hasChildren();
    }

    public Object[] getElements(Object parent)
    {
        // A collection input yields one root node per element, each with a null parent.
        if (parent instanceof Collection)
        {
            List children = new ArrayList();

            for (Iterator i = ((Collection)parent).iterator(); i.hasNext(); )
                children.add(createNode(i.next(), null));
            return children.toArray();
        }
        else if (parent instanceof INode)
            return ((INode)parent).getChildren().toArray();
        else
            return createNode(parent, null).getChildren().toArray();
    }

    public void dispose()
    {
        // noop
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
        // Only the viewer is kept; notifyPresentationChange needs it to refresh nodes.
        this.viewer = viewer;
    }

    private class ContextImpl implements Nodes.INodeContext
    {
        public final void notifyPresentationChange(ITypeSystemNode node)
        {
            if (viewer instanceof StructuredViewer)
            {
                StructuredViewer sv = (StructuredViewer)viewer;

                // Notifications can arrive after the viewer's control is gone, and SWT throws when
                // a disposed widget is used, so the update is skipped then.
                if (sv.getControl() != null && !sv.getControl().isDisposed())
                    sv.update(node, new String[]{ "presentation" });
            }
        }

        public final ITypeSystemNodePeerFactory getNodePeerFactory()
        {
            return nodePeerFactory;
        }

        public Nodes.ITypeSystemNodeFactory getNodeFactory()
        {
            return BPELNodes.bpelNodeFactory;
        }

        public Object makeSubstitution(Object element, ITypeSystemNode parent)
        {
            // No substitution is made; elements are always shown as themselves.
            return null;
        }
    }

    private ITypeSystemNodePeerFactory nodePeerFactory;
    private Viewer viewer;

    protected Nodes.INodeContext context = new ContextImpl();
}
