package com.bea.alsb.core.containers.exceptions;

/**
 * Exception when a ALSB Project is not allowed to be removed
 * from the ALSB Project container
 */
public class InvalidProjectRemovalException extends InvalidProjectModificationException{
	
	/**
	 * The no-argument form uses the generic removal message; subclasses pass a more specific one.
	 */
	public InvalidProjectRemovalException(){
		this(ContainerExceptionMessages.InvalidProjectRemovalExceptionMessage);
	}
	
	public InvalidProjectRemovalException(String message){
		super(message);
	}

}
