/*
 * Holds the fixed strings that console code shares as request parameter names, form and session
 * attribute keys, action-override query fragments and a few plain values, grouped by console area
 * under divider comments. The class has only public static final fields and one nested enum, with
 * no methods, so it keeps no state and needs no order of calls. Every String field is a
 * compile-time constant, which Java copies into each class that reads it, so after changing a
 * value those classes must be rebuilt too. Several keys differ only in letter case or hold the
 * same text, and Java string comparison is case-sensitive, so compare values, not field names,
 * before reusing one.
 */
package com.bea.alsb.console.common.support;

/**
 * This class contains the list of all request parameters that are used in the console.
 */
public final class ParamId {
    /**
     * This Id is used as id for HTML FORMs
     */
    public static final String FORM_ID                      = "theform";
    
    /**
     * Names an attribute rather than a request parameter; its value "actionform" differs from
     * FORM_ID's "theform", so both can sit in one map without overwriting each other.
     */
    public static final String ATTR_ACTION_FORM             = "actionform";
    public static final String SEARCH_FORM_ID               = "searchform";
    /**
     * The value keeps its mixed case; a lookup with an all-lowercase spelling would miss it, since
     * Java string equality and hash-based maps are case-sensitive.
     */
    public static final String ATTR_TRANSPORT_SPECIFIC_DYNA_FORM = "TransportSpecificDynaActionForm";
    /**
     * A two-letter key; RETURN_URL ("ru"), PARAM_RETURN_TO_URL ("returntourl") and SEARCH_URL
     * ("srurl") are three separate keys, so a value stored under one is not found under the
     * others.
     */
    public static final String RETURN_URL                   = "ru";    
    /**
     * This parameter is used to hold the object list on a form
     */
    public static final String OBJECT_LIST                  = "objectlist";
    
    /**
     * This parameter is used to hold the particular  object instance on a form
     */
    public static final String OBJECT                       = "object";
    
    /**
     * This parameter is used to hold a ws policy object
     */
    public static final String WS_POLICY_OBJECT             = "ws_policy_object";

    /**
     * This parameter is used to hold the id of the object
     */
    public static final String ID                           = "id";

    /**
     * used for imports
     */
    public static final String FILE                         = "file";

    /**
     * This parameter holds a status message
     */
    public static final String STATUS_MESSAGE               = "statusmessage";

    /**
     * This parameter holds a collection of status messages
     */
    public static final String STATUS_MESSAGES              = "statusmessages";
    public static final String ACTION_CONTEXT               = "actioncontext";

    public static final String IS_NEW                       = "isnew";
    public static final String COMMAND                      = "command";
    /**
     * Camel case, unlike the all-lowercase keys around it; "stageid" would be a different key.
     */
    public static final String STAGE_ID = "stageId";
    public static final String RESOURCE_SEARCH_FILTER_ID = "resourceSearchFilterId";
    /**
     * Not a parameter name but the mailto URI scheme prefix, colon included; appending an e-mail
     * address to it gives a complete mailto link, so no extra separator is needed.
     */
    public static final String MAIL_TO                      = "mailto:";

    public static final String CACHED_WSDL_POLICIES         = "cached_wsdl_policies";

    //////////////////////////////////////////////////////////////////////////
    // Search Params ////////////////////////////////////
    /**
     * Search param - name of object
     */
    public static final String SEARCH_NAME                   = "srname";
    /**
     * Shares the "sr" prefix of the search keys in this block, which keeps it apart from similar
     * keys elsewhere, such as PARAM_FULL_NAME_PATH ("fullNamePath").
     */
    public static final String SEARCH_PATH                   = "srpath";
    /**
     * Filter param - name of project
     */
    public static final String FILTER_NAME                  = "frname";
    /**
     * Holds the same text "filterby" as FILTER_BY further down; the two are separate literals, so
     * today they name one key, and changing only one of them would split it into two.
     */
    public static final String FILTER_BY_PARAM              = "filterby";
    /**
     * Search param - type of object
     */
    public static final String SEARCH_TYPE                  = "srtype";
    /**
     * Search param - namespace of service/service def
     */    
    public static final String SEARCH_NAMESPACE             = "srnamespace";    
    
    public static final String SEARCH_VIEWALL               = "srviewall";
    public static final String SEARCH_FILTER                = "srfilter";
    /**
     * Unlike its neighbours, the value carries no "sr" prefix: the key is exactly "view_type".
     */
    public static final String SEARCH_AGGREGATE             = "view_type";    
    public static final String SEARCH_URL                   = "srurl";
    /**
     * Search param - WSDL category
     */
    public static final String SEARCH_CATEGORY              = "srcategory";
    /**
     * Search command
     */
    public static final String SEARCH                       = "search";
    /**
     * Search param - selected objects of search result
     */
    public static final String SELECT                       = "select";
    /**
     * Search param - a request to refresh search param
     */
    public static final String REFRESH                      =  "refresh";
    
    /**
     * This parameter is the name of the session attribute that is used to
     * record the user's object search filter preferences
     */
    public static final String OBJECT_SEARCH_FILTER         = "OBJECT_SEARCH_FILTER";
    
