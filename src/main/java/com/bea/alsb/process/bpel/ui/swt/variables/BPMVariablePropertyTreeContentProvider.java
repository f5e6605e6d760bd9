/*
 * Supplies tree content for viewing variables and their properties, turning variables into
 * property nodes through BPMTreeNodes. getElements builds the top level from the viewer input, and
 * the other methods walk the resulting nodes. Every element the viewer passes back must therefore
 * be an INode.
 */
package com.bea.alsb.process.bpel.ui.swt.variables;

import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.ide.common.ui.INode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class BPMVariablePropertyTreeContentProvider implements
        ITreeContentProvider {

    private IProject mProject = null;

    /**
     * BPMVariablePropertyTreeContentProvider constructor.
     */
    public BPMVariablePropertyTreeContentProvider(IProject project) {
        // Checked only when assertions are enabled; otherwise a null project is stored as is.
        assert (project != null) : "IProject is null";
        mProject = project;
    }

    public Object[] getChildren(Object parentElement) {
        // The cast fails with ClassCastException for any element that is not an INode.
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
        // A collection input yields one root node per IVariable, and other entries are skipped. A
        // single variable input shows its node's children instead of the node itself, and any
        // other input gives an empty array.
        if (inputElement instanceof Collection) {
            List nodes = new ArrayList();
            for (Iterator it = ((Collection)inputElement).iterator();
                 it.hasNext();) {
                Object object = it.next();
                if (object instanceof IVariable) {
                    INode node =
                        BPMTreeNodes.createVariablePropertyNode(null, object,
                                                                mProject);
                    nodes.add(node);
                }
            }
            return nodes.toArray();
        } else if (inputElement instanceof IVariable) {
            INode node =
                BPMTreeNodes.createVariablePropertyNode(null, inputElement,
                                                        mProject);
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
