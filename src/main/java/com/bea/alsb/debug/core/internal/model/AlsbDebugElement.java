package com.bea.alsb.debug.core.internal.model;

import org.eclipse.debug.core.model.DebugElement;

/**
 * ALSB implementation of IDebugElement.
 */
public abstract class AlsbDebugElement extends DebugElement
{

	/**
	 * constructor.
	 * 
	 * @param target Resolved by subclass
	 */
	protected AlsbDebugElement(final AlsbDebugTarget target) 
	{
		// May be null. AlsbDebugTarget passes null because it is its own target.
		super(target);
	}

	/**
	 * @see org.eclipse.debug.core.model.IDebugElement#getModelIdentifier()
	 */
	@Override
	public final String getModelIdentifier() 
	{
		// Every ALSB element reports this one model id. The method is final so subclasses cannot
		// differ.
		return "com.bea.alsb.debug.core"; //$NON-NLS-1$
	}
}
