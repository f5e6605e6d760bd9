/*
 * Holds the localized strings for the content assist preference page. When the class is first
 * loaded, the static block has NLS fill each public static String field from the properties bundle
 * entry whose key has the same name.
 */
package com.bea.alsb.ui.common.internal;

import org.eclipse.osgi.util.NLS;

public class ContentAssistPreferenceMessages extends NLS {
	/**
	 * The bundle is looked up by this base name, so the fields are only filled if it matches the
	 * properties file's qualified name.
	 */
	private static final String BUNDLE_NAME= "com.bea.alsb.ui.common.internal.ContentAssistPreferenceMessages"; //$NON-NLS-1$

	public static String ContentAssistDescription;
	
    public static String ContentAssistKey;
  	public static String ContentAssistKeyPropagate;
  	
    public static String ContentAssistResult;
  	public static String ContentAssistResultReplace;
	public static String ContentAssistResultInsert;
	public static String ContentAssistResultNone;

	public static String ContentAssistFilter;
	public static String ContentAssistFilterCumulative;
  	public static String ContentAssistFilterCharacter;
  	public static String ContentAssistFilterNone;
  	
  	public static String ShowSecondaryPopup;
  	
  	public static String ContentAssistDelay;
  	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ContentAssistPreferenceMessages.class);
	}

}
