package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.graph.IGraphObject;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Objects that can be modified in the display list.
 */
public interface IMutableGraphObject extends IGraphObject {

	void setLocation(Point location);

	/**
	 * Takes a size change, not the new size.
	 */
	void resize(Dimension resizeDelta);

	void cleanup();
}
