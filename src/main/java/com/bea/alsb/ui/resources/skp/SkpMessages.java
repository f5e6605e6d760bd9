/*
 * Holds the localized texts for the service key provider screens. The static initializer uses NLS
 * to fill each public static String field from the bundle whose key matches the field's name.
 */
package com.bea.alsb.ui.resources.skp;

import org.eclipse.osgi.util.NLS;

/**
 * Messages used by service key providers package
 *
 */
public class SkpMessages extends NLS {

	private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.skp.SkpMessages";

	public static String NewSkpWizard_title;

	public static String SkpEditorPage_tabTitle;
	public static String SkpEditorPage_tooltip;

	// alias validation
	public static String InvalidAlias;
	/**
	 * PasswordField shows this both for an empty password and for a pair the keystore rejects.
	 */
	public static String InvalidAliasPassword;
	public static String InvalidKeystore;

	public static String SkpComposite_digital_signature;
	public static String SkpComposite_encryption;
	public static String SkpComposite_ssl;
	public static String SkpComposite_key;
	public static String SkpComposite_password;

	public static String SkpKey_label;
	public static String SkpKey_tooltip;

	public static String KeyConfiguration_error;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, SkpMessages.class);
	}
}
