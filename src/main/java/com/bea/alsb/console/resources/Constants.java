/*
 * Collects the fixed names that the resources console code shares: request parameter names, action
 * and forward outcome strings, page and portlet identifiers, and localized text handles. As
 * interface fields they are all implicitly public static final, so code that implements the
 * interface, or refers to it by name, uses one value wherever a parameter or outcome is written
 * and later compared. Each text handle is a ResourceText built from a message id. ResourceText
 * supplies its own static Message, which names the ResourcesTextLocalizer bundle, so every handle
 * declared here is tied to that one Message.
 */
package com.bea.alsb.console.resources;

/**
 * Constants used in the ALSB Console resources package.
 */
public interface Constants {

    // request parameters

    String PARAM_RESOURCE_NAME          = "resourcename";
    /**
     * Differs from PARAM_RESOURCE_NAME only by the Global suffix and its capital G, so the two are
     * separate request parameter names and never match each other.
     */
    String PARAM_RESOURCE_NAME_GLOBAL   = "resourcenameGlobal";

    String PARAM_RESOURCE_DESC          = "resourcedesc";
    String PARAM_RESOURCE_TEXT          = "resourcetext";
    /**
     * Uses an ATTR prefix rather than PARAM and an underscore-joined value, unlike the camel-case
     * names around it; keep the code that writes and reads this key on this constant.
     */
    String ATTR_MULTIPART_REQUEST       = "multipart_request";

    String PARAM_VIEW_TEXT              = "isviewtext";

    String PARAM_VIEW_TYPE              = "viewtype";

    /**
     * Action values are plain lowercase words; cancel, next, back and finish equal the FORWARD_
     * values further down, so a string comparison cannot tell an action from a forward with the
     * same text.
     */
    String PARAM_ACTION_ADD             = "add";
    String PARAM_ACTION_DELETE          = "delete";
    String PARAM_ACTION_REMOVE          = "remove";
    String PARAM_ACTION_SEARCH          = "search";
    String PARAM_ACTION_VIEW            = "view";
    String PARAM_ACTION_VIEW_DEPS       = "viewDependencies";
    String PARAM_ACTION_EDIT            = "edit";
    /**
     * The values editrefs and editdeps differ only in their final letters, and viewDependencies
     * above is camel case, so comparisons must use the exact spelling held here.
     */
    String PARAM_ACTION_EDIT_REFS       = "editrefs";
    String PARAM_ACTION_EDIT_DEPS       = "editdeps";
    String PARAM_ACTION_SEP_CALLBACKS   = "sepcallbacks";
    String PARAM_ACTION_SAVE            = "save";
    
    String PARAM_ACTION_CANCEL          = "cancel";
    String PARAM_ACTION_NEXT            = "next";
    String PARAM_ACTION_PREVIOUS        = "previous";
    String PARAM_ACTION_FINISH          = "finish";

    String PARAM_ACTION_BACK            = "back";
    
    String PARAM_RESOURCE_FROM          = "resourceFrom";

    /**
     * The only parameter name that ends in an underscore; appending an index such as 3 gives
     * itemIdx_3, so each index yields its own distinct name.
     */
    String PARAM_ITEM_INDEX             = "itemIdx_";

    String PARAM_EXPAND_OR_COLLAPSE     ="expandOrCollapse";
    String ACTION_EXPAND                = "expand";
    String ACTION_COLLAPSE              = "collapse";    

    String METADATA_ID                  = "metadataId";

    String VIEW_TYPE_TEXT               = "view_type_text";
    String VIEW_TYPE_STRUCT             = "view_type_struct";