    /**
     * These six filter keys are camel-case words such as "hasAlerts"; SEARCH_FILTER_SERVICE_TYPE
     * ("serviceType") is a different key from SERVICE_TYPE ("servicetypeid").
     */
    public static final String SEARCH_FILTER_HAS_ALERTS     = "hasAlerts";
    public static final String SEARCH_FILTER_HAS_MESSAGES   = "hasMessages";
    public static final String SEARCH_FILTER_HAS_ERRORS     = "hasErrors";
    public static final String SEARCH_FILTER_HAS_OFFLINE_URIS = "hasOfflineURIs";
    public static final String SEARCH_FILTER_INVOKED_BY     = "invokedBy";
    public static final String SEARCH_FILTER_SERVICE_TYPE   = "serviceType";
    ////////////////////////////////////////////////////////////////////////

    public static final String POLICY_ID = "policyid";
    /**
     * All lowercase; RULE_SERVICE_NAME below is "serviceName", which differs only in case and is
     * therefore a different key for equals and map lookups.
     */
    public static final String SERVICE_NAME = "servicename";

    ////////////////////////////////////////////////////////////////////////
    // Alert Rule Management
    public static final String ALERT_RULE_NAME = "alertrulename";
    /**
     * The rule keys from here to LOGGING_SEVERITY are camel case, while ALERT_RULE_NAME above is
     * "alertrulename", a separate key from this one's "ruleName".
     */
    public static final String RULE_NAME = "ruleName";
    public static final String RULE_SERVICE_NAME = "serviceName";
    public static final String RULE_DESCRIPTION = "ruleDesc";
    public static final String RULE_EXPIRATION_DATE = "ruleExpirationDate";
    public static final String RULE_START_TIME = "ruleStartTime";
    /**
     * Each of the two time keys has a partner with the same stem plus "AmPm", so a start or end
     * time is spread over two separate keys.
     */
    public static final String RULE_START_TIME_AM_PM = "ruleStartTimeAmPm";
    public static final String RULE_END_TIME = "ruleEndTime";
    public static final String RULE_END_TIME_AM_PM = "ruleEndTimeAmPm";
    public static final String RULE_ENABLED = "ruleEnabled";
    public static final String RULE_ALERT_FREQUENCY = "ruleAlertFrequency";
    public static final String RULE_ALERT_SEVERITY = "ruleAlertSeverity";
    /**
     * The field name carries the RULE_ prefix but the value does not, unlike the "rule"-prefixed
     * values just above it.
     */
    public static final String RULE_STOP_PROCESSING = "stopProcessing";
    public static final String LOGGING_SEVERITY = "loggingSeverity";

    /**
     * The five condition keys are short generic words; the field ending EVALUATE_ON_ALL_SERVERS
     * maps to just "evaluate", so search by value when tracing where it is read.
     */
    public static final String CONDITION_EXPRESSION_FUNCTION      = "function";
    public static final String CONDITION_EXPRESSION_STATNAME      = "statname";
    public static final String CONDITION_EXPRESSION_OPERATOR      = "operator";
    public static final String CONDITION_EXPRESSION_STATVALUE     = "statvalue";
    public static final String CONDITION_EXPRESSION_EVALUATE_ON_ALL_SERVERS = "evaluate";

    /**
     * Lowercase "and" and "or"; an exact, case-sensitive comparison against these will not match
     * "AND" or "OR".
     */
    public static final String CONNECTOR_AND = "and";
    public static final String CONNECTOR_OR = "or";
    ////////////////////////////////////////////////////////////////////////
    // Provider Management
    /**
     * Param name create a new provider
     */
    public static final String PROVIDER_NAME                = "providername";
    /**
     * The value has a "cm" prefix that the field name lacks, so the key to look for is "cmtaskid".
     */
    public static final String TASK_ID                      = "cmtaskid";
    ////////////////////////////////////////////////////////////////////////
    
    public static final String SERVER                       = "server";
    
    
    
    ////////////////////////////////////////////////////////////////////////
    // Reset Statistic
    /**
     * Parameter to tell to the listener to reset the stats for a particular
     * server/serviceDef/service
     */    
    public static final String RESET_STATISTIC              = "resetStatistics";
    /**
     * Parameter to tell to the listener to reset the stats for whole domain
     */
    public static final String RESET_ALL_STATISTICS         = "resetAllStatistics";
    ////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////
    //Ref specific Names
    /**
     * Used in message converters for repository names
     */
    public static final String REP_NAME                     = "repname";
    
    /**
     * Used in message converters for repository names
     */
    public static final String REF                          = "ref";
    
    /**
     * Used in message converters for repository names
     */
    public static final String REFS                         = "refs";    
    
    /**
     * Used in message converters
     */
    public static final String NAME                       = "name";
    //Ref specific Names
    //////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // Import/Export ID's

    /**
     * For the project Name
     */
    public static final String PROJECT_NAME               = "projectname";

    /**
     * For storing the export items
     */
    public static final String EXPORT_ITEMS               = "exportitems";

    /**
     * For storing the import items
     */
    public static final String IMPORT_ITEMS               = "importitems";

