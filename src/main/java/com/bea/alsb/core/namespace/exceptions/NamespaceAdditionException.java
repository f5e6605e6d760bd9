/*
 * Reports a failed namespace addition with a fixed bundle message and no further details.
 */
package com.bea.alsb.core.namespace.exceptions;

public class NamespaceAdditionException extends NamespaceException {
	public NamespaceAdditionException() {
		super(NamespaceExceptionMessages.NamespaceAdditionExceptionMessage);
	}
}
