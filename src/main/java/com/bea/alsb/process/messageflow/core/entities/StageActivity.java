/*
 * Wraps a stage source node as a process-model activity that can hold children. Its name and
 * description are read from the StageSourceNode element, and a new name is written back through
 * updateName. Inserting a child defers to the parent class and then prunes unsupported children
 * from it. The insert-child prompt text, and the decision to show it, come from
 * StageActionSourceNodeUtils.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;
import com.bea.alsb.process.messageflow.core.source.StageSourceNode;
import com.bea.alsb.process.messageflow.core.types.StageType;

/**
 * Stage activity is a process node that can hold children.
 * 
 */
public class StageActivity extends ErrorHandlerGroupActivity implements IHasDescription {

	public StageActivity(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}

	public POType getPOType() {
		return new StageType();
	}

	public String getDisplayName() {
		// Assumes the source node is a StageSourceNode; any other kind fails this cast with a
		// ClassCastException.
		return ((StageSourceNode) this.getSourceInfo().getSourceNode()).getElement().getName();
	}
	
	public void setDisplayName(String name) {
		((StageSourceNode) this.getSourceInfo().getSourceNode()).updateName(name);
	}

    @Override
    public void insertEntity(IEntity where, IEntity toInsert) {
    	// The parent places the entity first, and only then is it pruned; an
    	// ErrorHandlerGroupActivityNew is left unpruned.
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
		// The description is the comment stored on the stage element, read through the inherited
		// sourceNode field.
		return ((StageSourceNode) this.sourceNode).getElement().getComment();
	}

}