    /**
     * Whether we are including the dependencies or not
     */
    public static final String INCLUDE_DEPENDENCIES       = "includedependencies";
    
    /**
     * Whether we are preserving the environment vars or not
     */
    public static final String PRESERVE_ENV_VARS          = "preserveenvvar";

    /**
     * Whether we are preserving the operational values or not
     */
    public static final String PRESERVE_OPERATIONAL_VALUES = "preserveOperationalValues";

    /**
     * Whether we are preserving the security and policy configuration or not
     */
    public static final String PRESERVE_SECURITY_AND_POLICY_CONFIG = "preserveSecurityAndPolicy";

    /**
     * Whether we are preserving the credentials or not
     */
    public static final String PRESERVE_CREDENTIALS = "preserveCredentials";

    /**
     * Whether we are preserving the access control policies or not
     */
    public static final String PRESERVE_ACCESS_CONTROL_POLICIES = "preserveACLs";

    // Import/Export ID's
    ////////////////////////////////////////////////////////////////////////
    
    ////////////////////////////////////////////////////////////////////////
    // DEFS for message Reporting
    public static final String REP_LIST_ALL_URL             = "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/viewMessages";
    /**
     * Each REP_*_URL value is a whole name=value pair whose name is "_actionOverride" and whose
     * value is a slash-separated path, so it is appended to a query string as it stands rather
     * than used as a parameter name.
     */
    public static final String REP_VIEW_MESSAGE_URL         = "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/viewMessage";
    public static final String REP_FILTER_MESSAGES_URL      = "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/filterMessages";
    /**
     * Holds exactly the same text as REP_FILTER_MESSAGES_URL, so a URL built from either constant
     * is identical and comparing against one is the same as comparing against the other.
     */
    public static final String REP_SEARCH_URL               = "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/filterMessages";
    public static final String REP_TOGGLE_URL               = "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/toggleFilter";
    public static final String REP_SORT_URL                 = "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/sortMessages";
    public static final String REP_PURGE_URL                = "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/purge";
    public static final String REP_PURGE_MSG_URL            = "_actionOverride=/com/bea/alsb/console/reporting/jmsprovider/purgeMessage";
    /**
     * "messageInfos" and "messageInfo" differ only by the trailing "s"; REP_FORM_GUID below is
     * "messageId", not a key containing "guid".
     */
    public static final String REP_FORM_MSG_INFO_ARRAY      = "messageInfos";
    public static final String REP_FORM_MSG_INFO            = "messageInfo";
    public static final String REP_FORM_GUID                = "messageId";
    /**
     * Same text as RADIO further down; the two are separate literals naming the same key
     * "radiolabel".
     */
    public static final String REP_FORM_RADIOLABEL          = "radiolabel";
    /**
     * The twelve date keys follow one pattern: the stem "startdate" or "enddate", then one of two
     * fixed middle parts, then a field word; the stems equal START_DATE and END_DATE, but every
     * key spells them out, so renaming a stem means editing each key.
     */
    public static final String REP_FORM_STARTDATE_MONTH     = "startdate_xsfx__ilmonth";
    public static final String REP_FORM_STARTDATE_DAY       = "startdate_xsfx__ilday";
    public static final String REP_FORM_STARTDATE_YEAR      = "startdate_xsfx__ilyear";
    public static final String REP_FORM_STARTDATE_HOUR      = "startdate_xsfx__jkhour";
    public static final String REP_FORM_STARTDATE_MIN       = "startdate_xsfx__jkmin";
    public static final String REP_FORM_STARTDATE_AMPM      = "startdate_xsfx__jkampm";
    public static final String REP_FORM_ENDDATE_MONTH       = "enddate_xsfx__ilmonth";
    public static final String REP_FORM_ENDDATE_DAY         = "enddate_xsfx__ilday";
    public static final String REP_FORM_ENDDATE_YEAR        = "enddate_xsfx__ilyear";
    public static final String REP_FORM_ENDDATE_HOUR        = "enddate_xsfx__jkhour";
    public static final String REP_FORM_ENDDATE_MIN         = "enddate_xsfx__jkmin";
    public static final String REP_FORM_ENDDATE_AMPM        = "enddate_xsfx__jkampm";
    /**
     * The three duration keys begin with "rangedays", the same text as RANGE_DAYS, but their
     * middle part differs from the one the date keys use, so the patterns are not interchangeable.
     */
    public static final String REP_FORM_DURATION_DAYS       = "rangedays_xsfx_x_days";
    public static final String REP_FORM_DURATION_HOURS      = "rangedays_xsfx_x_hours";
    public static final String REP_FORM_DURATION_MINS       = "rangedays_xsfx_x_mins"; 
    /**
     * Camel case "purgeForm", unlike REP_PURGE_URL and REP_PURGE_MSG_URL, which are full
     * action-override pairs rather than names.
     */
    public static final String REP_FORM_PURGE               = "purgeForm";

    /**
     * A plain value in upper case with hyphens, compared as exact text; it follows none of the key
     * patterns around it.
     */
    public static final String NO_OPT_GROUP_CONSTANT        = "NO-OPT-GROUP";

