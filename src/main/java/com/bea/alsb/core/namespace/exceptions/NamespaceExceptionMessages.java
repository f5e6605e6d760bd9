/*
 * Holds the namespace error texts as public static fields. NLS.initializeMessages runs once when
 * the class loads. It reads the properties bundle named by BUNDLE_NAME and assigns each key's text
 * to the field of the same name, and the exception classes read these fields.
 */
package com.bea.alsb.core.namespace.exceptions;

import org.eclipse.osgi.util.NLS;

public class NamespaceExceptionMessages extends NLS {
	public static String EmptyPrefixExceptionMessage;
	public static String EmptyURIExceptionMessage;
	public static String InvalidPrefixExceptionMessage;
	public static String InvalidURIExceptionMessage;
	public static String PrefixExistsExceptionMessage;
	public static String NamespaceNotFoundExceptionMessage;
	public static String InvalidNamespaceRemovalExceptionMessage;
	public static String NamespaceAdditionExceptionMessage;

	private static final String BUNDLE_NAME = "com.bea.alsb.core.namespace.exceptions.NamespaceExceptionMessages";

	static {
		initializeMessages(BUNDLE_NAME, NamespaceExceptionMessages.class);
	}
}