    /**
     * Each ResourceText is a new object created when Constants is initialized, which happens on
     * first use of any ResourceText field here; reading only the String fields, which are
     * compile-time constants, does not trigger that initialization.
     */
    ResourceText TEXT_RESOURCE_NAME_LABEL               = new ResourceText("RESOURCE_NAME_LABEL");
    ResourceText TEXT_RESOURCE_NAME_INFO                = new ResourceText("RESOURCE_NAME_INFO");
    /**
     * Field name and id diverge: this handle carries DESC_LABEL, while TEXT_RESOURCE_DESC_LABEL
     * below carries RESOURCE_DESC_LABEL, so the two are separate texts despite similar names.
     */
    ResourceText TEXT_RESOURCE_DESCRIPTION_LABEL        = new ResourceText("DESC_LABEL");
    ResourceText TEXT_RESOURCE_REFERENCES_LABEL         = new ResourceText("REFERENCES_LABEL");
    ResourceText TEXT_RESOURCE_REFERENCED_BY_LABEL      = new ResourceText("REFERENCED_BY_LABEL");    
    ResourceText TEXT_REFERENCES_TITLE                  = new ResourceText("REFERENCES_TITLE");
    ResourceText TEXT_REFERENCED_BY_TITLE               = new ResourceText("REFERENCED_BY_TITLE");
    ResourceText TEXT_RESOURCE_REFERENCES_DESC          = new ResourceText("REFERENCES_DESC");
    ResourceText TEXT_RESOURCE_DESC_LABEL               = new ResourceText("RESOURCE_DESC_LABEL");
    ResourceText TEXT_RESOURCE_REFERENCED_BY_DESC       = new ResourceText("REFERENCED_BY_DESC");
    ResourceText TEXT_RESOURCE_DESC_INFO                = new ResourceText("RESOURCE_DESC_INFO");
    ResourceText TEXT_RESOURCE_TYPE_LABEL               = new ResourceText("RESOURCE_TYPE_LABEL");
    ResourceText TEXT_RESOURCE_TYPE_INFO                = new ResourceText("RESOURCE_TYPE_INFO");
    ResourceText TEXT_RESOURCE_NO_DESC                  = new ResourceText("RESOURCE_NO_DESC");
    ResourceText TEXT_RESOURCE_PARAM_LABEL              = new ResourceText("RESOURCE_PARAM_LABEL");

    ResourceText TEXT_VIEW_DEP_UNDEFINED                = new ResourceText("VIEW_DEP_UNDEFINED");
    ResourceText TEXT_PATH                              = new ResourceText("PATH");

    ResourceText TEXT_RESOURCE_NOT_FOUND                = new ResourceText("RESOURCE_NOT_FOUND");
    ResourceText TEXT_PROJECT_NOT_FOUND                 = new ResourceText("PROJECT_NOT_FOUND");
    ResourceText TEXT_FOLDER_NOT_FOUND                  = new ResourceText("FOLDER_NOT_FOUND");

    ResourceText TEXT_FILE_NAME                         = new ResourceText("FILE_NAME");

    /**
     * The field name spells out REFERENCES, but the id is VIEW_EDIT_REFS; search by the quoted id,
     * not the field name, when tracing which message a handle stands for.
     */
    ResourceText TEXT_VIEW_EDIT_REFERENCES              = new ResourceText("VIEW_EDIT_REFS");


    ResourceText TEXT_WSDL_WS_POLICY_REFS               = new ResourceText("WSDL_WS_POLICY_REFS");
    ResourceText TEXT_WSDL_IMPLICIT_WS_POLICY_REFS      = new ResourceText("WSDL_IMPLICIT_WS_POLICY_REFS");
    ResourceText TEXT_WSDL_INLINE_WS_POLICY_REFS        = new ResourceText("WSDL_INLINE_WS_POLICY_REFS");
    ResourceText TEXT_WSDL_PARTNER_LINKS                = new ResourceText("WSDL_PARTNER_LINKS");

    ResourceText TEXT_VIEW_TAB_TEXT                     = new ResourceText("VIEW_TAB_TEXT");
    ResourceText TEXT_VIEW_TAB_STRUCTURE                = new ResourceText("VIEW_TAB_STRUCTURE");

