/*
 * Removes every selected graph node. refresh enables it only when at least one node is selected
 * and no selected model implementing IUserActions refuses canDelete; nodes without a model or with
 * other model types do not block it. The confirmation text comes from the confirmDelete key rather
 * than from the label.
 */
package com.bea.alsb.process.messageflow.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.menuactions.MenuActionMessages;

import java.util.Iterator;
import java.util.List;

public class Delete extends Undoable {


    public Delete(GraphModel model) {
        super(model, "delete", null);
    }
    
    @Override
    public void refresh() {
        List<? extends AbstractGraphObject> objects=model.getSelectedNodes();
        if (objects.size()>0) {
            Iterator<? extends AbstractGraphObject> iter = objects.iterator();
			while (iter.hasNext()) {
                // This local named model shadows the graph model field inside the loop.
                AbstractGraphObject model = iter.next();
                if ((model.getModel()!= null) && (model.getModel() instanceof IUserActions)) {
                	if (!((IUserActions)model.getModel()).canDelete()) {
                        setEnabled(false);
                        break;
                	}                    
                }
                // The action is enabled only after the last node passes; a refusal breaks out
                // first and leaves it disabled.
                if (!iter.hasNext()) {
                    setEnabled(true);
                }
            }
        }
        else {
            setEnabled(false);
        }
    }

    @Override
    public void undoablePerform() {
    	Iterator<? extends DefaultGraphNode> iter = getSelectedNodes().iterator();
		while (iter.hasNext()) {
            DefaultGraphNode node = iter.next();
            // canDelete is checked only in refresh, not again before each removal here.
            node.removeNode();
        }
    }
    
    /** Overriding to provide a different label than the button label. */
    public String getConfirmationMessage() { 
    	return MenuActionMessages.getString("confirmDelete"); 
    }

}
