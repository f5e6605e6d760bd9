/*
 * Invalid-prefix error for an empty prefix; getPrefix returns the empty string.
 */
package com.bea.alsb.core.namespace.exceptions;

public class EmptyPrefixException extends InvalidPrefixException {
	public EmptyPrefixException() {
		super(NamespaceExceptionMessages.EmptyPrefixExceptionMessage, "");
	}
}