    ResourceText TEXT_VIEW_NAMESPACE_LABEL              = new ResourceText("VIEW_NAMESPACE_LABEL");
    /**
     * Both definition labels take ids that begin with their kind, SCHEMA_ or WSDL_, rather than
     * VIEW_, and the XML field maps to a SCHEMA id.
     */
    ResourceText TEXT_VIEW_XMLDEFINITIONS_LABEL         = new ResourceText("SCHEMA_VIEW_DEFINITIONS");
    ResourceText TEXT_VIEW_WSDLDEFINITIONS_LABEL        = new ResourceText("WSDL_VIEW_DEFINITIONS");
    /**
     * Distinct from TEXT_NO_NAME_SPACE near the end, whose id is NO_NAME_SPACE; likewise
     * TEXT_VIEW_NAMESPACE_LABEL and TEXT_NAME_SPACE carry different ids.
     */
    ResourceText TEXT_VIEW_NO_NAMESPACE                 = new ResourceText("VIEW_NO_NAMESPACE");

    ResourceText TEXT_RES_INVALID_NAME                  = new ResourceText("RESOURCE_NAME_INVALID");
    ResourceText TEXT_RES_ALREADY_EXISTS                = new ResourceText("RESOURCE_ALREADY_EXISTS");
    ResourceText TEXT_RES_READ_ERROR                    = new ResourceText("RESOURCE_READ_ERROR");
    ResourceText TEXT_RES_READ_EMPTY                    = new ResourceText("RESOURCE_READ_EMPTY");
    ResourceText TEXT_RES_NO_ENTRY                      = new ResourceText("RESOURCE_NO_ENTRY");
    ResourceText TEXT_RES_CREATE_ERROR                  = new ResourceText("RESOURCE_CREATE_ERROR");
    ResourceText TEXT_RES_UPDATE_ERROR                  = new ResourceText("RESOURCE_UPDATE_ERROR");
    ResourceText TEXT_UNEXPECTED_ERROR                  = new ResourceText("RESOURCE_UNEXPECTED_ERROR");
    /**
     * Both group handles pass the same id, GROUP, to the same kind of object, so they are two
     * separate instances that stand for one message.
     */
    ResourceText RESOURCE_GROUP                         = new ResourceText("GROUP");
    ResourceText ZIPPED_RESOURCES_GROUP                 = new ResourceText("GROUP");


    // ----- Resource Import/Load

    ResourceText TEXT_SELECT_WSDL_DEFNS_LABLE           = new ResourceText("SELECT_WSDL_DEFNS_LABLE");
    ResourceText TEXT_SELECT_WSDL_DEFNS_TITLE           = new ResourceText("SELECT_WSDL_DEFNS_TITLE");
    ResourceText TEXT_SELECT_SCHEMA_DEFNS_LABLE         = new ResourceText("SELECT_SCHEMA_DEFNS_LABLE");
    ResourceText TEXT_SELECT_SCHEMA_DEFNS_TITLE         = new ResourceText("SELECT_SCHEMA_DEFNS_TITLE");

    ResourceText TEXT_LOAD_RESOURCES_TITLE              = new ResourceText("LOAD_RESOURCES_TITLE");
    ResourceText TEXT_LOAD_RESOURCES_DESC               = new ResourceText("LOAD_RESOURCES_DESC");
    ResourceText TEXT_FILE_EXTENSION                    = new ResourceText("FILE_EXTENSION");
    ResourceText TEXT_ZIPPED_RES_LOAD_FILE              = new ResourceText("ZIPPED_RES_LOAD_FILE");
    ResourceText TEXT_ZIPPED_RES_LOAD_FILE_DESC         = new ResourceText("ZIPPED_RES_LOAD_FILE_DESC");

    ResourceText TEXT_INVALID_FILE                      = new ResourceText("INVALID_FILE");
    ResourceText TEXT_ERROR_MSG                         = new ResourceText("ERROR_MSG");

    ResourceText TEXT_IMPORT_STATUS_EXCEPTION           = new ResourceText("IMPORT_STATUS_EXCEPTION");
    ResourceText TEXT_IMPORT_STATUS_FAILED              = new ResourceText("IMPORT_STATUS_FAILED");
    ResourceText TEXT_IMPORT_STATUS_PARTIALLY_FAILED    = new ResourceText("IMPORT_STATUS_PARTIALLY_FAILED");
    ResourceText TEXT_IMPORT_STATUS_SUCCESS             = new ResourceText("IMPORT_STATUS_SUCCESS");

