/*
 * Carries the rejected URI. The one-argument constructor formats the bundle pattern with the URI
 * as argument {0}; the other takes a ready message.
 */
package com.bea.alsb.core.namespace.exceptions;

import java.text.MessageFormat;

public class InvalidURIException extends NamespaceException {
	private String uri;

	public InvalidURIException(String message, String uri) {
		super(message);

		this.uri = uri;
	}

	public InvalidURIException(String uri) {
		this(MessageFormat.format(NamespaceExceptionMessages.InvalidURIExceptionMessage, uri), uri);
	}

	public String getURI() {
		return this.uri;
	}
}
