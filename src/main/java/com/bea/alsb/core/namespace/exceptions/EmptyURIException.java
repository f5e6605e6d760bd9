/*
 * Invalid-URI error for an empty URI; getURI returns the empty string.
 */
package com.bea.alsb.core.namespace.exceptions;

public class EmptyURIException extends InvalidURIException {
	public EmptyURIException() {
		super(NamespaceExceptionMessages.EmptyURIExceptionMessage, "");
	}
}
