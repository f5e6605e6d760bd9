/*
 * Base of the removal errors; it keeps the namespace that could not be removed so handlers can
 * read it through getNamespace.
 */
package com.bea.alsb.core.namespace.exceptions;

import com.bea.alsb.core.namespace.INamespace;

public class NamespaceRemovalException extends NamespaceException {
	private INamespace namespace;

	public NamespaceRemovalException(String message, INamespace namespace) {
		super(message);

		this.namespace = namespace;
	}

	public INamespace getNamespace() {
		return this.namespace;
	}
}
