/*
 * Holds localized strings for common dialogs. Each public static field is assigned, by matching
 * name, from the properties bundle that the static block loads through NLS when the class
 * initializes.
 */
package com.bea.alsb.ui.common.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * The properties file is found through this base name, so it must change along with any move
	 * of that file.
	 */
	private static final String BUNDLE_NAME = "com.bea.alsb.ui.common.internal.Messages"; //$NON-NLS-1$

	public static String ResourceDialog_ServiceAccount_title;
	
	public static String CLEAR;
		
	public static String EditDialog_ConfirmSwitch_title;
	public static String EditDialog_ConfirmSwitch_message;
	
	public static String EditDialog_VarStructures;	
	public static String EditDialog_VarStructuresConfig;
	public static String EditDialog_XQueryFunctions;	
	public static String EditDialog_XQueryFunctionsList;
	public static String EditDialog_NamespaceDefs;	
	public static String EditDialog_NamespaceDefsConfig;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