    /**
     * The error keys here are camel case or single words, distinct from STATUS_MESSAGE and
     * STATUS_MESSAGES, which use the lowercase "statusmessage" and "statusmessages".
     */
    public static final String ERROR_MESSAGE                = "errorMessage";
    
    public static final String ERROR_LIST                   = "errorList";
    
    public static final String ERROR_DETAILS                = "errorDetails";
    
    public static final String EXCEPTION                    = "exception";    
    // DEFS for message Reporting
    ////////////////////////////////////////////////////////////////////////


    //////////////////////////////////////////////////////////////////////////
    //Parameter vars
    public static final String PAGE_NUMBER                  = "pg";
    /**
     * Like PAGE_NUMBER ("pg"), several keys in this block are abbreviations ("vrslt", "origuri",
     * "fllw", "sstr"); the exact short forms are what must appear in a request.
     */
    public static final String VLD_RESULT                   = "vrslt";
    public static final String SUBMIT                       = "submit";
    public static final String ORIGINAL_URI                 = "origuri";
    public static final String ORIGINAL_FULL_REQUEST        = "origfullreq";
    public static final String FOLLOWUP_URL                 = "fllw";
    public static final String SEARCH_STRING                = "sstr";
    /**
     * The keys from REMOVE to FINISH are plain lowercase words; DELETE is "delete" while
     * CRED_REMOVE further down is "Delete", and those do not match under case-sensitive
     * comparison.
     */
    public static final String REMOVE                       = "remove";
    public static final String CANCEL                       = "cancel";
    public static final String ADD                          = "add";
    public static final String DELETE                       = "delete";
    public static final String UPDATE                       = "update";
    public static final String COMPLETE                     = "complete";
    public static final String NEXT                         = "next";
    public static final String BACK                         = "back";
    public static final String FINISH                       = "finish";
    public static final String LANGUAGE_CODE                = "langcode";
    /**
     * "cachelang" and LANGUAGE_CODE's "langcode" are different keys even though both field names
     * mention a language code.
     */
    public static final String CACHED_LANGUAGE_CODE         = "cachelang";
    public static final String PARAM_SAVE_CHANGES           = "save_changes";
    //Parameter vars
    //////////////////////////////////////////////////////////////////////////


    //////////////////////////////////////////////////////////////////////////
    //DataTable Parameter Vars
    public static final String LIST                         = "list";
    /**
     * Sorting is carried by two short keys, "sortcol" and "sortord"; neither matches
     * SORT_LINK_URL's "sortLinkUrl" or the refresh keys below.
     */
    public static final String SORT_COLUMN                  = "sortcol";
    public static final String SORT_ORDER                   = "sortord";
    public static final String MODULE_LIST                  = "modules";
    public static final String SORT_LINK_URL                = "sortLinkUrl";
    /**
     * "refreshSort" and "refreshSortInfo" share a stem but are separate keys, and neither equals
     * REFRESH ("refresh") from the search block.
     */
    public static final String REFRESH_SORT                 = "refreshSort";
    public static final String REFRESH_SORT_INFO            = "refreshSortInfo";
    //DataTable Parameter Vars
    //////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////
    //Login Page
    public static final String CONSOLE_LOGIN_FORM           = "cloginform";
    /**
     * All login keys start with "c"; user name and password travel under "cusrname" and "cusrpwd".
     */
    public static final String CONSOLE_USER_NAME            = "cusrname";
    public static final String CONSOLE_USER_PASSWORD        = "cusrpwd";
    //Login Page
    //////////////////////////////////////////////////////////////////////////
    
    
    //////////////////////////////////////////////////////////////////////////
    //Change Center page
    public static final String CHG_CTR_BUTTON_STATES        = "buttonStates";
    //////////////////////////////////////////////////////////////////////////
    
    
    //////////////////////////////////////////////////////////////////////////
    //Button pushed on a dialog - used to tell the json response if a button
    // on a dialog was pushed
    public static final String BUTTON_PUSHED                = "_button_pushed";
    //Button pushed on a dialog
    //////////////////////////////////////////////////////////////////////////
    