    ResourceText TEXT_STATUS                            = new ResourceText("STATUS");
    /**
     * TEXT_TYPE, TEXT_RES_TYPE and TEXT_RESOURCE_TYPE_LABEL carry three different ids (TYPE,
     * RES_TYPE, RESOURCE_TYPE_LABEL), so they are not interchangeable.
     */
    ResourceText TEXT_TYPE                            = new ResourceText("TYPE");
    // ----- Import Resource Constants

    ResourceText TEXT_LOAD_VIEW_FILE_TITLE              = new ResourceText("LOAD_VIEW_FILE_TITLE");
    ResourceText TEXT_LOAD_VIEW_FILE_DESC               = new ResourceText("LOAD_VIEW_FILE_DESC");
    ResourceText TEXT_SELECT_ZIP_FILE_TITLE             = new ResourceText("SELECT_ZIP_FILE_TITLE");
    ResourceText TEXT_SELECT_ZIP_FILE_DESC              = new ResourceText("SELECT_ZIP_FILE_DESC");
    ResourceText TEXT_REVIEW_LOADED_RESOURCES_TITLE     = new ResourceText("REVIEW_LOADED_RESOURCES_TITLE");
    ResourceText TEXT_REVIEW_LOADED_RESOURCES_DESC      = new ResourceText("REVIEW_LOADED_RESOURCES_DESC");
    ResourceText TEXT_IMPORT_RESULT_TITLE               = new ResourceText("IMPORT_RESULT_TITLE");
    ResourceText TEXT_IMPORT_RESULT_DESC                = new ResourceText("IMPORT_RESULT_DESC");


    /**
     * These handles lack the TEXT_ prefix but are ResourceText instances like the rest and are
     * tied to the same Message.
     */
    ResourceText WARNING_SELECT_NO_DATA                 = new ResourceText("WARNING_SELECT_NO_DATA");
    ResourceText WARNING_NO_VALID_RESOURCES             = new ResourceText("WARNING_NO_VALID_RESOURCES");
    ResourceText SELECT_RESOURCES_IMPORT                = new ResourceText("SELECT_RESOURCES_IMPORT");
    ResourceText TEXT_ERROR_READING_URL_RESOURE         = new ResourceText("ERROR_READING_URL_RESOURE");
    ResourceText TEXT_LOAD_RESOURCES_STATUS_EXCEPTION  = new ResourceText("LOAD_RESOURCES_STATUS_EXCEPTION");

    String PARAM_FILE_DATA                              = "fileData";

    /**
     * PARAM_RESOURCE_EXTENSIONS and PARAM_RESOURCE_EXTENSION below differ only by a trailing s, in
     * both field name and value, so check which one a page actually sends.
     */
    String PARAM_RESOURCE_EXTENSIONS                    = "resourceExtensions";

    String PARAM_RESOURCE_EXTENSION                     = "resourceExtension";

    String PARAM_RESOURCE_ITEMS                         = "resourceItems";

    String PARAM_IMPORT_RESULT                          = "importResult";

    String PARAM_ACTION_IMPORT                          = "import";

    String PARAM_LOAD_ANOTHER                           = "loadAnother";

