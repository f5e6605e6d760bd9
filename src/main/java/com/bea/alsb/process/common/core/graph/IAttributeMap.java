package com.bea.alsb.process.common.core.graph;

import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * Interface for an attribute map of properties associated with an
 * IGraphObject.
 */
public interface IAttributeMap {

	/**
	 * Returns true if the attribute is sizeable, else returns false.
	 */
	public boolean isSizeable();

	/**
	 * Returns true if the attribute is moveable, else returns false.
	 */
	public boolean isMoveable();

	/**
	 * Returns true if the attribute is editable, else returns false.
	 */
	public boolean isEditable();

	/**
	 * Returns the bounds Rectangle if one has been set.
	 */
	public Rectangle getBounds();

	/**
	 * Returns the border bounds Rectangle if one has been set.
	 */
	public Rectangle getBorderBounds();

	/**
	 * Returns the border color if it has been set.
	 */
	public Color getBorderColor();

	/**
	 * Returns true if the attribute is selectable, else returns false.
	 */
	public boolean isSelectable();

	/**
	 * Returns true if the attribute supports arrow heads, else returns false.
	 */
	public boolean hasArrowHead();

	/**
	 * Returns true if the attribute can accept a drop, else returns false.
	 */
	public boolean canAcceptDrop(Object obj);

	/**
	 * Returns the value of the specified key.
	 */
	public Object get(GraphConstants.Key key);

	/**
	 * Returns the background color of the attribute if one has been set.
	 */
	public Color getBackgroundColor();

	/**
	 * Returns the foreground color of the attribute if one has been set.
	 */
	public Color getForegroundColor();

	/**
	 * Returns the DropTarget for the attribute if one has been set.
	 */
	public IGraphDropTarget getDropTarget();

	/**
	 * Returns the resource path to the drop target icon if one has been set.
	 */
	public String getDropTargetIconPath();

	/**
	 * Returns the resource path to the active drop icon if one has been set.
	 */
	public String getDropActiveTargetIconPath();

	/**
	 * Returns true when the user can draw control links, else returns false.
	 */
	public boolean allowUserLink();

	/**
	 * Returns the line style if one has been set.
	 */
	public int getLineStyle();

	/**
	 * Returns the line width if one has been set.
	 */
	public float getLineWidth();

}
