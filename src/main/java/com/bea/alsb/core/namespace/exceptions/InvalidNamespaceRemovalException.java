/*
 * Removal error with a fixed message from the bundle; the rejected namespace stays available
 * through getNamespace.
 */
package com.bea.alsb.core.namespace.exceptions;

import com.bea.alsb.core.namespace.INamespace;

public class InvalidNamespaceRemovalException extends NamespaceRemovalException {
	public InvalidNamespaceRemovalException(INamespace namespace) {
		super(NamespaceExceptionMessages.InvalidNamespaceRemovalExceptionMessage, namespace);
	}
}
