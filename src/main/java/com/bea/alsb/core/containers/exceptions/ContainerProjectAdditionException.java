package com.bea.alsb.core.containers.exceptions;

/**
 * Exception when a ALSB Project is attempted to be added 
 * to the ALSB Project container
 */
public class ContainerProjectAdditionException extends InvalidProjectAdditionException{
	
	/**
	 * Refusing a project added to the project container itself; it uses its own message instead of
	 * the generic addition message.
	 */
	public ContainerProjectAdditionException(){
		super(ContainerExceptionMessages.ContainerProjectAdditionExceptionMessage);
	}

}
