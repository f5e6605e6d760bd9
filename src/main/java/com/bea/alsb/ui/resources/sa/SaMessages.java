/*
 * Loads localized strings for the service account UI. At class load the static block has NLS fill
 * each public static String field from the SaMessages bundle, matching bundle keys to field names,
 * so a field must be renamed together with its key.
 */
package com.bea.alsb.ui.resources.sa;

import org.eclipse.osgi.util.NLS;

public class SaMessages extends NLS {

	private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.sa.SaMessages"; //$NON-NLS-1$

	public static String NewServiceAccountWizard_title;
	public static String ServiceAccountEditorPage_tabTitle;
	public static String ServiceAccountStaticEditorPage_tabTitle;
	public static String ServiceAccountMappingEditorPage_tabTitle;
	  
	public static String ServiceAccountMappingComposite_invalid_user_suffix;
	public static String ServiceAccountMappingComposite_local_user_prompt;
	public static String ServiceAccountMappingComposite_no_config_msg;
	public static String ServiceAccountMappingComposite_password_prompt;
	public static String ServiceAccountMappingComposite_remote_user_prompt;
	public static String ServiceAccountMappingComposite_user_name_prompt;
	public static String ServiceAccountMappingComposite_user_prefix;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, SaMessages.class);
	}

}
