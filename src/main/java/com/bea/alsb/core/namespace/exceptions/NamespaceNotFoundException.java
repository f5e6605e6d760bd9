/*
 * Removal error for a namespace the context does not hold; the namespace is kept for getNamespace.
 */
package com.bea.alsb.core.namespace.exceptions;

import com.bea.alsb.core.namespace.INamespace;

public class NamespaceNotFoundException extends NamespaceRemovalException {
	public NamespaceNotFoundException(INamespace namespace) {
		super(NamespaceExceptionMessages.NamespaceNotFoundExceptionMessage, namespace);
	}
}
