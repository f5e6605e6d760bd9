/*
 * Holds the localized strings for the service editor tabs, wizards, composites and PolicyUtils
 * dialogs as public static fields. The static initializer has Eclipse NLS fill each field from the
 * properties bundle named BUNDLE_NAME, matching every field name to a key of the same name. Adding
 * a string therefore means adding both a field and a bundle key. The fields are not final because
 * NLS assigns them by reflection.
 */
package com.bea.alsb.ui.resources.service;

import org.eclipse.osgi.util.NLS;

public class ServiceMessages extends NLS{
	
	/**
	 * This is the bundle base name resolved on the class path; it must match the package and file
	 * name of the properties bundle.
	 */
	private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.service.ServiceMessages"; //$NON-NLS-1$

	public static String GeneralServiceEditorPage_tabTitle;

	public static String MsgTypeServiceEditorPage_tabTitle;

	public static String TransportServiceEditorPage_tabTitle;

	public static String PolicyServiceEditorPage_tabTitle;

	public static String SecurityServiceEditorPage_tabTitle;

	/**
	 * Proxy and business services get separate runtime tab titles, so the caller picks one of
	 * these two.
	 */
	public static String RuntimeServiceEditorPage_tabTitleProxy;

	public static String RuntimeServiceEditorPage_tabTitleBiz;

	public static String MsgContentHandlingServiceEditorPage_tabTitle;

	public static String GeneralServiceEditorPage_navigate_to_origin_label;

	public static String SecurityServiceEditorPage_defaultPropertyText;

	public static String SecurityServiceEditorPage_defaultValueText;
	
	public static String SecurityComposite_tokenTypeRequiredMsg;

	public static String NewProxyServiceWizard_title;

	public static String NewBusinessServiceWizard_title;

	public static String NewServiceWizard_creationError;

	public static String GeneralConfigComposite_ResourceDialog_Wsdl_title;

	public static String GeneralConfigComposite_ResourceDialog_Wsdl_message;
	
	public static String GeneralConfigComposite_ResourceDialog_BzSvc_title;

	public static String GeneralConfigComposite_ResourceDialog_BzSvc_message;

	public static String GeneralConfigComposite_ResourceDialog_ProxySvc_title;

	public static String GeneralConfigComposite_ResourceDialog_ProxySvc_message;

	public static String GeneralConfigComposite_ResourceDialog_ProxySvcProvider_title;

	public static String GeneralConfigComposite_ResourceDialog_ProxySvcProvider_message;

	public static String GeneralConfigComposite_UpdateTransportProperties_title;

	public static String GeneralConfigComposite_UpdateTransportProperties_message;

	public static String MsgTypeConfigComposite_ResourceDialog_MFL_title;

	public static String MsgTypeConfigComposite_ResourceDialog_MFL_message;

	public static String MsgTypeConfigComposite_ResourceDialog_XML_title;

	public static String MsgTypeConfigComposite_ResourceDialog_XML_message;

	public static String SecurityComposite_ResourceDialog_SA_title;

	public static String SecurityComposite_ResourceDialog_SA_message;

	public static String TransportSpecificComposite_Transport_Fields_Error_title;

	public static String TransportSpecificComposite_Transport_Fields_Error_message;

	public static String MsgContentHandlingComposite_advanced_settings_title;

	public static String MsgContentHandlingComposite_erase_result_cache_title;

	public static String MsgContentHandlingComposite_erase_result_cache_msg;

	public static String MsgContentHandlingComposite_duration_days;

	public static String MsgContentHandlingComposite_duration_hours;

	public static String MsgContentHandlingComposite_duration_min;

	public static String MsgContentHandlingComposite_duration_sec;

	public static String CustomPolicyComposite_owsm_dlg_title;

	/**
	 * The PolicyUtils strings come in title and message pairs, which isOWSMSupported writes into
	 * its two-element array.
	 */
	public static String PolicyUtils_config_notdeployed_title;
	
	public static String  PolicyUtils_config_notdeployed_msg;
	
	public static String PolicyUtils_cannot_connect_title;
	
	public static String PolicyUtils_cannot_connect_msg;
	
	public static String PolicyUtils_owsm_not_supported_title;
	
	public static String PolicyUtils_owsm_not_supported_msg;

	/**
	 * Used as the warning title when OWSM cannot be confirmed; its message is shown after the
	 * failure text from PolicyUtils, on a new line.
	 */
	public static String PolicyUtils_owsm_copy_all_policies_title;
	
	public static String PolicyUtils_owsm_copy_all_policies_msg;

	static {
	    // Runs once when the class is first loaded, so every field is bound before any code reads
	    // it.
	    NLS.initializeMessages(BUNDLE_NAME, ServiceMessages.class);
	}
}