    //////////////////////////////////////////////////////////////////////////
    //Session variables
    public static final String PARAM_FULL_NAME_PATH		    = "fullNamePath";
    public static final String PARAM_PARENT_LOCATION	    = "parentLocation";
    /**
     * "numconflicts" is all lowercase while most keys in this session block use underscores or
     * camel case.
     */
    public static final String NUM_CONFLICTS                = "numconflicts";
    /**
     * FILTER_SEVERITY ("filter_severity"), ALERT_FILTER_SEVERITY ("alert_filter_severity") and
     * PARAM_FILTER_SEVERITY ("severity") are three distinct keys; pick by exact text.
     */
    public static final String FILTER_SEVERITY              = "filter_severity";
    public static final String FILTER_SERVER_NAME           = "filter_server_name";
    public static final String FILTER_CLUSTER_NAME          = "filter_cluster_name";
    /**
     * The field name omits SERVER but the value is "filter_server_state".
     */
    public static final String FILTER_STATE                 = "filter_server_state";
    public static final String FILTER_MACHINE_NAME          = "filter_machine_name";
    public static final String ALERT_FILTER_TIME            = "alert_filter_time";
    public static final String ALERT_FILTER_HOUR            = "alert_filter_hour";
    public static final String ALERT_FILTER_SEVERITY        = "alert_filter_severity";
    public static final String ALERT_FILTER_SERVICE         = "alert_filter_service";
    public static final String ALERT_FILTER_ALERT_NAME      = "alert_filter_name";
    public static final String ALERT_FILTER_MAX_RESULTS     = "alert_filter_max_results";
    /**
     * "alert_filter_rows_page" differs from ROWS_PER_PAGE ("rows_per_page") and MAXROWS_PER_PAGE
     * ("_rowsPerPage"); each table setting needs its own key.
     */
    public static final String ALERT_FILTER_ROWS_PER_PAGE   = "alert_filter_rows_page";
    /**
     * "deleteAlertId" is a different key from ALERT_DELETE's "alertDelete" further down.
     */
    public static final String PARAM_DELETE_ALERT_ID   = "deleteAlertId";
    public static final String PARAM_RETURN_TO_URL          = "returntourl";
    public static final String PARAM_RETURN_TO_BACK_TEXT    = "returntotext";
    public static final String RETURN_TO_LOCATION_VIEW_SMART_SEARCH = "viewSmartSearch";
    public static final String RETURN_TO_LOCATION_STACK   =  "returnToLocationStack";

    public static final String ALERT_ID  =  "alertId";
    public static final String ALERT_ANNOTATION  =  "annotation";
    public static final String ALERT_DELETE  =  "alertDelete";

   //Session variables
    //////////////////////////////////////////////////////////////////////////


    //////////////////////////////////////////////////////////////////////////
    //Filter parameters
    public static final String PARAM_FILTER_TYPE            = "filterType";
    public static final String PARAM_SECTION_KEY            = "sectionKey";
    public static final String PARAM_FILTER_SEVERITY        = "severity";
    public static final String PARAM_FILTER_SERVICE         = "service";
    /**
     * Both fields end in KEY but their values end in "Label": "severityLabel" and "serviceLabel".
     */
    public static final String PARAM_FILTER_SEVERITY_KEY    = "severityLabel";
    public static final String PARAM_FILTER_SERVICE_KEY     = "serviceLabel";
    //////////////////////////////////////////////////////////////////////////
    
    //////////////////////////////////////////////////////////////////////////
    //Calendar Popup Window Parameters
    public static final String PARAM_SVC_NAME               = "svcName";
    /**
     * The calendar popup's date and time fields share the "ip_" prefix; "ip_date", "ip_hour",
     * "ip_mins" and "ip_ampm" are each read separately.
     */
    public static final String PARAM_DATE                   = "ip_date";
    public static final String PARAM_HOUR                   = "ip_hour";
    public static final String PARAM_MINS                   = "ip_mins";
    public static final String PARAM_AMPM                   = "ip_ampm";
    /**
     * Same "radiolabel" text as REP_FORM_RADIOLABEL, so both fields name one key.
     */
    public static final String RADIO                        = "radiolabel";
    public static final String START_DATE                   = "startdate";
    public static final String END_DATE                     = "enddate";
    public static final String RANGE_DAYS                   = "rangedays";
    //Calendar Popup Window Parameters
        //////////////////////////////////////////////////////////////////////////

    public static final String SERVER_ACTIVATION_TIME       = "serveracttime";
    public static final String ALERTS_COLLECTION            = "alertcollection";
    public static final String REFRESH_INTERVAL             = "refreshInterval";
    public static final String ALERT_HISTORY_DURATION       = "alertHistoryDuration";

    //////////////////////////////////////////////////////////////////////////
    // Resource Mgmt Pages 
    public static final String MAPPING_ENTRY                = "entry";
    //Resource Mgmt Pages
    //////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////
    //Policy Stuff
    public static final String MAPPING_SUMMARY             = "summary";
    /**
     * Camel case "policyType", while POLICY_ID above is lowercase "policyid".
     */
    public static final String POLICY_TYPE                  = "policyType";
    //Policy Stuff

    //////////////////////////////////////////////////////////////////////////
    //Global Settings Stuff
    public static final String SUBMIT_GLOBAL_SETTINGS_URL   = "_actionOverride=/com/bea/alsb/console/monitoring/config/submitGlobalSettings";
    /**
     * Same "_actionOverride=path" form as the REP_*_URL values, so it too is appended to a query
     * string whole.
     */
    public static final String RESET_GLOBAL_SETTINGS_URL    = "_actionOverride=/com/bea/alsb/console/monitoring/config/resetGlobalSettings";
    // Global Settings Stuff end
    //////////////////////////////////////////////////////////////////////////

    public static final String CRED_ADD_NEW                  = "AddNew";
    /**
     * Both credential keys are capitalised ("AddNew", "Delete"); "Delete" is not equal to DELETE's
     * "delete" under case-sensitive comparison.
     */
    public static final String CRED_REMOVE                   = "Delete";

