/*
 * Acts as the base for the expand-all and collapse-all actions on a single selected group node.
 * refresh enables the action when exactly one node is selected, that node is a group node and it
 * has a model. undoablePerform hands the node to the subclass's processChildren, then selects the
 * node and calls scrollObject on it.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;

public abstract class ExpandCollapseAll extends Undoable {
    
    public ExpandCollapseAll(GraphModel model, String labelKey) {
        super(model, labelKey, null);
    }
    
    protected GroupGraphNode getGroupGraphNode() {
        IDefaultGraphNode node = getSingleSelectedDefaultGraphNode();
        if (node instanceof GroupGraphNode) {
        	return (GroupGraphNode)node;
        }
    	else {
    		return null;
    	}
    }
    
    @Override
    public void refresh() {
    	GroupGraphNode ggn = getGroupGraphNode();        
        if (ggn != null) {
        	IProcessModelObject pm = ggn.getModel();
        	// A group node without a model gives processChildren nothing to walk, so the action
        	// stays disabled.
        	if (pm == null) {
        		setEnabled(false);
        	}
        	else {
        		setEnabled(true);
        	}
        }
        else {
            setEnabled(false);
        }
    }

    /**
     * Subclasses walk the node's model tree here and update the collapsed property.
     */
    protected abstract void processChildren(GroupGraphNode node);
    
    @Override
    public void undoablePerform() {
		GroupGraphNode node = getGroupGraphNode();        
		if (node != null) {
			processChildren(node);
			// Selection and scrolling happen after processing, so they apply to the node after its
			// subtree has changed.
			node.setSelection(true);
			node.scrollObject();
		}
    }    

    /**
     * Calls undoablePerform directly, with no change-manager transaction around it.
     */
    public void perform() {
        undoablePerform();
    }    
}
