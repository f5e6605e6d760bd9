/*
 * Carries the rejected prefix with the error. The one-argument constructor fills the bundle
 * pattern's {0} placeholder with the prefix; the two-argument form takes a finished message.
 */
package com.bea.alsb.core.namespace.exceptions;

import java.text.MessageFormat;

public class InvalidPrefixException extends NamespaceException {
	private String prefix;

	public InvalidPrefixException(String message, String prefix) {
		super(message);

		this.prefix = prefix;
	}

	public InvalidPrefixException(String prefix) {
		this(MessageFormat.format(NamespaceExceptionMessages.InvalidPrefixExceptionMessage, prefix), prefix);
	}

	public String getPrefix() {
		return this.prefix;
	}
}
