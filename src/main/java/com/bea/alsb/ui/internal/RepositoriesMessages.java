/*
 * Holds the user-visible text for the repository wizards and dialogs as public static String
 * fields that Eclipse's NLS fills in once, during class initialization, from the properties bundle
 * named by BUNDLE_NAME. Each field is matched to the bundle key with exactly the same name, so
 * callers read a field directly and get the text for the current locale. Texts whose bundle value
 * carries {0}-style placeholders are passed with their argument strings to format, which fills
 * them in through MessageFormat. Reading any field or calling format first runs the static
 * initializer, so the fields are loaded before their first use.
 */
package com.bea.alsb.ui.internal;

import java.text.MessageFormat;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings.
 * 
 * All strings that are to be displayed in UI should be placed in this file. For
 * internal/exceptional strings, use String literals.
 * 
 * For simplicity, all strings are created as public static to facilitate access
 * from other packages.
 * 
 */
public class RepositoriesMessages extends NLS {
	/**
	 * Base name of the bundle, resolved through the class loader as
	 * RepositoriesMessages.properties, plus locale variants with suffixes such as _de, in this
	 * package; changing it without moving the file leaves every field below without its text.
	 */
	private static final String BUNDLE_NAME = "com.bea.alsb.ui.internal.RepositoriesMessages"; //$NON-NLS-1$

	/**
	 * Field names are the bundle keys: NLS assigns each public static field by reflection from the
	 * key spelled the same way, so renaming a field needs the same rename in the properties file.
	 * The fields must stay non-final and static for that assignment to work.
	 */
	public static String Wizard_Error_Dialog_title;
	public static String Wizard_Error_Dialog_interrupted;

    public static String Label_container;
    public static String Label_browse;


    /**
     * A key missing from the bundle does not leave its field null: NLS logs the missing key and
     * stores a placeholder message naming it, so a typo shows up as odd text in the UI rather than
     * as an exception.
     */
    public static String Resource_Info_resource_header;
    public static String Resource_Info_operation_header;
    public static String Resource_Info_operation_create;
    public static String Resource_Info_operation_update;
    public static String Resource_Info_operation_delete;
    public static String Resource_Info_operation_container_delete;
    public static String Resource_Info_operation_container_deletes;
    public static String Resource_Info_operation_container_updates;


	public static String Error_repository_creation;
	public static String Error_Dialog_details;
	
	public static String Error_Dialog_import_errors;
	public static String Error_Dialog_update_errors;
	public static String Error_Dialog_customization_failed;
	public static String Error_Dialog_activation_conflicts;
	public static String Error_Dialog_activation_failed;

	public static String Bulk_location_group_name;
	public static String Bulk_source_group_name;
	public static String Bulk_resources_group_name;

	public static String Bulk_status_select_location;
	
	

    public static String Url_wizard_title;
    public static String Url_page1_title;
    public static String Url_page1_description;
    public static String Url_page1_url_label;
    public static String Url_page1_resource_name_label;
    public static String Url_page1_resource_type_label;
    /**
     * Error texts are plain fields like the others; only the bundle decides whether one holds
     * {0}-style placeholders, and only those need to go through format before display.
     */
    public static String Url_page1_error_empty_url;
    public static String Url_page1_error_invalid_url;
    public static String Url_page1_error_relative_url;
    public static String Url_page1_error_empty_resource_name;
    public static String Url_page1_error_invalid_resource_name;
    public static String Url_page2_title;
    public static String Url_page2_description;
    public static String Url_page2_viewer_url_header;

    public static String Url_Error_Dialog_message;
    public static String UrlContextWizardPage_browse_btn_label;
    public static String UrlContextWizardPage_browse_btn_tooltip;
    public static String UrlContextWizardPage_url_file_select_title;

    
    public static String Zip_wizard_title;
    public static String Zip_page1_title;
    public static String Zip_page1_description;
    public static String Zip_page1_zip_label;
    public static String Zip_page1_browse_dialog_title;
    public static String Zip_page1_error_empty_filename;
    public static String Zip_page2_title;
    public static String Zip_page2_description;
    public static String Zip_page2_viewer_filename_header;
    public static String Zip_Error_Dialog_message;

    
    public static String ConfigJar_include_dependencies;
    public static String ConfigJar_select_all;
    public static String ConfigJar_deselect_all;
    public static String ConfigJar_expand_all;
    public static String ConfigJar_collapse_all;

    
    public static String ConfigJar_Import_wizard_title;
    public static String ConfigJar_Import_page1_title;
    public static String ConfigJar_Import_page1_description;
    public static String ConfigJar_Import_page1_location_group_name;
    public static String ConfigJar_Import_page1_source_group_name;
    public static String ConfigJar_Import_page1_jar_label;
    public static String ConfigJar_Import_page1_browse_dialog_title;
    public static String ConfigJar_Import_page1_error_empty_filename;
    public static String ConfigJar_Import_page2_title;
    public static String ConfigJar_Import_page2_description;
    public static String ConfigJar_Import_page2_resources_group;
    public static String ConfigJar_Import_page2_passphrase_group;
    public static String ConfigJar_Import_page2_preserve_settings_group;
    public static String ConfigJar_Import_page2_error_empty_resources;
    public static String ConfigJar_Import_page2_error_empty_passphrase;
    public static String ConfigJar_Import_page2_error_invalid_project;
    public static String ConfigJar_Import_page2_error_invalid_project2;
    public static String ConfigJar_Import_Error_Dialog_message_failed;
    public static String ConfigJar_Import_Error_Dialog_message_partial;
    public static String ConfigJar_Import_Error_Dialog_message_partial2;

