package com.bea.alsb.core.containers.exceptions;

/**
 * Exception corresponding to an attempt
 * to add a ALSB project that already exists
 * in the container
 */
public class ProjectExistsException extends InvalidNameException{
	/**
	 * The clashing project name is kept as the invalid name.
	 */
	public ProjectExistsException(String name){
		super(ContainerExceptionMessages.ProjectExistsExceptionMessage, name);
	}

}
