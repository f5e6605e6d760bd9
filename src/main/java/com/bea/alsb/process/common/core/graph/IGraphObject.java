package com.bea.alsb.process.common.core.graph;

import com.bea.alsb.process.common.core.graph.events.IGraphObjectChangedListener;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Common contract for everything drawn on the graph: layout returns the size, location and size
 * together give its area, and the x- and y-center points are where links attach. The mouse
 * handlers receive an int and the display point of the event.
 */
public interface IGraphObject {

	/**
	 * Lays out this IGraphObject and returns its size.
	 */
	public Dimension layout(ILayoutContext context);

	/**
	 * Returns an attribute map containing properties applied to the IGraphObject
	 * area.
	 */
	public IAttributeMap getAttributes();

	/**
	 * Adds an IGraphObjectChangedListener.
	 */
	public void addGraphObjectChangedListener(IGraphObjectChangedListener l);

	/**
	 * Removes the specified IGraphObjectChangedListener.
	 */
	public void removeGraphObjectChangedListener(IGraphObjectChangedListener l);

	/**
	 * Returns a Point for the location of the IGraphObject area.
	 */
	public Point getLocation();

	/**
	 * Returns a Point for the x-center location of the IGraphObject area. (used
	 * to find link connections points)
	 */
	public Point getXCenterLocation();

	/**
	 * Returns a Point for the y-center location of the IGraphObject area. (used
	 * to find link connections points)
	 */
	public Point getYCenterLocation();

	/**
	 * Returns the size of the IGraphObject area.
	 */
	public Dimension getSize();

	/**
	 * Returns the parent IGraphObject.
	 */
	public IGraphObject getParent();

	/**
	 * This is a handler method for display mouse events.
	 */
	public void handleMouseDoubleClick(int x, Point displayPoint);

	/**
	 * This is a handler method for display mouse events.
	 */
	public void handleMouseClick(int x, Point displayPoint);

	/**
	 * This is a handler method for display mouse events.
	 */
	public void handleMouseUp(int x, Point displayPoint);

	/**
	 * This is a handler method for display mouse events.
	 */
	public void handleMouseMove(int x, Point displayPoint);

	/**
	 * Sets the selection state of this IGraphObject.
	 */
	public void setSelection(boolean select);

	/**
	 * Returns a tool tip string for this IGraphObject.
	 */
	public String getToolTipText();

	/**
	 * Returns the help context for this IGraphObject.
	 */
	public String getHelpContext();

	/**
	 * Returns a Rectangle for the border bounds of the IGraphObject area.
	 */
	public Rectangle getBorderBounds();

	/**
	 * Provides visual feedback for drag/drop interactions.
	 */
	public void showTargetFeedback(Object source, Object dragData);

	/**
	 * Turns off visual feedback for drag/drop interactions.
	 */
	public void eraseTargetFeedback(Object source, Object dragData);

	/**
	 * Performs drop at the specified location of this IGraphObject.
	 */
	public void drop(Object data, Object location,
			IGraphModel pcg);

	/**
	 * Returns the top level IGraphObject.
	 */
	public IGraphModel getGraphModel();

	/**
	 * Returns the host application object associated with this IGraphObject.
	 */
	public Object getModel();

}
