package com.bea.alsb.core.containers.exceptions;

/**
 * Exception corresponding to an attempt
 * to overwrite an existing container
 */
public class ContainerExistsException extends InvalidNameException{
	/**
	 * The existing name is kept as the invalid name so callers can show which container clashed.
	 */
	public ContainerExistsException(String name){
		super(ContainerExceptionMessages.ContainerExistsExceptionMessage, name);
	}
}
