/*
 * Loads the localized UI strings for the namespace table, buttons, edit dialog and error messages.
 * When the class is first loaded, NLS.initializeMessages fills each public static String field
 * from the properties bundle named by BUNDLE_NAME.
 */
package com.bea.alsb.ui.common.namespace;

import org.eclipse.osgi.util.NLS;

public class NamespaceMessages extends NLS {
	private static final String BUNDLE_NAME = "com.bea.alsb.ui.common.namespace.NamespaceMessages"; //$NON-NLS-1$

	/**
	 * Each field name must match a key in the bundle exactly, because NLS binds values to fields
	 * by name.
	 */
	public static String TableTypeColumnName;
	public static String TablePrefixColumnName;
	public static String TableURIColumnName;
	public static String AddButtonName;
	public static String RemoveButtonName;
	public static String EditButtonName;
	public static String AddErrorTitle;
	public static String ConfirmRemoveTitle;
	public static String ConfirmRemoveMessage;
	public static String RemoveErrorTitle;
	public static String PrefixLabel;
	public static String URILabel;
	public static String EmptyURIMessage;
	public static String URIExistsMessage;
	public static String EmptyPrefixMessage;
	public static String PrefixExistsMessage;
	public static String NamespaceDialogTitle;
	public static String TableSystemType;
	public static String TableVariableType;
	public static String TableUserType;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, NamespaceMessages.class);
	}
}