    //for loading by  URL
    ResourceText TEXT_LOAD_URL_RES_TITLE                = new ResourceText("LOAD_URL_RES_TITLE");
    ResourceText TEXT_LOAD_URL_RES_DESC                 = new ResourceText("LOAD_URL_RES_DESC");
    ResourceText TEXT_RES_URL                           = new ResourceText("RES_URL");
    ResourceText TOOLTIP_RES_URL                        = new ResourceText("TOOLTIP_RES_URL");
    ResourceText TEXT_RES_NAME                          = new ResourceText("RES_NAME");
    ResourceText TOOLTIP_RES_NAME                       = new ResourceText("TOOLTIP_RES_NAME");
    ResourceText TEXT_RES_TYPE                          = new ResourceText("RES_TYPE");
    ResourceText TOOLTIP_RES_TYPE                       = new ResourceText("TOOLTIP_RES_TYPE");
    ResourceText ERROR_INVALID_RESOURCE_URL             = new ResourceText("ERROR_INVALID_RESOURCE_URL");
    ResourceText ERROR_INVALID_RESOURCE_NAME            = new ResourceText("ERROR_INVALID_RESOURCE_NAME");
    ResourceText ERROR_INVALID_RESOURCE_TYPE            = new ResourceText("ERROR_INVALID_RESOURCE_TYPE");
    ResourceText ERROR_EMPTY_RESOURCE_EXT               = new ResourceText("ERROR_EMPTY_RESOURCE_EXT");
    ResourceText ERROR_DUPLICATE_RESOURCE_EXT           = new ResourceText("ERROR_DUPLICATE_RESOURCE_EXT");

    String PARAM_RESOURCE_URL                           = "resourceurl";
    /**
     * Holds the same value, resourcetype, as RES_TYPE further down; either constant reads the same
     * request parameter, and changing one value without the other would split them.
     */
    String PARAM_RESOURCE_TYPE                          = "resourcetype";

    String RESOURCE_FROM_ZIPPED_RES_PAGE                = "resourceFromZippedResPage";
    String RESOURCE_FROM_URL_RES_PAGE                   = "resourceFromUrlResPage";


    // resource configuration
    String RESCONFSUMMARY     = "resourceConfSummary";
    String RESOURCEREF        = "resourceref";
    /**
     * The only value here that begins with a slash, so it is a path rather than a bare name like
     * its neighbours.
     */
    String RESOURCEREFURL     = "/resources/ResourceReference";
    /**
     * The values ref_orig_return and ref_return are separate keys that differ only by the orig
     * part.
     */
    String REF_ORIG_RETURN    = "ref_orig_return";
    String REF_RETURN         = "ref_return";
    String REF_PAGELABEL      = "ResourceConf_Resource_Reference";
    String REF_PORTLETNAME    = "ResourceRefPortlet";
    String REF_PARAM_OBJ      = "refparamobj";
        
    String RES_TYPE           = "resourcetype";
    String RES_FULLNAME       = "fullname";


    /**
     * These String fields are compile-time constants, so classes using them keep a copy of the
     * value; a changed value reaches only the classes that are recompiled against it.
     */
    String OK                 = "ok";
    String FORWARD_ERROR      = "error";
    String FORWARD_SUCCESS    = "success";
    String FORWARD_CANCEL     = "cancel";
    String FORWARD_BACK       = "back";
    String FORWARD_NEXT       = "next";
    String FORWARD_FINISH     = "finish";
    String FORWARD_STAY       = "stay";
    /**
     * The two FORWARD_BACK_TO_ values are camel case, while the other forward values are single
     * lowercase words.
     */
    String FORWARD_BACK_TO_URL_RESOURCE = "backToUrlResources";
    String FORWARD_BACK_TO_ZIPPED_RESOURCE = "backToZippedResources";

    // resource configuration end

    ResourceText TEXT_NAME_SPACE                        = new ResourceText("NAME_SPACE");
    ResourceText TEXT_UPDATE_RESOURCE_NOT_FOUND         = new ResourceText("UPDATE_RESOURCE_NOT_FOUND");
    ResourceText TEXT_NO_NAME_SPACE                     = new ResourceText("NO_NAME_SPACE");

