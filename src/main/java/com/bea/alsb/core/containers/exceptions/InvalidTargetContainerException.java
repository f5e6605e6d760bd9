package com.bea.alsb.core.containers.exceptions;

/**
 * Exception when a invalid container is specified
 * when attempting to add a ALSB Project
 */
public class InvalidTargetContainerException extends InvalidProjectModificationException{
	
	/**
	 * Unlike the addition and removal classes, only the fixed message is available here.
	 */
	public InvalidTargetContainerException(){
		super(ContainerExceptionMessages.InvalidTargetContainerExceptionMessage);
	}

}
