package com.bea.alsb.core.containers.exceptions;

import com.bea.alsb.core.containers.IContainer;

/**
 * Exception corresponding to an attempt
 * to remove a non-empty container
 */
public class ContainerNotEmptyException extends ContainerDeleteException{
	/**
	 * Subclass of the delete failure, so callers catching ContainerDeleteException also catch
	 * this.
	 */
	public ContainerNotEmptyException(IContainer container){
		super(ContainerExceptionMessages.ContainerNotEmptyExceptionMessage, container);
	}
}
