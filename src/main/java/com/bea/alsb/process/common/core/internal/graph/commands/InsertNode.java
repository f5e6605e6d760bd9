/*
 * Inserts a new process model object of the command's type into the graph, either where it was
 * dropped on a link or after the last selected node. doActionPerformed picks the path from the
 * model's drop target. Both paths create the object through the node manager, then mark it as the
 * model's new process object and insert it inside one change-manager transaction. The static
 * helpers climb from a link or node to the nearest enclosing GroupGraphNode, which decides whether
 * and where the child goes; MoveNode reuses them, and canInsert may block on a confirmation
 * dialog.
 */
package com.bea.alsb.process.common.core.internal.graph.commands;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.IGraphLink;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.internal.graph.core.GraphLink;
import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.menuactions.MenuActionMessages;
import com.bea.alsb.process.common.core.props.IChangeManager;

import java.awt.datatransfer.DataFlavor;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;

public class InsertNode extends GraphCommand {

	/**
	 * The drag-and-drop flavor for this command is the standard string flavor.
	 */
	public static DataFlavor DATA_FLAVOR = DataFlavor.stringFlavor;
	
	/**
	 * Type of process object to create; it is handed to the node manager on every run.
	 */
	POType type = null;
	private INodeManager nodeManager;
	
	private GraphModel graphModel;

	/**
	 * Fully wired constructor: the command can run at once, without setGraphModel.
	 */
	public InsertNode(INodeManager nm, POType t, GraphModel gm) {
		nodeManager = nm;
		type = t;
		graphModel = gm;
	}
	
	/**
	 * graphModel is left unset here, so setGraphModel, which also takes the model's node manager,
	 * must be called before the command runs.
	 */
	public InsertNode (POType t) {
		this.type = t;
	}
	
	public void setGraphModel(IGraphModel gm) { graphModel = (GraphModel)gm; nodeManager = gm.getNodeManager(); }
	
	protected void doActionPerformed() {

		// A pending drop target takes precedence; the selection is used only when nothing was
		// dropped.
		IGraphDropTarget target = graphModel.getDroppedOnTarget();
		if (target != null) {
			createNodeFromDrop(target);
		} else {
			// process selected nodes, inserting after the last one.
			List selectedNodes = graphModel.getSelectedNodes();
			// With nothing selected there is no insertion point, so the command does nothing.
			if (selectedNodes.isEmpty()) {
				return;
			}	
	
			// Create new node in model:
			IProcessModelObject newNode = nodeManager.createProcessModelObject(graphModel, type);
			// The node manager may return null; the command then stops before any change
			// transaction is opened.
			if (newNode == null) {
				return;
			}
	
			IChangeManager cm = graphModel.getProcessModel().getChangeManager();
			// Changes begin before setNewProcessObject and the insert, so both are recorded in one
			// change labelled with the insert message.
			cm.beginChanges(MenuActionMessages.getString("insert"));
			graphModel.setNewProcessObject(newNode);
			// A null link makes addToDesignModel start its climb from the last selected node's
			// parent; that node becomes the insertion anchor unless it is the enclosing group
			// itself.
			addToDesignModel(null, (IGraphObject)selectedNodes.get(selectedNodes.size() - 1), newNode);
			cm.commitChanges();
		}
	}	
	
	private void createNodeFromDrop(IGraphDropTarget target) {
		GraphLink link = null;
		IGraphObject targetObj = target.getGraphObject();
		// Only drops on a link are handled; a drop on any other graph object does nothing.
		if (targetObj instanceof GraphLink) {
			link = (GraphLink)targetObj;
			IGraphObject from = link.getOutputPort().getParent();
			IGraphObject to = link.getInputPort().getParent();
			if (from != null && to != null) {
				// The new object is placed relative to the link's source node, so a source that is
				// not a default node ends the command.
				if (from instanceof IDefaultGraphNode) {
					IProcessModelObject newNode = nodeManager.createProcessModelObject(graphModel, type);
					// Group rules are checked before the user is asked, so no dialog appears for
					// an insertion the group would refuse.
					if (newNode == null || !canAddAfter(link, from, newNode)) {
						return;
					}
					if (!canInsert(link, from, newNode)) {
						return;
					}
					IChangeManager cm = graphModel.getProcessModel().getChangeManager();
					cm.beginChanges(MenuActionMessages.getString("insert"));
					graphModel.setNewProcessObject(newNode);
					addToDesignModel(link, (IDefaultGraphNode)from, newNode);
					cm.commitChanges();

				}	
			}
		}
		
	}
	
