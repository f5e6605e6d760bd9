/*
 * Checked exception reporting a failed container removal; it keeps the affected container so
 * handlers can read it back via getContainer.
 */
package com.bea.alsb.core.containers.exceptions;

import com.bea.alsb.core.containers.IContainer;

/**
 * Exception corresponding to failure removing
 * a container
 */
public class ContainerDeleteException extends ContainerException {
	private IContainer container;
	
	public ContainerDeleteException(String message, IContainer container){
		super(message);
		this.container = container;
	}
	
	public IContainer getContainer(){
		return container;
	}
}
