package com.bea.alsb.core.internal.config.synchronize;

/**
 * Exception thrown when an error occurs during synchronization. 
 *  
 */
public class SynchronizerException extends Exception {

	private Exception _target;

	public SynchronizerException(Exception target) {
		// The message comes from the target, so a null target throws NullPointerException here.
		super(target.getMessage());

		_target= target;
	}

	public Exception getTarget() {
		return _target;
	}
}
