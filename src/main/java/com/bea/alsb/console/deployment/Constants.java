/*
 * Holds the string keys used by the import and export pages: page results, forward names, session
 * and request attribute names, form names and property values. Extends the shared console
 * Constants, so inherited constants are reachable through this class as well.
 */
package com.bea.alsb.console.deployment;

public class Constants extends com.bea.alsb.console.support.Constants {
    
    // pages
    public static final String SUCCESS = "success";
    public static final String ERROR = "error";
    public static final String FINISH = "finish";
    
    // forwards
    public static final String FORWARD_VIEW_IMPORT_REPOSITORY = "viewimportrepository";
    public static final String FORWARD_VIEW_EXPORT_REPOSITORY = "viewexportrepository";
    public static final String FORWARD_ENTER_EXPORT_PASSPHRASE = "enterExportPassphrase";
    public static final String FORWARD_ENTER_IMPORT_PASSPHRASE = "enterImportPassphrase";
    public static final String FORWARD_IMPORT_ANOTHER = "importAnother";
    public static final String FORWARD_PREVIOUS = "previous";
    public static final String FORWARD_CANCEL = "cancel";
    public static final String FORWARD_CREATE_IMPORT = "createimportrepository";
    public static final String FORWARD_VIEW_REFS = "viewrefs";
    
    // constants
    public static final String ATTR_DONE = "done";
    public static final String ATTR_CONFIG_JAR = "sbconfig.jar";
    
    public static final String IMPORT = "import";
    public static final String EXPORT = "export";
    
    // request parameters and attributes
    public static final String PARAM_EXPORT_DATA = "exportData";
    public static final String PARAM_EXPORT_FILENAME = "exportFilename";
    public static final String PARAM_RESULT = "result";
    public static final String PARAM_WAIT = "WAIT";
    public static final String PARAM_IMPORT_INFO = "importInfo";
    public static final String PARAM_EXPORT_INFO = "exportInfo";
    public static final String PARAM_EXPORT_WITH_PROTECTION = "exportWithProtection";
    public static final String PARAM_PASSPHRASE = "passphrase";
    public static final String PARAM_CONFIRM_PASSPHRASE = "confirmPassphrase";
    /**
     * PARAM_ACTION_PREVIOUS and PARAM_IMPORT_ANOTHER hold the same strings as FORWARD_PREVIOUS and
     * FORWARD_IMPORT_ANOTHER, so one value serves as both a parameter name and a forward name.
     */
    public static final String PARAM_ACTION_PREVIOUS = "previous";
    public static final String PARAM_IMPORT_ANOTHER = "importAnother";
    public static final String PARAM_EXPORT_WHAT = "exportWhat";

    public static final String FORM_PASSPHRASE = "passphraseForm";
    
    /**
     * These are held as the strings "0" and "1", not as numbers, so comparisons must use string
     * equality.
     */
    public static final String PROP_EXPORT_RESOURCES = "0";
    public static final String PROP_EXPORT_PROJECTS = "1";

    public static final String ADVANCEDSETTINGS_ID = "advancedSettingId";
    /**
     * The default toggle state is the string "false", not a boolean value.
     */
    public static final String ADVANCEDSETTINGS_TOGGLE_DEFAULT_STATE = "false";
 
}
