package com.bea.alsb.process.common.core.graph;

import java.awt.Point;
import java.util.Collection;

/**
 * A IGraphPolyLine is an a IGraphObject handling an collection of points,
 * providing all resources needed for an extended control link.
 * 
 */
public interface IGraphPolyline extends IGraphObject {

	/**
	 * Returns a java.util.Collection<Point> of java.awt.Point objects for the
	 * link bending points.
	 * 
	 */
	public Collection<Point> getPoints();

}
