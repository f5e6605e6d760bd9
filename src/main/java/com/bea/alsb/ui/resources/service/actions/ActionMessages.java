/*
 * Holds the localized strings for the service resource actions. When the class loads, the static
 * block asks Eclipse NLS to fill each public static String field from the properties bundle named
 * by BUNDLE_NAME. Each field is matched to a bundle key by its name, so fields and keys must be
 * kept in step.
 */
package com.bea.alsb.ui.resources.service.actions;

import org.eclipse.osgi.util.NLS;

public class ActionMessages extends NLS {
	/**
	 * Base name of the bundle without its extension; the properties file it names must hold a key
	 * for each field below.
	 */
	private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.service.actions.ActionMessages"; //$NON-NLS-1$
	
	/**
	 * Used as the status message when an export job ends without success.
	 */
	public static String ERROR;
	
    public static String Error_NoContainer;
    
    public static String GenerateEffectiveWsdl_Error_title;
    public static String GenerateEffectiveWsdl_Error_message;
    public static String GenerateEffectiveWsdl_Action_title;
    public static String GenerateEffectiveWsdl_Success_title;
    public static String GenerateEffectiveWsdl_Success_message;

    public static String GenerateEffectiveWsdl_Task_name;
    public static String GenerateEffectiveWsdl_Subtask_Generate_name;
    public static String GenerateEffectiveWsdl_Subtask_Save_name;
    public static String GenerateEffectiveWsdl_Subtask_Delete_name;
    public static String GenerateEffectiveWsdl_question_title;
	public static String GenerateEffectiveWsdl_overwrite_file;
	public static String GenerateEffectiveWsdl_description_message;
    
    public static String NavigateToOrigin_Action_title;
    public static String NavigateToOrigin_Error_title;
    public static String NavigateToOrigin_Error_message;
    public static String NavigateToOrigin_Task_name;
    public static String NavigateToOrigin_Subtask_Generate_name;
    
    public static String GenerateService_Error_title;
    public static String GenerateService_Error_message;
    public static String GenerateService_Transport_title;
    public static String GenerateService_Transport_message;
    public static String GenerateService_Error_logview_message;
    public static String GenerateService_Task_name;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ActionMessages.class);
	}
}
