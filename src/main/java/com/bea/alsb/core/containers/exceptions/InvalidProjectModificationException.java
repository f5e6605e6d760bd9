package com.bea.alsb.core.containers.exceptions;

/**
 * Base class for exceptions corresponding to attempts to
 * add or remove an ALSB project
 */
public class InvalidProjectModificationException extends ContainerException{
	
	/**
	 * Common parent so callers can catch addition, removal and target errors together.
	 */
	public InvalidProjectModificationException(String message){
		super(message);
	}

}