    public static final String SELMODULE                    = "selmodule";
    public static final String SELSUBMODULE                    = "selsubmodule";
    public static final String MODULETOGGLE                  = "moduletoggle";
	/**
	 * These hold values, not keys: the digit strings "0" and "1". They are Strings, so they must
	 * be compared with equals or parsed with Integer.parseInt to get 0 and 1.
	 */
	public static final String PORTLET_MINIMIZE 		    = "0";
	public static final String PORTLET_NORMAL				= "1";
	
	public static final String NORMAL_VALUE                = "normal";
    public static final String NAVIGATION_VALUE         = "navigation";

    /**
     * Same "filterby" text as FILTER_BY_PARAM; changing one literal without the other would make
     * them name different keys.
     */
    public static final String FILTER_BY              = "filterby";

    public static final String PAGE_HELPID              = "helpId";
    
    /**
     * These two values begin with an underscore, unlike most keys in the class.
     */
    public static final String AVAILABLE_LIST               = "_available";
    public static final String SELECTED_LIST                = "_selected";
    /* Filter specific params to request
     */
	public static final String FILTER_OPTION				= ".option";
	/**
	 * The four filter values start with a dot ("." plus a word), unlike the keys elsewhere;
	 * TBL_FILTER_NAME is ".name", not NAME's "name".
	 */
	public static final String FILTER_CRITERIA				= ".criteria";
	public static final String FILTER_PROPERTY              = ".property";
	public static final String FILTER_DEFAULT               = ".default";
	public static final String TBL_FILTER_NAME              = ".name";
	/**
	 * Both values start with an underscore; "_maxResultsPerPage" and "_rowsPerPage" are distinct
	 * from ROWS_PER_PAGE's "rows_per_page".
	 */
	public static final String MAXRESULT_PER_PAGE           = "_maxResultsPerPage";
	public static final String MAXROWS_PER_PAGE               = "_rowsPerPage"; 
	public static final String TABLE_PREF_APPLY             = "tableprefapply";
	public static final String TABLE_PREF_CANCEL            = "tableprefcancel";
	public static final String TABLE_PREF_RESET             = "tableprefreset";
	public static final String TABLE_PREF_RESTORE_DEFAULT   = "tableprefdefault";
	/**
	 * A fully qualified dotted name in the Struts html taglib package, not a short key like its
	 * neighbours.
	 */
	public static final String RESET_OPTION                 = "org.apache.struts.taglib.html.RESET";
	
	
	
	/**
	 * The field name ends in TYPE but the value is "servicetypeid", with an "id" suffix.
	 */
	public static final String SERVICE_TYPE                   = "servicetypeid";
	
	public static final String PARAM_DEFINITIONS_LIST         = "definitions_list";
	public static final String PARAM_CHILD_REQUIRED           = "childRequired";
	public static final String PARAM_ARCHIVE_METHOD_ACCESS    = "archiveMethodAccess";
	public static final String PARAM_SELECT_MULTIPLE          = "selectMultiple";
	public static final String PARAM_RETURN_PORTLET_LABEL     = "returnPageLabel";
	
	public static final String CUSTOM_WAIT_MESSAGE        = "custom_wait_message";
	
	/**
	 * The value is upper case with underscores, so it looks like a constant name but is matched as
	 * exact text.
	 */
	public static final String PARAM_PRESELECT_PAGE_DYNAMICALLY = "PRESELECT_PAGE_DYNAMICALLY";
	public static final String PARAM_NAME_TO_MATCH            = "name_to_match";
	
	public static final String PARAM_ADMIN_NAV_TREE_BEAN      ="adminNavTreeBean";
	public static final String PARAM_HEADER_CHECK_BOX_NAME      ="headerCheckBoxName";
	public static final String PARAM_HEADER_CHECK_BOX_FOLDERS_NAME = "headerCheckBoxFoldersName";
	public static final String PARAM_REFRESH_RESOURCE_DATA    = "refreshResourceData";
	
	/**
	 * The plain word "base", used as an identifier value, not as a parameter name.
	 */
	public static final String TREE_BASE_NODE_ID          = "base";
	
	public static final String PARAM_ALERT_VIEW_TYPE          = "alertViewTypeInDashBoard";
	/**
	 * Both refresh-time values repeat their own field names minus the PARAM_ prefix, in upper
	 * case.
	 */
	public static final String PARAM_DASHBOARD_REFRESH_TIME_FOR_SLA_ALERTS      = "DASHBOARD_REFRESH_TIME_FOR_SLA_ALERTS";
	public static final String PARAM_DASHBOARD_REFRESH_TIME_FOR_PIPELINE_ALERTS = "DASHBOARD_REFRESH_TIME_FOR_PIPELINE_ALERTS";
	public static final String DASHBOARD_CONFIG_FORM = "dashboardConfigForm";
	
	/**
	 * "target_table_id" differs from the field name TABLE_ID_PARAM_NAME, so search by value when
	 * tracing uses.
	 */
	public static final String TABLE_ID_PARAM_NAME  = "target_table_id";
	public static final String ROWS_PER_PAGE    = "rows_per_page";
	public static final String PARAM_SHOW_CUSTOMIZER = "show_customizer";
	public static final String PARAM_TABLE_ID_FOR_SHOW_CUSTOMIZER = "table_id_for_show_customizer";
	public static final String PARAM_RESPONSE_CONTENT_TYPE = "responseContentType";
	public static final String PARAM_DOMAIN_MONITORING_STATE = "domainMonitoringState";
	public static final String RESET_FILTER = "resetFilter";
	public static final String PARAM_LAST_VIEWED_ALERT_SUMMARY_TAB = "lastViewedAlertSummaryTab";
	
