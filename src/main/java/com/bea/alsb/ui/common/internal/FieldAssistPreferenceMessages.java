/*
 * When the class is first loaded, the static block has NLS assign each public static String field
 * the value of the bundle key with the same name, so the fields are read as plain constants after
 * that.
 */
package com.bea.alsb.ui.common.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the field assist preference page, filled by NLS from the bundle of the same name.
 */
public class FieldAssistPreferenceMessages extends NLS {
	/**
	 * Base name of the properties bundle, which NLS resolves like a class name through this
	 * class's loader.
	 */
	private static final String BUNDLE_NAME = "com.bea.alsb.ui.common.internal.FieldAssistPreferenceMessages"; //$NON-NLS-1$

	/**
	 * A field's name is its bundle key, so renaming a field needs the same change in the
	 * properties file.
	 */
	public static String Preferences_Description;
	public static String Preferences_ErrorIndicator;
	public static String Preferences_ShowErrorMessage;
	public static String Preferences_ShowErrorDecorator;
	public static String Preferences_ShowWarningDecorator;
	public static String Preferences_RequiredFieldIndicator;
	public static String Preferences_ShowRequiredFieldLabelIndicator;
	public static String Preferences_ShowRequiredFieldDecorator;
	public static String Preferences_ShowProposalCue;
	public static String Preferences_DecoratorDetails;
	public static String Preferences_DecoratorVert;
	public static String Preferences_DecoratorTop;
	public static String Preferences_DecoratorCenter;
	public static String Preferences_DecoratorBottom;
	public static String Preferences_DecoratorHorz;
	public static String Preferences_DecoratorLeft;
	public static String Preferences_DecoratorRight;
	public static String Preferences_DecoratorMargin;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, FieldAssistPreferenceMessages.class);
	}
}
