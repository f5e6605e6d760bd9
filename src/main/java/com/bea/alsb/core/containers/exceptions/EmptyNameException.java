package com.bea.alsb.core.containers.exceptions;

/**
 * Exception corresponding to a null
 * or empty name
 */
public class EmptyNameException extends InvalidNameException{
	public EmptyNameException(){
		// No name exists to report, so the invalid name is an empty string rather than null.
		super(ContainerExceptionMessages.EmptyNameExceptionMessage, ""); //$NON-NLS-1$
	}
}