	/**
	 * Finds the group by walking up from the link's parent, or the node's parent when there is no
	 * link, to the first GroupGraphNode. If the anchor is that group, the anchor passed on is
	 * null; otherwise it is the anchor node. Both the graph model's global check and the group's
	 * own check must pass.
	 */
	public static boolean canAddAfter(IGraphLink link, IGraphObject insertAfterObj, IProcessModelObject newInsertedObj) {
		IGraphObject parent = null;
		IGraphObject insertBefore = null;
		if (link != null) {
			parent = link.getParent();
		} else {
			parent = insertAfterObj.getParent();
		}
		while (parent != null) {
			if (parent instanceof GroupGraphNode) {
				break;
			}
			parent = parent.getParent();
		}
		if (insertAfterObj == parent) {
			insertBefore = null;
		} else {
			insertBefore = insertAfterObj;
		}

		assert (parent != null) : "Error parent null";
		return ((GraphModel)parent.getGraphModel()).globalInsertChildCheck(parent, insertBefore, newInsertedObj) && 
					((GroupGraphNode)parent).canInsertChild(insertBefore, newInsertedObj);
	}

	/**
	 * Used when the group is already known: only the group's own check runs, with the anchor
	 * passed unchanged.
	 */
	public static boolean canAddAfter(GroupGraphNode parent, IGraphObject insertAfterObj, IProcessModelObject newInsertedObj) {
		return parent.canInsertChild(insertAfterObj, newInsertedObj);
	}
	
	/**
	 * Same climb and anchor choice as canAddAfter, then inserts into the group with no checks;
	 * InsertNode and MoveNode run canAddAfter and canInsert first.
	 */
	public static void addToDesignModel(IGraphLink link, IGraphObject insertAfterObj, IProcessModelObject newInsertedObj) {
		IGraphObject parent = null;
		IGraphObject insertBefore = null;
		if (link != null) {
			parent = link.getParent();
		} else {
			parent = insertAfterObj.getParent();
		}
		while (parent != null) {
			if (parent instanceof GroupGraphNode) {
				break;
			}
			parent = parent.getParent();
		}
		if (insertAfterObj == parent) {
			insertBefore = null;
		} else {
			insertBefore = insertAfterObj;
		}
		assert (parent != null) : "Error parent null";
		((GroupGraphNode)parent).insertChild(insertBefore, newInsertedObj);
	}
	
	/**
	 * Climbs to the same enclosing group, then hands the group's model and the anchor node's model
	 * to the model-level overload.
	 */
	public static boolean canInsert(IGraphLink link, IGraphObject insertAfterObj, IProcessModelObject newInsertedObj) {
		IGraphObject parent = null;
		if (link != null) {
			parent = link.getParent();
		} else {
			parent = insertAfterObj.getParent();
		}
		while (parent != null) {
			if (parent instanceof GroupGraphNode) {
				break;
			}
			parent = parent.getParent();
		}
		return canInsert((DefaultProcessModelObject)parent.getModel(), (IProcessModelObject)insertAfterObj.getModel(), newInsertedObj);
	}
	
	/**
	 * When the parent model asks for a message about this insertion, a confirmation dialog with no
	 * parent shell decides and the insert goes ahead only if the user confirms; otherwise it
	 * returns true with no dialog.
	 */
	public static boolean canInsert(DefaultProcessModelObject parentNodeModel, IProcessModelObject insertAfterNodeModel, IProcessModelObject newInsertedNodeModel) {
		assert (parentNodeModel != null) : "Error parent null";
		if (parentNodeModel.showInsertChildMessage(insertAfterNodeModel, newInsertedNodeModel)) {
			return MessageDialog.openConfirm(null, MenuActionMessages.getString("confirm"), parentNodeModel.getInsertChildMessage()); //$NON-NLS-1$	
		} else {
			return true;
		}
	}
}
