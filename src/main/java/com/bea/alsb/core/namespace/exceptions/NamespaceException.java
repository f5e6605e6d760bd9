/*
 * Checked base class that every namespace error here extends; it holds only a message.
 */
package com.bea.alsb.core.namespace.exceptions;

public class NamespaceException extends Exception {
	public NamespaceException(String message) {
		super(message);
	}
}
