/*
 * Invalid-prefix error for a prefix already in use, with the prefix formatted into the bundle
 * message.
 */
package com.bea.alsb.core.namespace.exceptions;

import java.text.MessageFormat;

public class PrefixExistsException extends InvalidPrefixException {
	public PrefixExistsException(String prefix) {
		super(MessageFormat.format(NamespaceExceptionMessages.PrefixExistsExceptionMessage, prefix), prefix);
	}
}
