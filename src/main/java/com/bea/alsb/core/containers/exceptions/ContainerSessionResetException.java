package com.bea.alsb.core.containers.exceptions;

/**
 * Exception corresponding to failure resetting the config session 
 * associated with a container
 */
public class ContainerSessionResetException extends ContainerException {
	/**
	 * A session reset failure carries only a message and is not tied to a container instance.
	 */
	public ContainerSessionResetException(String message){
		super(message);
	}
}
