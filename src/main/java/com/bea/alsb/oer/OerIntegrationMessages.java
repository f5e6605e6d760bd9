/*
 * Holds the localized user-facing strings of this plug-in as public static String fields that NLS
 * fills once, when the class is first loaded, from the message bundle named below. The command
 * handler reads several of them for its exceptions and error dialogs, and each field name is the
 * key looked up in that bundle.
 */
package com.bea.alsb.oer;

import org.eclipse.osgi.util.NLS;

//------------------------------------------------------------------------------
/**
 * Class that stores localized messages for the OerIntegration plugin.
 */
public class OerIntegrationMessages extends NLS 
{
    /**
     * Base name of the properties bundle that supplies the values; it must match the properties
     * file's name and package, or no field gets its text.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.oer.OerIntegrationMessages";//$NON-NLS-1$

    /**
     * Message of the ExecutionException thrown when the current selection holds no OER asset.
     */
    public static String GenBusinessServiceCommandHandler_invalidSelection;

    /**
     * Shared by both handler failure paths, the endpoint lookup and the WSDL validation.
     */
    public static String GenBusinessServiceCommand_oer_connection_failed_msg;

    public static String GenBusinessServiceCommand_no_endpoints_msg;

    public static String GenBusinessServiceCommand_not_wsdl_based;

    public static String GenBusinessServiceCommand_invalid_type;
    
    public static String GenBusinessServiceWizard_title;

    public static String GenBusinessServiceWizard_failed_msg;

    public static String GenBusinessServiceWizard_oer_download_failed_msg;

    public static String GenBusinessServiceWizard_oer_download_title;

    public static String GenBusinessServiceWizard_overwrite;

    public static String GenBusinessServiceWizard_invalid_wsdl_location;

    public static String ResourceSelectionWizardPage_title;

    public static String EndpointsWizardPage_title;

    public static String EndpointsWizardPage_description;

    public static String EndpointsWizardPage_serviceAssetName_label;

    public static String EndpointsWizardPage_serviceAssetDescription_label;

    public static String EndpointsWizardPage_endpoints_label;

    public static String EndpointsWizardPage_endpoints_table_column_1_label;

    public static String EndpointsWizardPage_endpoints_table_column_2_label;

    public static String EndpointsWizardPage_default_asset_lifecycle_value;

    public static String ConfigureUDDIWizardPage_title;

    public static String ConfigureUDDIWizardPage_description;

    public static String ConfigureUDDIWizardPage_description_not;

    public static String ConfigureUDDIWizardPage_options_label;

    public static String ConfigureUDDIWizardPage_matching_label;

    public static String ConfigureUDDIWizardPage_menu_prompt1;

    public static String ConfigureUDDIWizardPage_menu_prompt2;

    public static String ConfigureUDDIWizardPage_no_registry_label;

    public static String ConfigureUDDIWizardPage_create_new_registry_prompt;

    public static String ConfigureUDDIWizardPage_load_uddi_error;

    // initialize resource bundle  
    static 
    {  
        // Runs in the static initializer so every field is set before any code reads one; keys are
        // matched to fields by exact name.
        NLS.initializeMessages(BUNDLE_NAME, OerIntegrationMessages.class);  
    }  
    
}
