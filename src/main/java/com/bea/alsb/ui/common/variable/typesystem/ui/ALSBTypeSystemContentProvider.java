/*
 * Sorts the top level of a type system tree so that XSD element nodes come before all other nodes,
 * with each group ordered by label regardless of case, and gives service operation nodes their own
 * icon. getChildren takes the superclass's children and reorders them only when the first child's
 * QName path has exactly one component. createNode wraps nodes for IServiceOperation objects in a
 * delegate that overrides only getImage.
 */
package com.bea.alsb.ui.common.variable.typesystem.ui;

import com.bea.alsb.typesystem.core.service.IServiceOperation;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.core.xsd.IQNamePath;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemContentProvider;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.swt.graphics.Image;

/**
 * ALSB overridden version of typesystem content provider.
 * It takes care of sorting top level nodes to get
 * elements at the front and types behind them.
 */
public class ALSBTypeSystemContentProvider extends TypeSystemContentProvider {

    /**
     * Set to true and never changed by this class; getChildren sorts only while it is true.
     */
    private boolean sortTopLevelElements = true;

    private Comparator<ITypeSystemNode> nodeComparator = new Comparator<ITypeSystemNode>() {

        public int compare(ITypeSystemNode n1, ITypeSystemNode n2) {
            if (isElement(n1)) {
                // Elements sort ahead of non-elements, and labels compare case-insensitively
                // within each group; for example, element labels "b" and "a" plus a type labelled
                // "A" sort as a, b, A.
                return isElement(n2)? String.CASE_INSENSITIVE_ORDER.compare(n1.getLabel(), n2.getLabel()) : -1;
            } else {
                return isElement(n2)? 1 : String.CASE_INSENSITIVE_ORDER.compare(n1.getLabel(), n2.getLabel());
            }
        }

        private boolean isElement(ITypeSystemNode n) {
            return n.getObject() instanceof IXSDElement;
        }

    };
    
    public Object[] getChildren(Object parentElement) {
        Object[] children = super.getChildren(parentElement);
        if (children.length > 0) {
            // Only the first child's path decides whether to sort, and every child must be an
            // ITypeSystemNode, or the cast here or the array copy below fails.
            IQNamePath path = ((ITypeSystemNode)children[0]).getQNamePath();
            if (path != null && path.componentCount() == 1 && sortTopLevelElements) {
                ITypeSystemNode[] nodes = getAsTypeSystemNodes(children);
                Arrays.sort(nodes, 0, children.length, nodeComparator);
                children = nodes;
            }
        }
        return children;
    }

    public INode createNode(Object object, INode parentNode) {
        ITypeSystemNode superNode = (ITypeSystemNode) super.createNode(object, parentNode);
        // The superclass's node must be an ITypeSystemNode for this cast to succeed; nodes for
        // objects that are not service operations are returned unwrapped.
        return object instanceof IServiceOperation? new ServiceOperationNode(superNode) : superNode;
    }

    private class ServiceOperationNode extends TypeSystemNodeDelegate {
        public ServiceOperationNode(ITypeSystemNode nodeDelegate) {
            super(nodeDelegate);
        }

        public Image getImage() {
            return ImagesRegistry.getResourceIconImage(ImagesRegistry.VARIABLE_SERVICE_OPERATION);
        }
    }

    private ITypeSystemNode[] getAsTypeSystemNodes(Object[] elements) {
        ITypeSystemNode[] result = new ITypeSystemNode[elements.length];
        // The array already matches the list's size, so toArray fills it and returns that same
        // array.
        return Arrays.asList(elements).toArray(result);
    }
}
