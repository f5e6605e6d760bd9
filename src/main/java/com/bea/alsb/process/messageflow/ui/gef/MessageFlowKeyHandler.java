package com.bea.alsb.process.messageflow.ui.gef;

import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.MultiGroupGraphNode;
import com.bea.alsb.process.common.ui.gef.GenericKeyHandler;
import com.bea.alsb.process.messageflow.core.model.ErrorHandlerGroupGraphNode;
import com.bea.alsb.process.messageflow.core.model.ErrorHandlerNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.events.KeyEvent;

public class MessageFlowKeyHandler extends GenericKeyHandler {

	public MessageFlowKeyHandler(GraphicalViewer viewer) {
		super(viewer);
	}
	
    /**
     * Collects the edit parts that keyboard navigation may move to from the focused node. Vertical
     * moves consider an expanded group's children, an expanded parent group and that parent's
     * children. Horizontal moves stay among the children of a multi-group parent and never leave
     * an error handler group.
     */
    protected List<EditPart> getNavigationSiblings(int direction) {
		IDefaultGraphNode focusNode = (IDefaultGraphNode) getFocusEditPart().getModel();
		IDefaultGraphNode focusNodeParent = (IDefaultGraphNode) focusNode.getParent();
		List<EditPart> l = new ArrayList<EditPart>();
		if (direction != PositionConstants.WEST && direction != PositionConstants.EAST) {
			
			if (focusNode instanceof GroupGraphNode) {
				GroupGraphNode focusGroup = (GroupGraphNode) focusNode;
				// A group counts as collapsed when it has border bounds; a collapsed group offers
				// none of its children as targets.
				boolean isCollapsed = focusGroup.getBorderBounds() != null;
				if (!isCollapsed) {
					// look at it's children
					List<IDefaultGraphNode> children = (List<IDefaultGraphNode>) (List) focusGroup.getGraphNodeChildren();
					for (IDefaultGraphNode child : children) {
						GraphicalEditPart childEditPart = (GraphicalEditPart) getViewer().getEditPartRegistry().get(child);
						l.add(childEditPart);
					}
				}
			}
			
			if (focusNodeParent instanceof GroupGraphNode) {
				GroupGraphNode parentGroup = (GroupGraphNode) focusNodeParent;
				// parent node that is Group Node is also possible navigation destination unless it is in not-expanded state
				boolean isCollapsed = parentGroup.getBorderBounds() != null;
				// A collapsed parent group is skipped as a target, but its children are still
				// added below.
				if (!isCollapsed) {
					GraphicalEditPart parentEditPart = (GraphicalEditPart) getViewer().getEditPartRegistry().get(parentGroup);
					l.add(parentEditPart);
				}
				
				// siblings
				List<IDefaultGraphNode> siblings = (List<IDefaultGraphNode>) (List) parentGroup.getGraphNodeChildren();
				for (IDefaultGraphNode node : siblings) {
					GraphicalEditPart ep = (GraphicalEditPart) getViewer().getEditPartRegistry().get(node);
					l.add(ep);
				}
			}
		}
		else {
			if (focusNodeParent instanceof ErrorHandlerGroupGraphNode) {
				// if navigating horizontally inside error handler group, do not navigate outside of the group
				return l;
			}
			else if (focusNodeParent instanceof MultiGroupGraphNode) {
				MultiGroupGraphNode parent = (MultiGroupGraphNode) focusNodeParent;
				List<IDefaultGraphNode> siblings = (List<IDefaultGraphNode>) (List) parent.getGraphNodeChildren();
				for (IDefaultGraphNode node : siblings) {
					GraphicalEditPart ep = (GraphicalEditPart) getViewer().getEditPartRegistry().get(node);
					l.add(ep);
				}
				return l;
			}
		}
		// Any other combination, such as a parent that is not a group, gives an empty list and so
		// no navigation target.
		return l;
	}

	/**
     * Moves the focus to the first child of the right flyout (the error handler)
     * of the focused group, if there is one.
     * 
     * @param event The KeyEvent being processed
     */
    protected void navigateIntoErrorHandler(KeyEvent event) {
		// try to navigate into right flyout to select Error Handler if present
    	IDefaultGraphNode focusNode = (IDefaultGraphNode) getFocusEditPart().getModel();
		GraphicalEditPart toSelect = null;
		
		if (focusNode instanceof GroupGraphNode) {
			GroupGraphNode focusGroup = (GroupGraphNode) focusNode;
			if (focusGroup.getRightFlyout() != null) {
				GroupGraphNode rightFlyout = (GroupGraphNode) focusGroup.getRightFlyout();
				// The right flyout must have at least one child; on an empty flyout get(0) throws
				// IndexOutOfBoundsException.
				Object errorHandler = rightFlyout.getGraphNodeChildren().get(0);
				toSelect = (GraphicalEditPart) getViewer().getEditPartRegistry().get(errorHandler);
			}
		}

		// Nothing happens when the focused node is not a group or has no right flyout.
		if (toSelect != null) {
			navigateTo(toSelect, event);
		}		
	}

    /**
     * Moves the focus from an error handler back to the group that owns it.
     * 
     * @param event The KeyEvent being processed
     */
    protected void navigateOutOfErrorHandler(KeyEvent event) {
		// navigate from the error handler back to the owning group
    	IDefaultGraphNode focusNode = (IDefaultGraphNode) getFocusEditPart().getModel();
		if (focusNode instanceof ErrorHandlerNode) {
			ErrorHandlerNode errorHandler = (ErrorHandlerNode) focusNode;
			
			// Goes up two levels, the reverse of the group, right flyout, handler path used when
			// navigating in. The grandparent must be a GroupGraphNode or the cast fails.
			GroupGraphNode mainGroup = (GroupGraphNode) errorHandler.getParent().getParent();
			GraphicalEditPart ep = (GraphicalEditPart) getViewer().getEditPartRegistry().get(mainGroup);
			navigateTo(ep, event);
		}		
	}

}
