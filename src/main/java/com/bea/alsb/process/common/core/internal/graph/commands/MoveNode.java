/*
 * Moves an existing process object to the point on a link where it was dropped. It reuses
 * InsertNode's group checks and confirmation, then inserts a copy and detaches the original inside
 * one change transaction. Runs with no drop target do nothing. When built from an entity alone,
 * setGraphModel must be called before the command runs.
 */
package com.bea.alsb.process.common.core.internal.graph.commands;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.menuactions.MenuActionMessages;
import com.bea.alsb.process.common.core.props.IChangeManager;

import java.awt.datatransfer.DataFlavor;

public class MoveNode extends GraphCommand {

	/**
	 * A flavor of its own, built on this class, marks drags that move a node rather than insert a
	 * new one.
	 */
	public static DataFlavor DATA_FLAVOR = new DataFlavor(MoveNode.class, "process.moveNodeActionFlavor");
	
	private IProcessModelObject mObject = null;
	private GraphModel mGraphModel = null;

	public MoveNode(IProcessModelObject pmo, GraphModel gm) {
		mObject = pmo;
		mGraphModel = gm;
	}
	
	/**
	 * The graph model stays null here, and doActionPerformed reads it at once, so setGraphModel
	 * has to come first.
	 */
	public MoveNode (IEntity ent) {
		mObject = ent;
	}
	
	public void setGraphModel(IGraphModel gm) { mGraphModel = (GraphModel)gm; }
	
	protected void doActionPerformed() {

		IGraphDropTarget target = mGraphModel.getDroppedOnTarget();
		if (target != null) {
			createNodeFromDrop(target);
		} 
	}	
	
	private void createNodeFromDrop(IGraphDropTarget target) {
		GraphLink link = null;
		IGraphObject targetObj = target.getGraphObject();
		if (targetObj instanceof GraphLink) {
			link = (GraphLink)targetObj;
			IGraphObject from = link.getOutputPort().getParent();
			IGraphObject to = link.getInputPort().getParent();
			if (from != null && to != null) {
				// The checks run against the original object, before any copy exists.
				if (InsertNode.canAddAfter(link, from, mObject)) {
					if (!InsertNode.canInsert(link, from, mObject)) {
						return;
					}
					// During the move the original is registered as the copied object and cleared
					// once the move is done; the copy becomes the new process object.
					mGraphModel.setCopiedProcessObject(mObject);
					IProcessModelObject moved = mObject.copy();
					mGraphModel.setNewProcessObject(moved);
					IChangeManager cm = mGraphModel.getProcessModel().getChangeManager();
					cm.beginChanges(MenuActionMessages.getString("insert"));
					// The copy is inserted before the original is detached, and both steps fall in
					// the same change set.
					InsertNode.addToDesignModel(link, from, moved);
					mObject.removeFromParent();	
					mGraphModel.setCopiedProcessObject(null);
					cm.commitChanges();

				}	
			}
		}
	}
}
