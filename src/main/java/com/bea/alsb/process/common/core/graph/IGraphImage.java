package com.bea.alsb.process.common.core.graph;

/**
 * A graph object drawn from an image, named by its resource path.
 */
public interface IGraphImage extends IGraphObject {

	/**
	 * Returns resource path for the image
	 */
	public String getImageResource();

}
