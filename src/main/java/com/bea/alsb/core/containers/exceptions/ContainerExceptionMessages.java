/*
 * Supplies localized text for the container exceptions: on class load, NLS copies each key in the
 * bundle named by BUNDLE_NAME into the public static String field of the same name.
 */
package com.bea.alsb.core.containers.exceptions;

import org.eclipse.osgi.util.NLS;

public class ContainerExceptionMessages extends NLS{

	private static final String BUNDLE_NAME = "com.bea.alsb.core.containers.exceptions.ContainerExceptionMessages"; //$NON-NLS-1$
	
	/**
	 * Field names must match bundle keys exactly; a renamed field no longer receives its bundle
	 * text.
	 */
	public static String ContainerNotEmptyExceptionMessage;
	public static String EmptyNameException_0;
	public static String InvalidProjectAdditionExceptionMessage;
	public static String ContainerExistsExceptionMessage;
	public static String EmptyNameExceptionMessage;
	public static String ProjectExistsExceptionMessage;
	public static String InvalidProjectRemovalExceptionMessage;
	public static String ContainerProjectRemovalExceptionMessage;
	public static String ContainerProjectAdditionExceptionMessage;
	public static String InvalidTargetContainerExceptionMessage;
	public static String ContainerValidationInvalidChar;
	public static String ProjectValidationReservedName;
	public static String ProjectValidationInvalidChar;
	
	static{
		// Runs once at class load, before any exception constructor reads these fields.
		NLS.initializeMessages(BUNDLE_NAME, ContainerExceptionMessages.class);
	}
}