	//Click on the framework.table.tags that are set at the top of our tables
	//starts this action
	public static final String PARAM_TABLE_CUSTOMIZER = "table_customizer";
	
	public static final String PARAM_WLS_SERVER_EXTENSION_TITLE = "WLS_SERVER_EXTENSION_TITLE";
	public static final String PARAM_WLS_SERVER_EXTENSION_LOG_SUMMARY_TITLE = "WLS_SERVER_EXTENSION_LOG_SUMMARY_TITLE";
	
	public static final String PARAM_USER_PREFERENCES_MAP = "userPreferencesMap";
	public static final String PARAM_TOGGLE_STATE_MAP = "toggleStateMap";
	public static final String PARAM_AJAX_REQUEST_FOR = "ajaxReqFor";
	public static final String PARAM_AJAX_TOGGLE_DEFAULT_STATE = "ajaxToggleDefaultState";
	//These are for metadata composition
    public static final String AJAX_REQUEST_TOGGLE_METADATA = "ajaxReqToggleMetaData";
    /**
     * The AJAX_REQUEST_* values in this class all start with "ajaxReq", as PARAM_AJAX_REQUEST_FOR
     * ("ajaxReqFor") does too; this one, "ajaxResourceType", does not.
     */
    public static final String PARAM_AJAX_RESOURCE_TYPE = "ajaxResourceType";
    //Smart Search
    public static final String AJAX_REQUEST_TOGGLE_SMARTSEARCH  = "ajaxReqToggleSmartSearch";
    /**
     * Each KEY_*_TOGGLE_STATE constant holds a value equal to its own field name, so the text seen
     * in a session or map identifies the constant directly.
     */
    public static final String KEY_SMARTSEARCH_TOGGLE_STATE = "KEY_SMARTSEARCH_TOGGLE_STATE";
    
    //Resource Summary Search Filter toggle (Here resource summary refers to portlets and not resource dashboard)
    public static final String AJAX_REQUEST_RESOURCE_SUMMARY_SEARCH_FILTER_TOGGLE  = "ajaxReqResourceSummaryToggle";
    //Policy Binding --> Here policy binding refers only to web service policy assoc and not web service operation bindings from UDDI placed under pipeline bindings
    public static final String AJAX_REQUEST_POLICY_BINDING_TOGGLE  = "ajaxReqPolicyBindingToggle";
    public static final String AJAX_POLICY_BINDING_TOGGLE_FLAGS  = "ajaxPolicyBindingToggleFlags";
    
    public static final String AJAX_REQUEST_TABLE_CUSTOMIZER_TOGGLE = "ajaxReqTableCustomizerToggle";
    public static final String PARAM_TABLE_CUSTOMIZER_TOGGLE_STATE_MAP = "tableCustomizerToggleStateMap";


	/**
	 * These toggle request values pair with the KEY_*_TOGGLE_STATE keys below; the request value
	 * and the state key are different strings.
	 */
	public static final String AJAX_REQUEST_ALERT_HISTORY_SEARCH_FILTER_TOGGLE  = "ajaxReqAlertHistoryToggle";
	public static final String AJAX_REQUEST_SERVER_SUMMARY_SEARCH_FILTER_TOGGLE  = "ajaxReqServerSummaryToggle";
	public static final String AJAX_REQUEST_SERVICE_MONITORING_SEARCH_FILTER_TOGGLE  = "ajaxReqServiceMonitoringSearchFilterToggle";
	public static final String AJAX_REQUEST_SERVICE_MONITORING_SERVICE_METRICS_GENERAL_TOGGLE = "ajaxReqServiceMonitoringServiceMetricsGeneralToggle";
	public static final String AJAX_REQUEST_SERVICE_MONITORING_SERVICE_METRICS_THROTTLING_TOGGLE = "ajaxReqServiceMonitoringServiceMetricsThrottlingToggle";	
	public static final String AJAX_REQUEST_SERVICE_MONITORING_SERVICE_METRICS_CACHING_TOGGLE = "ajaxReqServiceMonitoringServiceMetricsCachingToggle";
	public static final String KEY_SERVICE_MONITORING_SERVICE_METRICS_GENERAL_TOGGLE_STATE = "KEY_SERVICE_MONITORING_SERVICE_METRICS_GENERAL_TOGGLE_STATE";
	public static final String KEY_SERVICE_MONITORING_SERVICE_METRICS_THROTTLING_TOGGLE_STATE = "KEY_SERVICE_MONITORING_SERVICE_METRICS_THROTTLING_TOGGLE_STATE";
	public static final String KEY_SERVICE_MONITORING_SERVICE_METRICS_CACHING_TOGGLE_STATE = "KEY_SERVICE_MONITORING_SERVICE_METRICS_CACHING_TOGGLE_STATE";
	
	
	/**
	 * "providerId" is a separate key from PARAM_CUSTOM_PROVIDER_ID's "customProviderId" further
	 * down.
	 */
	public static final String CUSTOM_HELP_PROVIDER_ID = "providerId";
	