    // navigation manager back url names
    ResourceText TEXT_BACK_TO_PROJECTS_PAGE             = new ResourceText("BACK_TO_PROJECTS_PAGE");
    ResourceText TEXT_BACK_TO_CONFLICTS_PAGE            = new ResourceText("BACK_TO_CONFLICTS_PAGE");
    ResourceText TEXT_BACK_TO_ACCESS_CONTROL_PAGE       = new ResourceText("BACK_TO_ACCESS_CONTROL_PAGE");
    ResourceText TEXT_BACK_TO_REPORTING_PAGE            = new ResourceText("BACK_TO_REPORTING_PAGE");
    ResourceText TEXT_BACK_TO_REFERENCES_PAGE           = new ResourceText("BACK_TO_REFERENCES_PAGE");
    ResourceText TEXT_BACK_TO_REFERENCED_BY_PAGE        = new ResourceText("BACK_TO_REFERENCED_BY_PAGE");
    ResourceText TEXT_BACK_TO_SUMMARY_PROXY_SVCS_PAGE   = new ResourceText("BACK_TO_SUMMARY_PROXY_SVCS_PAGE");
    ResourceText TEXT_BACK_TO_SUMMARY_BUS_SVCS_PAGE     = new ResourceText("BACK_TO_SUMMARY_BUS_SVCS_PAGE");
    ResourceText TEXT_BACK_TO_SUMMARY_WSDLS_PAGE        = new ResourceText("BACK_TO_SUMMARY_WSDLS_PAGE");
    ResourceText TEXT_BACK_TO_SUMMARY_XML_SCHEMAS_PAGE  = new ResourceText("BACK_TO_SUMMARY_XML_SCHEMAS_PAGE");
    ResourceText TEXT_BACK_TO_SUMMARY_WS_POLICIES_PAGE  = new ResourceText("BACK_TO_SUMMARY_WS_POLICIES_PAGE");
    ResourceText TEXT_BACK_TO_SUMMARY_XQUERIES_PAGE     = new ResourceText("BACK_TO_SUMMARY_XQUERIES_PAGE");
    ResourceText TEXT_BACK_TO_SUMMARY_XSLTS_PAGE        = new ResourceText("BACK_TO_SUMMARY_XSLTS_PAGE");
    ResourceText TEXT_BACK_TO_SUMMARY_MFLS_PAGE         = new ResourceText("BACK_TO_SUMMARY_MFLS_PAGE");
    ResourceText TEXT_BACK_TO_SUMMARY_JARS_PAGE         = new ResourceText("BACK_TO_SUMMARY_JARS_PAGE");
    ResourceText TEXT_BACK_TO_SUMMARY_SVC_ACCTS_PAGE    = new ResourceText("BACK_TO_SUMMARY_SVC_ACCTS_PAGE");
    /**
     * The only back-link handle whose field name and id both lack the _PAGE suffix.
     */
    ResourceText TEXT_BACK_TO_SUMMARY_ALERT_DESTINATIONS= new ResourceText("BACK_TO_SUMMARY_ALERT_DESTINATIONS");

    ResourceText TEXT_BACK_TO_VIEW_RESOURCE_PAGE        = new ResourceText("BACK_TO_VIEW_RESOURCE_PAGE");
    ResourceText TEXT_BACK_TO_VIEW_SMART_SEARCH         = new ResourceText("BACK_TO_VIEW_SMART_SEARCH");

    ResourceText TEXT_WARNING_SESSION_DATA_REFRESH      = new ResourceText("WARNING_SESSION_DATA_REFRESH");
    ResourceText TEXT_WARNING_CORE_DATA_REFRESH         = new ResourceText("WARNING_CORE_DATA_REFRESH");

    ResourceText TEXT_RESOURCE_DELETE_CONFIRMATION      = new ResourceText("RESOURCE_DELETE_CONFIRMATION");
    /**
     * The RESOURCE_ and RESOURCES_ delete confirmations differ by one letter, in both name and id,
     * giving two separate messages.
     */
    ResourceText TEXT_RESOURCES_DELETE_CONFIRMATION     = new ResourceText("RESOURCES_DELETE_CONFIRMATION");

    ResourceText TEXT_PROJECTS_DELETE_CONFIRMATION      = new ResourceText("PROJECTS_DELETE_CONFIRMATION");

    ResourceText TEXT_FOLDERS_DELETE_CONFIRMATION       = new ResourceText("FOLDERS_DELETE_CONFIRMATION");

}
