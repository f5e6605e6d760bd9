package com.bea.alsb.core.containers.exceptions;

/**
 * Base class corresponding to an invalid
 * container, project, or resource name
 */
public class InvalidNameException extends ContainerException{
	//invalid name that caused the exception
	private String invalidName;
	
	/**
	 * The name is stored as given, so it may be null if a caller passes null.
	 */
	public InvalidNameException(String message, String name){
		super(message);
		invalidName = name;
	}
	
	public String getInvalidName(){
		return invalidName;
	}
}