	public static final String KEY_RESOURCE_SUMMARY_SEARCH_FILTER_TOGGLE_STATE = "KEY_RESOURCE_SUMMARY_SEARCH_FILTER_TOGGLE_STATE";
	/**
	 * A String, not a boolean; Boolean.parseBoolean turns "false" into false, and equals compares
	 * it with other toggle text.
	 */
	public static final String RESOURCE_SUMMARY_SEARCH_FILTER_DEFAULT_STATE = "false";
	
	/**
	 * The three type values equal this value plus "_WSDL", "_SCHEMA" or "_JNDI", but each is
	 * written out in full, so changing this one leaves them unchanged.
	 */
	public static final String RESOURCE_SUMMARY_SEARCH_FILTER_TYPE = "RESOURCE_SUMMARY_SEARCH_FILTER_TYPE";
	public static final String RESOURCE_SUMMARY_SEARCH_FILTER_TYPE_WSDL = "RESOURCE_SUMMARY_SEARCH_FILTER_TYPE_WSDL";
	public static final String RESOURCE_SUMMARY_SEARCH_FILTER_TYPE_SCHEMA = "RESOURCE_SUMMARY_SEARCH_FILTER_TYPE_SCHEMA";
	public static final String RESOURCE_SUMMARY_SEARCH_FILTER_TYPE_JNDI = "RESOURCE_SUMMARY_SEARCH_FILTER_TYPE_JNDI";
	
	public static final String KEY_ALERT_HISTORY_SEARCH_FILTER_TOGGLE_STATE = "KEY_ALERT_HISTORY_SEARCH_FILTER_TOGGLE_STATE";
	
	public static final String KEY_SERVER_SUMMARY_SEARCH_FILTER_TOGGLE_STATE = "KEY_SERVER_SUMMARY_SEARCH_FILTER_TOGGLE_STATE";
	public static final String KEY_SERVICE_MONITORING_SEARCH_FILTER_TOGGLE_STATE = "KEY_SERVICE_MONITORING_SEARCH_FILTER_TOGGLE_STATE";
	
	public static final String KEY_MESSAGE_REPORTS_SEARCH_FILTER_TOGGLE_STATE = "KEY_MESSAGE_REPORTS_SEARCH_FILTER_TOGGLE_STATE";
	
	
	public static final String AJAX_REQUEST_TOGGLE_IMPORTEXPORT_ADVANCEDSETTINGS  = "ajaxReqToggleImportExportAdvancedSettings";
    public static final String KEY_IMPORTEXPORT_ADVANCEDSETTINGS_TOGGLE_STATE = "KEY_IMPORTEXPORT_ADVANCEDSETTINGS_TOGGLE_STATE";
    
    
    /**
     * Ends with an underscore, so appending a name gives a complete key such as
     * "KEY_REFERENCE_RESOURCE_TYPE_" followed by that name; unlike the KEY_*_TOGGLE_STATE
     * constants, its value is not its own field name.
     */
    public static final String KEY_REFERENCE_RESOURCE_TYPE_PREFIX = "KEY_REFERENCE_RESOURCE_TYPE_";
    /**
     * The default is the String "true", while the resource summary default above is "false".
     */
    public static final String REFERENCE_RESOURCE_TOGGLE_DEFAULT_STATE = "true";
	
	/**
	 * These resource keys use snake case ("resource_ref", "resource_name", "resource_type"),
	 * unlike the camel-case dashboard keys after them.
	 */
	public static final String RESOURCE_REF = "resource_ref";
	public static final String PARAM_RESOURCE_NAME = "resource_name";
	public static final String PARAM_RESOURCE_TYPE = "resource_type";
	
	public static final String PARAM_DASHBOARD_TAB_VIEW_TYPE = "dashboardTabViewType";
	public static final String PARAM_ACTIVE_DASHBOARD_TAB = "activeDashboardTab";
	public static final String PARAM_CUSTOM_PROVIDER_ID = "customProviderId";
	public static final String CUSTOM_RESOURCE_OBJECT="customResourceObject";
	/**
	 * A mixed-case attribute name, separate from ATTR_ACTION_FORM's "actionform" and from the
	 * transport-specific form name.
	 */
	public static final String ATTR_CUSTOM_RESOURCE_ACTION_FORM = "EditCustomResourceForm";
	
	/**
	 * A nested enum, implicitly static, with four constants; name() returns "SLA", "PIPELINE",
	 * "SERVICE" or "SERVERS", and valueOf throws IllegalArgumentException for any other text,
	 * including lowercase spellings.
	 */
	public enum DASHBOARD_TAB_VIEW_TYPES {SLA,PIPELINE,SERVICE,SERVERS};
	
	/**
	 * Camel case "sessionTimeOut"; a key spelled with a lowercase "o" would not match.
	 */
	public static final String PARAM_SESSION_TIME_OUT = "sessionTimeOut"; 
}