    public static String ConfigJar_Export_level_label;
    public static String ConfigJar_Export_level_project_label;
    public static String ConfigJar_Export_level_resource_label;
    
    
    public static String ConfigJar_Server_Export_wizard_title;
    public static String ConfigJar_Server_Export_page1_title;
    public static String ConfigJar_Server_Export_page1_description;
    public static String ConfigJar_Server_Export_page1_resources_group;
    public static String ConfigJar_Server_Export_page1_server_group;
    public static String ConfigJar_Server_Export_page1_server_label;
    public static String ConfigJar_Server_Export_page1_session_label;
    public static String ConfigJar_Server_Export_page1_startserver_label;
    public static String ConfigJar_Server_Export_page1_serverstate_started_suffix;
    public static String ConfigJar_Server_Export_page1_serverstate_stopped_suffix;
    public static String ConfigJar_Server_Export_page1_error_empty_resources;
    public static String ConfigJar_Server_Export_page1_error_empty_server;
    public static String ConfigJar_Server_Export_page1_error_stopped_server;
    public static String ConfigJar_Server_Export_page1_error_stopped_remote_server;
    public static String ConfigJar_Server_Export_page1_error_empty_session;
    public static String ConfigJar_Server_Export_page1_error_invalid_session;
    public static String ConfigJar_Server_Export_page2_title;
    public static String ConfigJar_Server_Export_page2_description;
    public static String ConfigJar_Server_Export_page2_resources_group;
    public static String ConfigJar_Server_Export_page2_preserve_settings_group;
    public static String ConfigJar_Server_Export_page2_customization_settings_group;
    public static String ConfigJar_Server_Export_page2_activation_group;
    public static String ConfigJar_Server_Export_page2_error_empty_resources;
    public static String ConfigJar_Server_Export_page2_defaultSessionName;
    public static String ConfigJar_Server_Export_page2_defaultActivationDescription;

    public static String ConfigJar_Server_Export_Error_Dialog_message;
    

    public static String ConfigJar_Jar_Export_wizard_title;
    public static String ConfigJar_Jar_Export_wizard_question_title;
    public static String ConfigJar_Jar_Export_wizard_overwrite_jar;
    public static String ConfigJar_Jar_Export_page1_title;
    public static String ConfigJar_Jar_Export_page1_description;
    public static String ConfigJar_Jar_Export_page1_resources_group;
    public static String ConfigJar_Jar_Export_page1_jar_group;
    public static String ConfigJar_Jar_Export_page1_jar_label;
    public static String ConfigJar_Jar_Export_page1_jar_browse_dialog_title;
    public static String ConfigJar_Jar_Export_page1_error_empty_resources;
    public static String ConfigJar_Jar_Export_page1_error_empty_jarname;

    
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, RepositoriesMessages.class);
	}

	/**
	 * A helper routine to format the message. It is a wrapper on
	 * {@link MessageFormat}'s {@link MessageFormat#format(String, Object[])}
	 * method, which takes plain strings.
	 * 
	 * @param pattern
	 *            Input format
	 * @param arguments
	 *            Arguments to be passed to format string. Currently sting is
	 *            assumed, however this can be changed if need be.
	 * 
	 * @return A formatted string.
	 */

	public static String format(String pattern, String... arguments) {
		// The cast to Object[] hands the String array to MessageFormat as its whole argument list
		// rather than as one argument, so format("Moved {0} to {1}", "a.xq", "proj") yields "Moved
		// a.xq to proj". A placeholder with no matching argument, such as {2} in that call, is
		// left in the output unchanged. A single quote in the pattern starts quoted text, so an
		// apostrophe in a bundle value must be written as two quotes.
		return MessageFormat.format(pattern, (Object[]) arguments);
	}
}
