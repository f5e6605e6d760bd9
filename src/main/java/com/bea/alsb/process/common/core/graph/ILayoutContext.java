package com.bea.alsb.process.common.core.graph;

import java.awt.Dimension;

/**
 * An ILayoutContext provides specific layout information for an IGraphObject.
 * 
 */
public interface ILayoutContext {

	/**
	 * Returns ascent for an IGraphText.
	 * 
	 */
	public int getAscent(IGraphText component);

	/**
	 * Returns calculated size for an IGraphObject.
	 * 
	 */
	public Dimension getSize(IGraphObject component);

}
