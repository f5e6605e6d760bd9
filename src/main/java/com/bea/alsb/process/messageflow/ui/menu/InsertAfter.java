/*
 * Menu action that creates a new stage of the factory's type and inserts it into the group that
 * contains the selected node. The insertion is made relative to that selected node. It runs inside
 * the Undoable framework through undoablePerform.
 */
package com.bea.alsb.process.messageflow.ui.menu;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.commands.InsertNode;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.Undoable;
import com.bea.alsb.process.messageflow.core.service.IStageFactory;

public class InsertAfter extends Undoable {

    private INodeManager nodeManager;
    
    private IStageFactory factory = null;
    
    public InsertAfter(INodeManager nodeManager, IStageFactory factory, GraphModel graphModel) {
        super(graphModel, "insertInto", null);
        this.nodeManager = nodeManager;
        this.factory = factory;
        
        // The menu label and icon come from the factory's process object type, so one instance
        // exists per stage kind.
        label = this.factory.getPOType().getLabel();
        imageResource = this.factory.getSmallMenuImageId();
    }
    
	/**
	 * Enables the action whatever is selected.
	 */
	public void refresh() {
		// if specific number of elements is required for this action then this is the place to check it
		setEnabled(true);
	}

	public void undoablePerform() {
        // Only the first selected node is used; any other selections are ignored.
        DefaultGraphNode node = (DefaultGraphNode)getSelectedNodes().get(0);

        IProcessModelObject pmo = node.getModel();
        // Reads the model of the parent graph node, because the new entity goes into the enclosing
        // group rather than into the selected node.
        IProcessModelObject pmoParent = ((DefaultGraphNode)(Object)node.getParent()).getModel();
        
        // If the parent model is not an entity group, nothing is created and nothing changes.
        if(pmoParent instanceof IEntityGroup) {
            IEntityGroup entityGroup = (IEntityGroup) pmoParent;
            // create new and insert it into the parent group at the selected node
            IEntity e = (IEntity) nodeManager.createProcessModelObject(model, factory.getPOType());
            // When the insert is refused, the entity that was just created is never added to the
            // group.
            if (InsertNode.canInsert((DefaultProcessModelObject) entityGroup, pmo, e)) {
                entityGroup.insertEntity((IEntity) pmo, e);
            }
        }
	}

}
