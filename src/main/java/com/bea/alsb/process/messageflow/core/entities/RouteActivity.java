/*
 * Wraps a route source node as a process-model activity that can hold children. Its name and
 * description are read from the RouteSourceNode element, and a new name is written back to it.
 * Insertion and the insert-child prompt go to the parent class and to StageActionSourceNodeUtils.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.RouteSourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.process.messageflow.core.types.RouteType;

public class RouteActivity extends ErrorHandlerGroupActivity implements
		IHasDescription {

	public RouteActivity(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}

	public POType getPOType() {
		return new RouteType();
	}

	public String getDisplayName() {
		// Assumes the source node is a RouteSourceNode; any other kind fails this cast with a
		// ClassCastException.
		return ((RouteSourceNode) this.getSourceInfo().getSourceNode()).getElement().getName();
	}
	
	public void setDisplayName(String name) {
		((RouteSourceNode) this.getSourceInfo().getSourceNode()).updateName(name);
	}

    @Override
    public void insertEntity(IEntity where, IEntity toInsert) {
    	// The parent places the entity first, and the pruning below then works on the inserted
    	// entity; an ErrorHandlerGroupActivityNew is left unpruned.
    	super.insertEntity(where, toInsert);
    	if(!(toInsert instanceof ErrorHandlerGroupActivityNew)) {
            // Remove unsupported children from the inserted entity.
            StageActionSourceNodeUtils.removeUnsupportedChildren(toInsert);
    	}
    }

    public String getInsertChildMessage() {
    	return StageActionSourceNodeUtils.getInsertChildMessage();
    }

    public boolean showInsertChildMessage(IProcessModelObject prevEntity, IProcessModelObject addedEntity) {
        return StageActionSourceNodeUtils.showInsertChildMessage(this, prevEntity, addedEntity);
    }

	public String getDescription() {
		// The description is the comment stored on the route element, read through the inherited
		// sourceNode field.
		return ((RouteSourceNode) this.sourceNode).getElement().getComment();
	}
}
