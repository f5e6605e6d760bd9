package com.bea.alsb.process.common.core.graph;

/**
 * A composite that exposes four ports, one on each side, for attaching links.
 */
public interface IPortComposite extends IGraphObjectComposite {

	/**
	 * Returns the IGraphPort used as the input port for links.
	 * 
	 */
	public IGraphPort getInputPort();

	/**
	 * Returns the IGraphPort used as the output port for links.
	 * 
	 */
	public IGraphPort getOutputPort();

	/**
	 * Returns the IGraphPort used as the left side port for links.
	 * 
	 */
	public IGraphPort getLeftPort();

	/**
	 * Returns the IGraphPort used as the right side port for links.
	 * 
	 */
	public IGraphPort getRightPort();

}
