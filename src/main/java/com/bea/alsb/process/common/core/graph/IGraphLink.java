package com.bea.alsb.process.common.core.graph;

/**
 * Joins an output port to an input port; each end is an IGraphPort.
 */
public interface IGraphLink extends IGraphObject {

	/**
	 * Returns the IGraphPort at the input side of the IGraphLink.
	 */
	public IGraphPort getInputPort();

	/**
	 * Returns the IGraphPort at the output side of the IGraphLink.
	 */
	public IGraphPort getOutputPort();

	/**
	 * Returns the text of the IGraphLink.
	 */
	public String getText();

	/**
	 * Performs all necessary clean up for this IGraphLink.
	 */
	public void cleanup();

}
