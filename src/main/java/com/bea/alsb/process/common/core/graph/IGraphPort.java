package com.bea.alsb.process.common.core.graph;

import java.util.List;

/**
 * An IGraphPort is a connection point for one or more IGraphLinks. It may be
 * attached to an IPortComposite.
 * 
 */
public interface IGraphPort extends IGraphObject {

	/**
	 * Returns a list of all IGraphLinks that are connected to this IGraphPort.
	 * 
	 */
	public List<IGraphLink> getLinks();

	/**
	 * Returns the resource path to the port icon image.
	 * 
	 */
	public String getImageResource();

}
