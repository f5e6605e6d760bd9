package com.bea.alsb.core.containers.exceptions;

/**
 * Exception when the ALSB Project container is attempted to be removed
 */
public class ContainerProjectRemovalException extends InvalidProjectRemovalException{
	/**
	 * Refusing removal of the project container itself; it uses its own message instead of the
	 * generic removal message.
	 */
	public ContainerProjectRemovalException(){
		super(ContainerExceptionMessages.ContainerProjectRemovalExceptionMessage);
	}
}
