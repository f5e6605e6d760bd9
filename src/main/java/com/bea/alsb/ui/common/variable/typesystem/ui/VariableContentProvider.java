package com.bea.alsb.ui.common.variable.typesystem.ui;

import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.common.variable.VariableMessages;
import com.bea.alsb.ui.common.variable.VariableSyncher;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.ui.TypeSystemContentProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Content provider for variables represented as typesystem nodes.
 */
public class VariableContentProvider extends TypeSystemContentProvider {

    private VariableSyncher syncher;
    private IVariableContext context;

    /**
     * Utility method, returns a node corresponding to the given variable
     * @param variable variable to get node for
     * @param viewer viewer to get nodes from
     * @return node corresponding to given variable, may be null
     */
    public static IVariableNode getElement(IVariable variable, TreeViewer viewer) {
        // Only top-level items are searched, and their data must all be IVariableNode. The match
        // is by identity, not equals().
        for (TreeItem item : viewer.getTree().getItems()) {
            if (((IVariableNode)item.getData()).getVariable() == variable) {
                return (IVariableNode) item.getData();
            }
        }
        return null;
    }

    /**
     * utility method, get variable corresponding to given node.
     * @param element element to get variable for
     * @return IVariable if element could be mapped to a variable, null otherwise
     */
    public static IVariable getVariable(Object element) {
        // Returns null for null and for any non-variable node.
        return element instanceof IVariableNode? ((IVariableNode)element).getVariable() : null;
    }


    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        super.inputChanged(viewer, oldInput, newInput);
        // Detaches the syncher from the previous context before the field is replaced, so its
        // listeners do not outlive that input.
        deactivate();
        // Input must be an IVariableContext or null. Any other type throws ClassCastException.
        this.context = (IVariableContext) newInput;
        // No syncher runs without both a viewer and a context. The viewer must be a TreeViewer.
        if (viewer != null && context != null) {
            syncher = new VariableSyncher((TreeViewer)viewer, context); 
            syncher.activate();
        }
    }

    public Object[] getElements(Object inputElement) {
        if (inputElement instanceof IVariableContext) {
            final IVariableContext localContext = (IVariableContext) inputElement;
            Collection variables = localContext.getVariables();

            // Null or empty variables give an empty array without calling super.
            if (variables == null || variables.size() == 0) {
                return new Object[0];
            }

            // System variables come first, then the rest, each group ordered by case-sensitive
            // name. For example, user "body", system "inbound" and user "Body" give inbound, Body,
            // body. Names must be non-null. Two variables in the same group with the same name
            // compare equal, so the TreeSet keeps only the first one added.
            Set<IVariable> varsSorted = new TreeSet<IVariable>(
                    new Comparator<IVariable>() {
                        public int compare(IVariable o1, IVariable o2) {
                            assert o1 != null;
                            assert o2 != null;

                            if (localContext.isSystemVariable(o1)) {
                                if (localContext.isSystemVariable(o2)) {
                                    return o1.getName().compareTo(o2.getName());
                                } else {
                                    return -1;
                                }
                            } else { // o1 is not a system variable
                                if (localContext.isSystemVariable(o2)) {
                                    return 1;
                                } else {
                                    return o1.getName().compareTo(o2.getName());
                                }
                            }
                        }
                    });
            for (Iterator iterator = variables.iterator(); iterator.hasNext();) {
                varsSorted.add((IVariable) iterator.next());
            }

            // The sorted set itself is passed to super as the input.
            return super.getElements(varsSorted);
        }

        return super.getElements(inputElement);
    }

    public INode createNode(Object element, INode parentNode) {
        if (element instanceof IVariable) {
            // parentNode is ignored, so variable nodes are roots.
            return new VariableLabelNode((IVariable)element);
        } else {
            return super.createNode(element, parentNode);
        }
    }

    public void dispose() {
        super.dispose();
        // should not really need unregistration here, since it should happen when input changes
        // but remember to clean up if control is disposed.
        deactivate();

    }

    /**
     * Unregister any listeners from the variable context.
     */
    private void deactivate() {
        // Clearing the field makes a second call do nothing; dispose relies on this.
        if (syncher != null) {
            syncher.deactivate();
            syncher = null;
        }
    }

    /**
     * Virtual node representing a variable resource.
     * This node has a variable as data object and it's children 
     * are typesystem components from the variable.
     */
    private class VariableLabelNode implements IVariableNode {
        private IVariable variable;

        public VariableLabelNode(IVariable variable) {
            this.variable = variable;
        }

        public IVariable getVariable() {
            return variable;
        }
        /**
         * Builds a new list on each call. If there are no components, a single error placeholder
         * is shown instead. getComponents() must not return null.
         */
        public List<? extends INode> getChildren() {
            ArrayList<INode> result = new ArrayList<INode>();
            Collection components = variable.getComponents();
            if (components.size() != 0) {
                for (Iterator iterator = components.iterator(); iterator.hasNext();) {
                    IXSDComponent component = (IXSDComponent) iterator.next();
                    result.add(createNode(component, this));
                }
            } else {
                result.add(new InvalidVariableNode(this));
            }
            return result;
        }

        public Image getImage() {
            // Reads the provider's current context, not the one in use when this node was created.
            if (context.isSystemVariable(variable)) {
                return ImagesRegistry.getImage(ImagesRegistry.VARIABLE_SYSTEM);
            } else if (context.isUserVariable(variable)) {
                return ImagesRegistry.getImage(ImagesRegistry.VARIABLE_USER);
            } else {
                // A variable that is neither system nor user gets no icon.
                return null;
            }
        }

        public String getLabel() {
            return variable.getName();
        }

        public INode getParent() {
            return null;
        }

        /**
         * Always true, because getChildren yields at least the error placeholder.
         */
        public boolean hasChildren() {
            return true;
        }
    }

    /**
     * Node that represents an invalid variable resource.
     * It is shown as the only child of a variable that
     * has no typesystem components.
     */
    private class InvalidVariableNode implements INode {
        /**
         * Leaf node, always under a VariableLabelNode.
         */
        private INode parent;

        public InvalidVariableNode(INode parent) {
            this.parent = parent;
        }

        public List<? extends INode> getChildren() {
            return Collections.emptyList();
        }

        public Image getImage() {
            return ImagesRegistry.getImage(ImagesRegistry.VARIABLE_ERROR);
        }

        public String getLabel() {
            return VariableMessages.InvalidVariableLabel;
        }

        public INode getParent() {
            return parent;
        }

        public boolean hasChildren() {
            return false;
        }

    }
}
