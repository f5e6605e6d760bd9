package com.bea.alsb.core.containers.exceptions;

/**
 * Exception when a ALSB Project is not allowed to be added
 * to a specific ALSB Project container
 */
public class InvalidProjectAdditionException extends InvalidProjectModificationException{
	
	/**
	 * The no-argument form uses the generic addition message; subclasses pass a more specific one.
	 */
	public InvalidProjectAdditionException(){
		this(ContainerExceptionMessages.InvalidProjectAdditionExceptionMessage);
	}
	
	public InvalidProjectAdditionException(String message){
		super(message);
	}

}
