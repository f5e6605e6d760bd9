/*
 * Models the service node of a message flow. Its display name comes from the ServiceObject held by
 * the process model's source manager. Inserting a route places it after the last child unless that
 * child is an ErrorHandlerGroupActivityNew. Inserting a flow next to other pipeline pairs, routes
 * or flows moves every later child, apart from error handler groups, into the flow's last branch.
 * It can be deleted only while it has children, and it cannot be cut, copied, broken or collapsed.
 */
package com.bea.alsb.process.messageflow.core.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.internal.NodeMessages;
import com.bea.alsb.process.messageflow.core.types.ServiceType;
import com.bea.alsb.ui.common.model.ServiceObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ServiceActivity extends ErrorHandlerGroupActivity {

	/**
	 * Source node of the whole process model, cast once in the constructor; it supplies the
	 * service model for the name and the GraphModel used while moving children.
	 */
	protected ISourceManager manager = null;

	public ServiceActivity(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
		manager = (ISourceManager) getProcessModel().getSourceInfo()
				.getSourceNode();
	}

	public POType getPOType() {
		return new ServiceType();
	}

	public String getDisplayName() {
		return ((ServiceObject) this.manager.getModel()).getServiceName();
	}
	
	public void insertEntities(IEntity previous,
			Collection<IEntity> toInsert) {
		// Each entity goes after the one inserted before it, so [A, B] inserted after P gives P,
		// A, B; a null collection inserts nothing.
		if (toInsert != null) {
			for (Iterator iterator = toInsert.iterator(); iterator.hasNext();) {
				IEntity entity = (IEntity) iterator.next();
				this.localInsertActivity(previous, entity);
				previous = entity;
			}
		}
		return;
	}
	
	@Override
	public void insertEntity(IEntity where, IEntity toInsert) {
		this.localInsertActivity(where, toInsert);
	}
	
	
	public void localInsertActivity(IEntity where, IEntity toInsert) {
		if(toInsert instanceof RouteActivity) {
			// With no children (index -1) or an error handler group last, the requested position
			// is kept; otherwise the route follows the last child.
			int errorGroupIndex = getChildCount()-1;
			if(errorGroupIndex != -1 && !(this.getChildren().get(errorGroupIndex) instanceof ErrorHandlerGroupActivityNew)) {
				where = (IEntity) this.getChildren().get(errorGroupIndex);
			}
		}

		super.insertEntity(where, toInsert);
		if(toInsert instanceof FlowActivity) {
		    FlowActivity flowActivity = (FlowActivity) toInsert;
			// Example: with children [PipelinePair, new Flow, Route, error handler group], copying
			// starts at index 2, so the Route is copied into the flow's last branch and removed,
			// and the group stays.
			if(this.getChildCount(PipelinePairActivity.class) > 0||this.getChildCount(RouteActivity.class) > 0||this.getChildCount(FlowActivity.class) > 1) { // Need only move children for the second +
                // The loop walks a snapshot because removeEntity changes getChildren while the
                // loop runs.
                ArrayList allChilds = new ArrayList();
				allChilds.addAll(this.getChildren());
				IEntity addedVersion = null;
				int elementToCopy = allChilds.indexOf(toInsert)+1;
                MessageFlowBranchActivity branch = flowActivity.getLastChild(MessageFlowBranchActivity.class);
				for(int i = elementToCopy;i < allChilds.size();i++) {
					// addedVersion starts as null, so the first moved child has no previous
					// entity, and each later copy follows the one before.
					IEntity newAddedVersion = addedVersion;
					IEntity toCopy = (IEntity) allChilds.get(i);
					if(toCopy instanceof ErrorHandlerGroupActivityNew) continue; // Don't move errorHandlers
					
				    GraphModel model = (GraphModel)this.manager.getGraphModel();
					if(toCopy instanceof FlowActivity) {
						// A flow that is already the graph model's copied process object is
						// neither copied nor removed, and the chain position is unchanged.
						if(toCopy != model.getCopiedProcessObject()) {
							model.setCopiedProcessObject(toCopy);
							newAddedVersion = (IEntity) toCopy.copy();
                            branch.localInsertActivity(addedVersion, newAddedVersion);
							removeEntity(toCopy);
						}
					} else {						
						newAddedVersion = (IEntity) toCopy.copy();
                        branch.localInsertActivity(addedVersion, newAddedVersion);
						removeEntity(toCopy);
					}
					addedVersion = newAddedVersion;
				}
			}
		}
	}

	public boolean canDelete() {
		if (this.getChildCount() > 0) { // Allow delete only when there are children.
			return true;
		} else {
			return false;
		}
	}
	
	public boolean canCut() {
		return false;
	}
	
	public boolean canCopy() {
		return false;
	}

	public boolean canBreak() {
		return false;
	}
	
	public boolean canCollapse() {
		return false;
	}

    public String getInsertChildMessage() {
    	return NodeMessages.ConfirmCreateBranch_message;
    }
	
	/**
	 * Example: with children [Flow, Route, error handler group] and prevEntity the Flow, the index
	 * is 1 and the count is 2, so the prompt shows; after the Route, 2 equals 2 and it does not.
	 */
	public boolean showInsertChildMessage(IProcessModelObject prevEntity, IProcessModelObject addedEntity) {
		if(addedEntity instanceof FlowActivity) {
			int activityIndex = this.getChildren().indexOf(prevEntity)+1;
			int childrenCount = this.getChildren().size();

			if(this.getChildCount(ErrorHandlerGroupActivityNew.class) > 0) // do not count errorHandler
				childrenCount--;
			if(activityIndex < childrenCount) { // Show warning only when adding not at the end of this list.
				return true;
			}
		}			
		return false;
	}
}
