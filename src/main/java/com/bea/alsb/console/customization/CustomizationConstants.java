/*
 * Holds the string keys that the customization pages share for request parameters, form names and
 * result outcomes, so every place that reads or writes a value uses one literal.
 */
package com.bea.alsb.console.customization;

public class CustomizationConstants {
	
    /**
     * Outcome names; any comparison against them matches only these exact lowercase strings.
     */
    public static final String SUCCESS = "success";
    public static final String ERROR = "error";
    
    public static final String PARAM_FIND_STRING = "findString";
    public static final String PARAM_FIND_ENV_TYPE = "findEnvType";
    public static final String PARAM_REPLACE_STRING = "replaceString";
    public static final String PARAM_SESSION_SPECIFIC = "sessionSpecific";    
    public static final String PARAM_LOCATION = "location";    
    public static final String PARAM_FIND = "find";
    public static final String PARAM_REPLACE_ALL = "replaceAll";   
    public static final String PARAM_ENV_TYPE = "envValueType";   
    public static final String PARAM_ENV_VALUE = "value";   
    public static final String PARAM_NUM_REPLACED = "numReplaced";   
    public static final String PARAM_FIND_PERFORMED = "findperformed";   
    public static final String PARAM_CUSTOMIZATION_LIST = "customization_list";   
    public static final String PARAM_EXECUTE = "execute";   
    public static final String PARAM_SELECT_CUSTOMIZATION_FILE_FORM = "SelectCustomizationFileForm";
    public static final String PARAM_CUSTOMIZATION_FILE_INFO = "customizationFileInfo";    
    /**
     * The value is matched as an exact string, so it must stay identical wherever this key is read
     * or written.
     */
    public static final String PARAM_FILTER_CUSTOMIZATIONS = "filter_cusotmizations";
    
    
    /**
     * Holds a file name with an .xml extension, not a parameter key like the entries above.
     */
    public static final String ATTR_CUSTOMIZATION_FILE_NAME = "ALSBCustomizationFile.xml";

    public static final String PARAM_FIND_AND_REPLACE_FORM = "FindAndReplaceForm";

}
