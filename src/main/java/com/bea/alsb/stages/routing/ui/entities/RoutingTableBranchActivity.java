/*
 * Shared base for the case and otherwise branches of a routing table: a plain entity group that
 * cannot be collapsed or broken and routes insertion through StageActionSourceNodeUtils, which
 * strips unsupported children from each newly inserted entity and supplies the prompt shown when a
 * child is inserted.
 */
package com.bea.alsb.stages.routing.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.common.EntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNodeUtils;

import javax.swing.event.EventListenerList;

public class RoutingTableBranchActivity extends EntityGroup {

    protected EventListenerList eventListeners = new EventListenerList();

    public RoutingTableBranchActivity(IProcessModel processModel, 
				      ISourceNode sourceNode) {
	super(processModel, sourceNode);
    }

    public void insertEntity(IEntity parent, IEntity newEntity) {
	super.insertEntity(parent, newEntity);    
	StageActionSourceNodeUtils.removeUnsupportedChildren(newEntity);
    }
  
    public String getInsertChildMessage() {
	return StageActionSourceNodeUtils.getInsertChildMessage();
    }

    public boolean showInsertChildMessage(IProcessModelObject parent, 
					  IProcessModelObject child) {
	return StageActionSourceNodeUtils.showInsertChildMessage(this, parent, 
								 child);
    }
  
    /**
     * Both branch types inherit these refusals; only their clipboard and delete rules differ.
     */
    public boolean canBreak() {
	return false;
    }
    public boolean canCollapse() { 
	return false;
    }
}
