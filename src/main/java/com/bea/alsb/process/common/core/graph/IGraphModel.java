package com.bea.alsb.process.common.core.graph;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.dnd.IGraphModelDragDropDriver;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelAction;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelMenu;
import com.bea.alsb.process.common.core.props.INavigationService;

import java.awt.Point;
import java.util.List;

/**
 * The root model for a graph.
 */
public interface IGraphModel extends IGraphObjectComposite {

	/**
	 * Convenience method to get the selected graph objects.
	 */
	public List<? extends IGraphObject> getSelectedObjects();

	/**
	 * @return a suitable point for placing a new node (to be added at top of
	 *         the canvas) so that it is visible/easily accesible.
	 */
	public Point getTopCenterLocation();

	/**
	 * Returns a context-sensitive menu appropriate for the selected object.
	 */
	public IGraphModelMenu getContextMenu();

	/**
	 * Returns an object to return when a Move Cut action is performed.
	 */
	public Object getObjectToMove();

	/**
	 * Returns the specified predefined action type.
	 */
	public IGraphModelAction getPredefinedAction(IGraphModelAction.Type actionType);

	/**
	 * Returns an IGraphModelDragDropDriver describing how to handle drags or
	 * drops.
	 */
	public IGraphModelDragDropDriver getGraphModelDragDropDriver();

	/**
	 * Interface for listeners to register for graph selection.
	 */
	public interface IGraphObjectSelectionListener {
		/**
		 * Called after the selection changes, through fireGraphObjectSelectionChanged.
		 */
		public void selectionChanged();
	}

	/**
	 * Adds an IGraphObjectSelectionListener for graph selection notification.
	 */
	public void addGraphObjectSelectionListener(IGraphObjectSelectionListener l);

	/**
	 * Removes the specified IGraphObjectSelectionListener.
	 */
	public void removeGraphObjectSelectionListener(
			IGraphObjectSelectionListener l);

	/**
	 * Creates the root model for this graph with the provided model Object.
	 */
	public void setRootModel(Object model);

	/**
	 * Counterpart of setRootModel.
	 */
	public Object getRootModel();

	/**
	 * Navigation service used by this graph model.
	 */
	public INavigationService getNavigationService();

	/**
	 * Provides support for host applications to provider their own
	 * context-specific UI.
	 */
	public void setUIContext(IGraphUIContext uiContext);

	/**
	 * Gets an IGraphUIContext for host application UI specific interaction.
	 */
	public IGraphUIContext getUIContext();

	/**
	 * Sets the graph object that is currently underneath the Mouse.
	 */
	public void setUnderMouseCursor(com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject graphObject);

	/**
	 * Removes the specified IGraphObject from the current selection list.
	 */
	public void removeFromSelection(
			com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject graphObject);

	/**
	 * Removes the specified IGraphObject from the current selection list, and
	 * optionally fires an IEventListener.
	 */
	public void removeFromSelection(
			com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject graphObject,
			boolean extendedEvent);

	/**
	 * Adds the specified IGraphObject to the current selection list.
	 */
	public void addToSelection(
			com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject graphObject);

	/**
	 * Adds the specified IGraphObject to the current selection list, and
	 * optionally fires an IEventListener.
	 */
	public void addToSelection(
			com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject graphObject,
			boolean extendedEvent);

	/**
	 * Returns true if the specified IGraphObject is in the current selection
	 * list, else returns false.
	 */
	public boolean isSelected(
			com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject graphObject);

	/**
	 * Notifies interested IGraphObjectSelectionListeners that the graph
	 * selection has changed.
	 */
	public void fireGraphObjectSelectionChanged();

	/**
	 * Clears the most recent move selection.
	 */
	public void clearPreviousMoveSelection();

	/**
	 * Returns the current move selection.
	 */
	public com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject getCurrentMoveSelection();

	/**
	 * Sets the current move selection.
	 */
	public void setCurrentMoveSelection(
			com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject graphObject);

	/**
	 * The process model object held for the next node to be created; set through
	 * setNewProcessObject.
	 */
	public IProcessModelObject getNewProcessObject();

	/**
	 * Replaces the process model object returned by getNewProcessObject.
	 */
	public void setNewProcessObject(IProcessModelObject poType);

	/**
	 * Returns the IGraphObject under the mouse cursor.
	 */
	public com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject getUnderMouseCursor();

	/**
	 * Returns all currently selected nodes.
	 */
	public List<? extends com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode> getSelectedNodes();

	/**
	 * Gets an INodeManager for the ProcessType.
	 */
	public INodeManager getNodeManager();

	/**
	 * Releases any resources being used for drawing the graph elements.
	 */
	public void releaseResources();

}
