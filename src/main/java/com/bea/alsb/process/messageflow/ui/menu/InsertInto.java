/*
 * Menu action that creates a new stage of the factory's type and inserts it directly into the
 * selected node, provided that node's model is an entity group. It runs inside the Undoable
 * framework through undoablePerform.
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

public class InsertInto extends Undoable {

    private INodeManager nodeManager;
    
    private IStageFactory factory = null;
    
    public InsertInto(INodeManager nodeManager, IStageFactory factory, GraphModel graphModel) {
        super(graphModel, "insertInto", null);
        this.nodeManager = nodeManager;
        this.factory = factory;

        // The menu label and icon are taken from the stage factory, so each stage kind gets its
        // own entry.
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
        DefaultGraphNode node = (DefaultGraphNode)getSelectedNodes().get(0);
        // get first node from selected nodes and let the factory create new one...
        IProcessModelObject pmo = node.getModel();
        // Unlike insert-after, the selected node itself must be the group; a non-group selection
        // does nothing.
        if(pmo instanceof IEntityGroup) {
            IEntityGroup entityGroup = (IEntityGroup) pmo;
            // create new and insert into node
            IEntity e = (IEntity) nodeManager.createProcessModelObject(model, factory.getPOType());
            // The group is passed both as the container and as the reference entity, so the new
            // entity is placed relative to the group itself. A refused insert leaves the newly
            // created entity unused.
            if (InsertNode.canInsert((DefaultProcessModelObject) entityGroup, pmo, e)) {
                entityGroup.insertEntity((IEntity) pmo, e);
            }
        }
	}

}
