/*
 * Localized strings for the variable UI, loaded through Eclipse NLS. The static initializer reads
 * the bundle named by BUNDLE_NAME and assigns each public static String field the value whose key
 * equals the field name. Some values are MessageFormat patterns: AddErrorMessage and
 * RemoveErrorMessage take one argument, and SingleRemoveErrorMessage takes the variable name and
 * the reason.
 */
package com.bea.alsb.ui.common.variable;

import org.eclipse.osgi.util.NLS;

public class VariableMessages extends NLS 
{
	private static final String BUNDLE_NAME = "com.bea.alsb.ui.common.variable.VariableMessages"; //$NON-NLS-1$

	// Variable dialog messages.
	
	public static String VariableDialogTitle;
	
	public static String AddButtonName;
	public static String RemoveButtonName;

	public static String ConfirmRemoveTitle;
	public static String ConfirmRemoveMessage;

	public static String AddErrorTitle;
	public static String AddErrorMessage;
	
	public static String RemoveErrorTitle;
	public static String RemoveErrorMessage;

	public static String SingleRemoveErrorMessage;
	
	// General variable messages.
	
	public static String VariableDisplay;
	
	public static String InvalidVariableLabel;
	
	public static String VariableLabelName;
	public static String VariablePathName;

	// XML editor messages.
	
	public static String XMLEditorName;
	public static String XMLEditorDescription;
	public static String XMLEditorSetAsChild;
	
	// MFL editor messages.
	
	public static String MFLEditorName;
	public static String MFLEditorDescription;
	public static String MFLEditorSetAsChild;
	
	// Service editor messages.
	
	public static String ServiceEditorName;
	public static String ServiceEditorDescription;
	
	// Simple editor messages.
	
	public static String SimpleEditorName;
	public static String SimpleEditorDescription;
	
	public static String SimpleEditorTypeLabel;

	public static String SimpleEditorStringTypeLabel;

	public static String SimpleEditorAnyXMLTypeLabel;

	// Generic messages
	
	public static String TypeSystemEditorNoSelectionError;
	
	public static String InvalidFileSelectionMessage;
	public static String InvalidVariableTpyeSelectionMessage;
	
	static {
		// Keys are matched to field names, so renaming a field also needs the matching key renamed
		// in the properties bundle.
		NLS.initializeMessages(BUNDLE_NAME, VariableMessages.class);
	}
}
