/*
 * Holds the points of a polyline as a graph object of zero size that cannot be moved, resized or
 * selected, drawn in a darkened light gray.
 */
package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.graph.IGraphPolyline;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 
 *         Basic implementation of the IGraphPolyline interface
 */
public class GraphPolyline extends AbstractGraphObject implements IGraphPolyline {
	/**
	 * Null until setPoints is called, so getPoints returns null before then.
	 */
	private Collection<Point> mPoints = null;

	public GraphPolyline(AbstractGraphObject graphContext) {
		super(graphContext);
		mSize.setSize(0, 0);
		initAttributes();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bea.alsb.process.common.core.graph.IGraphPolyline#getPoints()
	 */
	public Collection<Point> getPoints() {
		return mPoints;
	}

	public void setPoints(Collection<Point> points) {
		if (mPoints == null) {
			mPoints = new ArrayList<Point>();
		}
		// Keeps the caller's collection itself, not a copy, so later changes to it show through
		// getPoints; passing null clears the points.
		mPoints = points;
	}

	protected void initAttributes() {
		GraphConstants.setMoveable(attributes, false);
		GraphConstants.setSizeable(attributes, false);
		GraphConstants.setSelectable(attributes, false);
		GraphConstants.setForeground(attributes, Color.lightGray.darker());
	}
}
