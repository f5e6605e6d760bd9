/*
 * Declares the localized strings used by the preference pages and the extension dialog. When the
 * class loads, the static initializer has NLS fill each public static String field from the bundle
 * named BUNDLE_NAME, matching each property key to a field name. A field whose name doesn't match
 * a key doesn't get that key's text, so renaming one means renaming the key too.
 */
package com.bea.alsb.ui.preferences;

import org.eclipse.osgi.util.NLS;

public class UIPreferencesMessages extends NLS
{
    /**
     * Base name of the properties bundle, resolved on the classpath together with its locale
     * variants.
     */
    private final static String BUNDLE_NAME = "com.bea.alsb.ui.preferences.UIPreferencesMessages";
    
    public static String GeneralPreferencePage_desc; //$NON-NLS

    public static String ResourceTypeAssociationsPreferencePage_description; //$NON-NLS
	
    public static String ResourceTypeAssociationsPreferencePage_resource_types_label; //$NON-NLS

	public static String ResourceTypeAssociationsPreferencePage_file_extensions_label; //$NON-NLS

	public static String ResourceTypeAssociationsPreferencePage_add_button_text; //$NON-NLS

	public static String ResourceTypeAssociationsPreferencePage_remove_button_text; //$NON-NLS
	
	public static String ResourceTypeAssociationsPreferencePage_job_desc; //$NON-NLS
   
	public static String ResourceTypeExtensionDialog_shell_title; //$NON-NLS
	
    public static String ResourceTypeExtensionDialog_new_file_type_title; //$NON-NLS
	   
    public static String ResourceTypeExtensionDialog_new_file_type_msg; //$NON-NLS

	public static String ResourceTypeExtensionDialog_extension_label; //$NON-NLS
	
    public static String ResourceTypeExtensionDialog_invalid_chars_error_msg; //$NON-NLS
    
    public static String ResourceTypeExtensionDialog_duplciate_extension_error_msg; //$NON-NLS

    static {
        // Assigns the bundle's text to the fields once, when the class is first loaded.
        NLS.initializeMessages(BUNDLE_NAME, UIPreferencesMessages.class);
    }

    /**
     * Private so the class is never instantiated; all access is through the static fields.
     */
    private UIPreferencesMessages() {}
}
