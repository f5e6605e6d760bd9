package com.bea.alsb.process.common.core.internal.graph.core;

import com.bea.alsb.process.common.core.internal.graph.layout.VerticalLayout;

/**
 * Ports of a node. Input and output always exist after construction. Left, right and inner-top
 * stay null unless a subclass assigns them.
 */
public class PortComposite extends AbstractGraphObjectComposite
{

	protected GraphPort mInPort = null;
	protected GraphPort mOutputPort = null;
	protected GraphPort mLeftPort = null;
	protected GraphPort mRightPort = null;
	protected GraphPort mInnerTopPort = null;
	

	/**
	 * Create a connected port composite
	 * 
	 * @param parent
	 */
	public PortComposite(AbstractGraphObject parent)
	{
		super(parent);
		
		// Create the input and output ports
		mInPort = new GraphPort(this);
		mOutputPort = new GraphPort(this);

		this.setLayout(new VerticalLayout());
	}

	/**
	 * Returns the input port for this composite
	 */
	public GraphPort getInputPort()
	{
		return mInPort;
	}

	/**
	 * Returns the output port for this composite
	 */
	public GraphPort getOutputPort()
	{
		return mOutputPort;
	}

	/**
	 * Returns the left port for this composite
	 */
	public GraphPort getLeftPort()
	{
		// May return null, so callers check before use.
		return mLeftPort;
	}

	/**
	 * Returns the right port for this composite
	 */
	public GraphPort getRightPort()
	{
		return mRightPort;
	}

	/*******************************************
	 * Private/Protected methods here
	 ******************************************/

	/**
	 * Initialize the size and general idea of the geometry
	 */
	protected void initAttributes()
	{}

	
	
	
	
}
