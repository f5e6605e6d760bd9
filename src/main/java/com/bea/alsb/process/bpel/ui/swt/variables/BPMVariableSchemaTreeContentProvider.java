/*
 * Supplies tree content for a schema view of variables, wrapping each input object in a node built
 * by BPMTreeNodes.createNode. Unlike the property provider, it wraps every collection entry
 * regardless of type. For any non-collection input it shows the children of that input's node, and
 * all other tree calls expect INode elements.
 */
package com.bea.alsb.process.bpel.ui.swt.variables;

import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.ide.common.ui.INode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class BPMVariableSchemaTreeContentProvider implements
        ITreeContentProvider {

    private IProject mProject = null;

    /**
     * BPMVariableSchemaTreeContentProvider constructor.
     */
    public BPMVariableSchemaTreeContentProvider(IProject project) {
        // Enforced only when assertions are enabled.
        assert (project != null) : "IProject is null";
        mProject = project;
    }

    public Object[] getChildren(Object parentElement) {
        INode node = (INode) parentElement;
        
        return node.getChildren().toArray();
    }

    public Object getParent(Object element) {
        INode node = (INode) element;
        
        return node.getParent();
	}

    public boolean hasChildren(Object element) {
        INode node = (INode) element;
        return node.hasChildren();
	}

    public Object[] getElements(Object inputElement) {
        if (inputElement instanceof Collection) {
            List nodes = new ArrayList();
            for (Iterator it = ((Collection)inputElement).iterator();
                 it.hasNext();) {
                Object object = it.next();
                // Each entry becomes one root, in the collection's iteration order.
                INode node =
                    BPMTreeNodes.createNode(null, object, mProject);
                nodes.add(node);
            }
            return nodes.toArray();
        } else {
            // Null input also reaches this branch. When createNode returns null, the result is an
            // empty array.
            INode node =
                BPMTreeNodes.createNode(null, inputElement, mProject);
            if (node != null) {
                return node.getChildren().toArray();
            }
        }
        return new Object[0];
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
    
}
