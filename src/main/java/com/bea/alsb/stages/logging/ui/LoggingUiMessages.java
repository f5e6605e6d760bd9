/*
 * Holds the localized UI strings for the logging, alert and report stage editors as public static
 * fields that Eclipse NLS fills from a properties bundle when the class is loaded. Other classes
 * read the fields directly, for example for the alert section's labels and severity names.
 */
package com.bea.alsb.stages.logging.ui;

import org.eclipse.osgi.util.NLS;

public class LoggingUiMessages extends NLS 
{
    /**
     * Base name of the properties bundle read at class load time; it must match the bundle's
     * package path and file name.
     */
    private static final String BUNDLE_NAME = "com.bea.alsb.stages.logging.ui.LoggingUiMessages";

    /**
     * Private because the class is only used through its static fields.
     */
    private LoggingUiMessages() {}
    
    /**
     * Each field name is looked up in the bundle as a key, spelled exactly as written, so renaming
     * a field needs the same change to its key.
     */
    public static String ReportSection_search_keys_label;
    public static String ReportSection_expression_label;
    public static String ReportSection_xpath_label;
    public static String ReportSection_in_variable_label;
    public static String ReportSection_key_name_column_header;
    public static String ReportSection_key_value_column_header;
    public static String ReportSection_add_key_button;
    public static String ReportSection_name_label;
    public static String ReportSection_options_column_header;
    public static String LoggingType_label;
    public static String LoggingType_mnemonic;
    public static String BROWSE;
    public static String AlertType_label;
    public static String AlertType_mnemonic;
    public static String ResourceDialog_General_title;
    public static String AlertSection_expression_label;
    public static String AlertSection_summary_label;
    public static String AlertSection_severity_label;
    public static String AlertSection_normal_severity_label;
    public static String AlertSection_warning_severity_label;
    public static String AlertSection_minor_severity_label;
    public static String AlertSection_major_severity_label;
    public static String AlertSection_critical_severity_label;
    public static String AlertSection_fatal_severity_label;
    public static String ReportType_label;
    public static String ReportType_mnemonic;
    public static String LogSection_waning_severity_label;
    public static String LogSection_expression_label;
    public static String LogSection_debug_severity_label;
    public static String LogSection_error_severity_label;
    public static String LogSection_info_severity_label;
    public static String LogSection_severity_label;
    public static String LogSection_annotation_label;
    public static String AlertSection_destination_label;
    
	static {
		// Runs once, when the class is first used, before any field is read, and assigns each
		// field from its matching bundle entry.
		NLS.initializeMessages(BUNDLE_NAME, LoggingUiMessages.class);
	}
}
