/*
 * Root checked exception for container operations, carrying only a message.
 */
package com.bea.alsb.core.containers.exceptions;

/**
 * Base container exception
 */
public class ContainerException extends Exception {
	public ContainerException(String message){
		super(message);
	}
}
