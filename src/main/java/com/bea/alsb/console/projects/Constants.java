/*
 * Holds the shared constants of the projects console: request parameter names, attribute names for
 * scoped form beans, action mapping names, text keys, and the page labels and portlet names that
 * pair with each resource type. Every field of an interface is implicitly public, static and
 * final, so each class that implements or imports this interface reads the same values. The String
 * and int fields are compile-time constants that the compiler copies into each class that uses
 * them. The ProjectsText fields are objects built once, when the interface is first initialized,
 * each from one key string; that key, not the field name, identifies the text. No field refers to
 * another, so the order of declarations only groups them.
 */
package com.bea.alsb.console.projects;

/**
 * An interface with no methods, so it is never instantiated and exists only to carry values.
 * Because the String and int values are inlined where they are used, a changed value reaches other
 * classes only once they are recompiled. Stale copies keep sending or reading the old parameter or
 * mapping name.
 */
public interface Constants {

    /*
     * Request Parameters
     */
    public static final String PARAM_ACTION_DELETE = "delete";
    /**
     * These values are lowercase or camelCase, while the mapping names below start with a capital.
     * String equality is case-sensitive, so the parameter value "delete" never equals the mapping
     * name "Delete" and the two sets cannot be swapped for each other.
     */
    public static final String PARAM_ACTION_EXPAND = "expand";
    public static final String PARAM_ACTION_ADDACTION = "addAction";
    public static final String PARAM_ACTION_BACKACTION = "backAction";
    /**
     * "fullPath" and the "fullname" of PARAM_FULL_NAME are different parameter names. A request
     * that carries only one of them gives null when the other name is read.
     */
    public static final String PARAM_FULL_PATH_NAME = "fullPath";
    public static final String PARAM_REFERENCE = "reference";
    /**
     * The value is all lowercase, "referencedby", unlike the camelCase of its neighbours. Any form
     * field or link that sends this parameter has to use that exact spelling to be found.
     */
    public static final String PARAM_REFERENCED_BY = "referencedby";
    public static final String PARAM_RESOURCE_NAME = "resourceName";
    public static final String PARAM_RESOURCE_TYPE  = "resourceType";
    /**
     * A single parameter name whose value, not its presence, carries the expand-or-collapse
     * choice, unlike PARAM_ACTION_EXPAND above, which is a separate name.
     */
    public static final String PARAM_PROJECT_TREE_EXPAND_OR_COLLAPSE = "projectTreeExpandOrCollapse";
    public static final String PARAM_TYPE_ID = "typeId";
    public static final String PARAM_CLOSE_CHILD_WINDOW = "closeChildWindow";
    /**
     * Has the same value, "viewProjectName", as VIEW_PROJECT_NAME further down. Both names read
     * one request parameter, so changing one value without the other makes them read different
     * parameters.
     */
    public static final String PARAM_VIEW_PROJECT_NAME = "viewProjectName";
    /**
     * Same value, "fullname", as FULL_NAME further down. The two names are interchangeable only
     * while their values stay equal.
     */
    public static final String PARAM_FULL_NAME = "fullname";
    /**
     * "selectedNodeId" and "selectedNode" are two separate parameter names. Reading one never
     * returns the value sent under the other.
     */
    public static final String PARAM_SELECTED_NODE_ID = "selectedNodeId";
    public static final String PARAM_SELECTED_NODE = "selectedNode";

    //Special request parameters used by the projects resource navigation tree
    public static final String PARAM_RESOURCES = "Resources";
    /**
     * These names, and PARAM_RESOURCES above them, belong to the navigation tree. Their values are
     * distinct from every other parameter name here, so a tree request is not mistaken for another
     * action's parameters.
     */
    public static final String PARAM_ADD_PROJECT = "addProject";
    public static final String PARAM_ADD_FOLDER = "addFolder";
    public static final String PARAM_DELETE_ALL_FOLDERS = "deleteAllFolders";
    public static final String PARAM_DELETE_ALL_RESOURCES = "deleteAllResources";

    /*
     * Scoped Beans
     */
    public static final String ATTR_PROJECTS_FORM = "ProjectsForm";
    /**
     * Attribute keys for scoped form beans, all distinct and case-sensitive. Two forms stored in
     * the same scope under these keys therefore do not replace each other.
     */
    public static final String ATTR_PROJECT_EXPLORER_FORM = "ProjectExplorerForm";
    public static final String ATTR_RESOURCE_UTILITY_FORM = "ResourceUtilityForm";
    public static final String ATTR_LOCATION_UTILITY_FORM = "LocationUtilityForm";

    /*
     * Actions
     */
    public static final String MAPPING_ADD = "Add";
    /**
     * Mapping names are matched exactly, so the case of each value matters. For example, "View"
     * and "ViewAll" are separate mappings, and "Viewfolder" below has a lowercase f.
     */
    public static final String MAPPING_DELETE = "Delete";
    public static final String MAPPING_VIEW = "View";
    public static final String MAPPING_VIEWFOLDER = "Viewfolder";
    public static final String MAPPING_RELOAD = "Reload";
    public static final String MAPPING_VIEW_ALL = "ViewAll";
    public static final String MAPPING_BACK = "Back";
    public static final String MAPPING_DELETE_RESOURCE = "DeleteResource";
    /**
     * The rename, move, clone and generate operations on a resource each come as a pair: an
     * "...Entry" name such as "ResourceRenameEntry" and an operation name such as
     * "RenameResource". The pairing exists only through the names and values.
     */
    public static final String MAPPING_RENAME_ENTRY = "ResourceRenameEntry";
    public static final String MAPPING_RENAME_RESOURCE = "RenameResource";
    public static final String MAPPING_MOVE_ENTRY = "ResourceMoveEntry";
    public static final String MAPPING_MOVE_RESOURCE = "MoveResource";
    public static final String MAPPING_CLONE_RESOURCE_ENTRY = "ResourceCloneEntry";
    public static final String MAPPING_CLONE_RESOURCE = "CloneResource";
    public static final String MAPPING_GENERATE_RESOURCE_ENTRY = "ResourceGenerateEntry";
    public static final String MAPPING_GENERATE_RESOURCE = "GenerateResource";

    /**
     * Location counterparts of the resource pairs above, in the same "...Entry" and operation
     * form. Rename, move and clone have location forms here, and generate has none.
     */
    public static final String MAPPING_LOCATION_RENAME_ENTRY = "LocationRenameEntry";
    public static final String MAPPING_RENAME_LOCATION = "RenameLocation";
    public static final String MAPPING_LOCATION_MOVE_ENTRY = "LocationMoveEntry";
    public static final String MAPPING_MOVE_LOCATION = "MoveLocation";
    public static final String MAPPING_LOCATION_CLONE_ENTRY = "LocationCloneEntry";
    public static final String MAPPING_CLONE_LOCATION = "CloneLocation";

    /*
     * Request Parameters
     */
    public static final String PROJECT_NAME = "projectName";
    /**
     * Holds "rootProjectName", a separate parameter from PROJECT_NAME's "projectName". Reading one
     * does not return the value of the other.
     */
    public static final String ROOR_PROJECT_NAME = "rootProjectName";
    public static final String VIEW_PROJECT_NAME = "viewProjectName";
    public static final String DELETE_PROJECT_NAME = "deleteProjectName";
    /**
     * The value is the plain word "description". Any form field with that name is read as this
     * parameter, and "descriptionFlag" below is a separate name.
     */
    public static final String PROJECT_DESCRIPTION = "description";
    public static final String PROJECT_DESCRIPTION_FLAG = "descriptionFlag";


    /**
     * Folder parameter names, which follow the same view and delete pattern as the project names
     * above them.
     */
    public static final String FOLDER_NAME = "folderName";
    public static final String VIEW_FOLDER_NAME = "viewFolderName";
    public static final String DELETE_FOLDER_NAME = "deleteFolderName";

    /**
     * "refreshWindow" and "refreshFolders" are independent names. A request may carry either, both
     * or neither.
     */
    public static final String REFRESH_WINDOW = "refreshWindow";
    public static final String REFRESH_FOLDERS = "refreshFolders";
    /**
     * Same value as PARAM_FULL_NAME, so both fields name one request parameter.
     */
    public static final String FULL_NAME = "fullname";

    /* Resource Rename */
    public static final String GLOBAL_NAME = "globalName";
    /**
     * Rename parameters. NEW_WSDL_NAME and NEW_SERVICE_NAME are names of their own beside
     * NEW_RESOURCE_NAME, so a request can carry up to three new names at once.
     */
    public static final String NEW_RESOURCE_NAME = "newResourceName";
    public static final String NEW_WSDL_NAME = "newWsdlName";

    public static final String NEW_SERVICE_NAME = "newServiceName";

    /**
     * "newResourcePath" and "newLocation" are distinct parameter names, read separately from each
     * other.
     */
    public static final String NEW_RESOURCE_PATH = "newResourcePath";
    public static final String NEW_LOCATION = "newLocation";

    /* Location Rename */
    public static final String NEW_LOCATION_NAME = "newLocationName";
    /* Indicates whether a move should be done as an upgrade to project */
    public static final String UPGRADE_TO_PROJECT = "upgradeToProject";
    /* Used to indicate when a browse should start at the location root */
    public static final String LOCATION_ROOT = "locationRoot";

    /* Used to indicate that the project and folders are cleared */
    public static final String CLEAR_PROJECTS_FOLDERS = "clearProjectsFolders";

    /*
     * Resource Types
     */
    public static final int RESOURCE_DEFAULT = 0x0000;
    /**************************************************************************
      * Below this line are various ProjectsText objects for text content
      */
  /**************************************************************************/
    public static final ProjectsText PROJECTS_GROUP = new ProjectsText("PROJECTS_GROUP");
    /**
     * Each ProjectsText is built from the key passed to its constructor, and that key usually
     * drops the field's TEXT_ prefix: TEXT_TITLE_PROJECT_SUMMARY uses "TITLE_PROJECT_SUMMARY".
     * Renaming the field leaves the key, and so the text, unchanged.
     */
    public static final ProjectsText TEXT_TITLE_PROJECT_SUMMARY = new ProjectsText("TITLE_PROJECT_SUMMARY");
    public static final ProjectsText TEXT_NAME = new ProjectsText("NAME");
    public static final ProjectsText TEXT_OPTIONS = new ProjectsText("OPTIONS");
    public static final ProjectsText TEXT_ACTIONS = new ProjectsText("ACTIONS");
    public static final ProjectsText TEXT_ADD_PROJECT = new ProjectsText("ADD_PROJECT");
    public static final ProjectsText TEXT_DELETE_PROJECT = new ProjectsText("DELETE_PROJECT");
    public static final ProjectsText TEXT_PROJECT_NAME_SPECIFY = new ProjectsText("PROJECT_NAME_SPECIFY");
    public static final ProjectsText TEXT_PROJECT_NAME_EXISTS = new ProjectsText("PROJECT_NAME_EXISTS");
    public static final ProjectsText TEXT_PROJECT_ADD_SUCCESS = new ProjectsText("PROJECT_ADD_SUCCESS");
    public static final ProjectsText TEXT_PROJECT_ADD_ERROR = new ProjectsText("PROJECT_ADD_ERROR");
    public static final ProjectsText TEXT_PROJECT_DELETE_SUCCESS = new ProjectsText("PROJECT_DELETE_SUCCESS");
    /**
     * "PROJECT_DELETE_SUCCESS" and "PROJECT_DELETE_SUCCESS2" are two distinct keys. The folder and
     * resource delete messages below repeat this success, success2, error and not-found set.
     */
    public static final ProjectsText TEXT_PROJECT_DELETE_SUCCESS2 = new ProjectsText("PROJECT_DELETE_SUCCESS2");
    public static final ProjectsText TEXT_PROJECT_DELETE_ERROR = new ProjectsText("PROJECT_DELETE_ERROR");
    public static final ProjectsText TEXT_PROJECT_DELETE_NF_ERROR = new ProjectsText("PROJECT_DELETE_NF_ERROR");
    public static final ProjectsText TEXT_CANCEL_PROJECT = new ProjectsText("CANCEL_PROJECT");
    public static final ProjectsText TEXT_PROJECTS = new ProjectsText("PROJECTS");
    public static final ProjectsText TEXT_ENTER_PROJECT_NAME = new ProjectsText("ENTER_PROJECT_NAME");
    /**
     * Here the key is "PROJECT_VIEW", not "TITLE_PROJECT_VIEW". The key can differ from the field
     * name by more than the prefix, so go by the constructor argument.
     */
    public static final ProjectsText TEXT_TITLE_PROJECT_VIEW = new ProjectsText("PROJECT_VIEW");
    public static final ProjectsText TEXT_HELP_PROJECTS_REFERENCE_DELETE = new ProjectsText("HELP_PROJECTS_REFERENCE_DELETE");
    public static final ProjectsText TEXT_HELP_FOLDERS_REFERENCE_DELETE = new ProjectsText("HELP_FOLDERS_REFERENCE_DELETE");

    public static final ProjectsText TEXT_REFERENCES = new ProjectsText("REFERENCES");
    public static final ProjectsText TEXT_REFERENCED_BY = new ProjectsText("REFERENCED_BY");

    public static final ProjectsText TEXT_FOLDERS = new ProjectsText("FOLDERS");
    public static final ProjectsText TEXT_FOLDER = new ProjectsText("FOLDER");
    public static final ProjectsText TEXT_ADD_FOLDER = new ProjectsText("ADD_FOLDER");
    public static final ProjectsText TEXT_DELETE_FOLDER = new ProjectsText("DELETE_FOLDER");
    public static final ProjectsText TEXT_FOLDER_NAME_SPECIFY = new ProjectsText("FOLDER_NAME_SPECIFY");
    public static final ProjectsText TEXT_FOLDER_NAME_EXISTS = new ProjectsText("FOLDER_NAME_EXISTS");
    /**
     * "FOLDER_NAME_INVALID" and "PROJECT_NAME_INVALID" are separate keys from
     * "INVALID_FOLDER_NAME" and "INVALID_PROJECT_NAME", declared further down, even though the
     * words are the same.
     */
    public static final ProjectsText TEXT_FOLDER_NAME_INVALID = new ProjectsText("FOLDER_NAME_INVALID");
    public static final ProjectsText TEXT_PROJECT_NAME_INVALID = new ProjectsText("PROJECT_NAME_INVALID");
    public static final ProjectsText TEXT_FOLDER_ADD_SUCCESS = new ProjectsText("FOLDER_ADD_SUCCESS");
    public static final ProjectsText TEXT_FOLDER_ADD_ERROR = new ProjectsText("FOLDER_ADD_ERROR");
    public static final ProjectsText TEXT_FOLDER_DELETE_SUCCESS = new ProjectsText("FOLDER_DELETE_SUCCESS");
    public static final ProjectsText TEXT_FOLDER_DELETE_SUCCESS2 = new ProjectsText("FOLDER_DELETE_SUCCESS2");
    public static final ProjectsText TEXT_FOLDER_DELETE_ERROR = new ProjectsText("FOLDER_DELETE_ERROR");
    public static final ProjectsText TEXT_FOLDER_DELETE_NF_ERROR = new ProjectsText("FOLDER_DELETE_NF_ERROR");
    public static final ProjectsText TEXT_CANCEL_FOLDER = new ProjectsText("CANCEL_FOLDER");
    public static final ProjectsText TEXT_ENTER_FOLDER_NAME = new ProjectsText("ENTER_FOLDER_NAME");
    /**
     * As with the project view title, the key "FOLDER_VIEW" leaves out the TITLE_ part of the
     * field name.
     */
    public static final ProjectsText TEXT_TITLE_FOLDER_VIEW = new ProjectsText("FOLDER_VIEW");

    public static final ProjectsText TEXT_RESOURCES = new ProjectsText("RESOURCES");
    public static final ProjectsText TEXT_CREATE_RESOURCE = new ProjectsText("CREATE_RESOURCE");
    public static final ProjectsText TEXT_HELP_CREATE_RESOURCE = new ProjectsText("HELP_CREATE_RESOURCE");
    public static final ProjectsText TEXT_SELECT_RESOURCE_TYPE = new ProjectsText("SELECT_RESOURCE_TYPE");
    /**
     * Labels for resource types, one key per type. The fields hold only keys and carry no type
     * code, so they give no mapping to the int RESOURCE_DEFAULT.
     */
    public static final ProjectsText TEXT_BUSINESS_SERVICE = new ProjectsText("BUSINESS_SERVICE");
    public static final ProjectsText TEXT_PROJECT = new ProjectsText("PROJECT");
    public static final ProjectsText TEXT_PROXY_SERVICE = new ProjectsText("PROXY_SERVICE");
    public static final ProjectsText TEXT_SCHEMA = new ProjectsText("SCHEMA");
    public static final ProjectsText TEXT_SERVICE_CONSUMER = new ProjectsText("SERVICE_CONSUMER");
    public static final ProjectsText TEXT_SERVICE_PROVIDER = new ProjectsText("SERVICE_PROVIDER");
    public static final ProjectsText TEXT_SERVICE_ACCOUNT = new ProjectsText("SERVICE_ACCOUNT");
    public static final ProjectsText TEXT_WSDL = new ProjectsText("WSDL");
    public static final ProjectsText TEXT_WS_POLICY = new ProjectsText("WS_POLICY");
    public static final ProjectsText TEXT_XML = new ProjectsText("XML");
    public static final ProjectsText TEXT_JCA = new ProjectsText("JCA");
    public static final ProjectsText TEXT_XQUERY = new ProjectsText("XQUERY");
    public static final ProjectsText TEXT_XSLT = new ProjectsText("XSLT");
    public static final ProjectsText TEXT_MFL = new ProjectsText("MFL");
    /**
     * XSLT_TRANSFORMATION and MFL_TRANSFORMATION are keys of their own, apart from the plain XSLT
     * and MFL keys above them.
     */
    public static final ProjectsText TEXT_XSLT_TRANSFORMATION = new ProjectsText("XSLT_TRANSFORMATION");
    public static final ProjectsText TEXT_MFL_TRANSFORMATION = new ProjectsText("MFL_TRANSFORMATION");
    public static final ProjectsText TEXT_UDDI_REGISTERY = new ProjectsText("UDDI_REGISTERY");
    public static final ProjectsText TEXT_RESOURCE_TYPE = new ProjectsText("RESOURCE_TYPE");
    public static final ProjectsText TEXT_ZIPPED_RESOURCES = new ProjectsText("ZIPPED_RESOURCES");
    public static final ProjectsText TEXT_URL_RESOURCES = new ProjectsText("URL_RESOURCES");
    public static final ProjectsText TEXT_SERVICE = new ProjectsText("SERVICE");
    /**
     * Further type labels that follow the same pattern: one key per label, taken exactly as
     * written.
     */
    public static final ProjectsText TEXT_STATISTIC = new ProjectsText("STATISTIC");
    public static final ProjectsText TEXT_ALERT_RULE = new ProjectsText("ALERT_RULE");
    public static final ProjectsText TEXT_ALERT_RULE_BINDING = new ProjectsText("ALERT_RULE_BINDING");
    public static final ProjectsText TEXT_JNDI_PROVIDER = new ProjectsText("JNDI_PROVIDER");
    public static final ProjectsText TEXT_SMTP_SERVER = new ProjectsText("SMTP_SERVER");
    public static final ProjectsText TEXT_PROXY_SERVER = new ProjectsText("PROXY_SERVER");
    public static final ProjectsText TEXT_ALERT_DESTINATION = new ProjectsText("ALERT_DESTINATION");
    public static final ProjectsText TEXT_LOCATION_DATA = new ProjectsText("LOCATION_DATA");


    /**
     * Headings and labels for the references and referenced-by views, each a separate key.
     * REFERENCES_TITLE, REFERENCES_LABEL and REFERENCES above are three distinct keys.
     */
    public static final ProjectsText TEXT_OPERATIONS = new ProjectsText("OPERATIONS");
    public static final ProjectsText TEXT_OPTIONS_HELP_TITLE = new ProjectsText("OPTIONS_HELP_TITLE");
    public static final ProjectsText TEXT_REFERENCES_TITLE = new ProjectsText("REFERENCES_TITLE");
    public static final ProjectsText TEXT_REFERENCES_LABEL = new ProjectsText("REFERENCES_LABEL");
    public static final ProjectsText TEXT_REFERENCED_BY_TITLE = new ProjectsText("REFERENCED_BY_TITLE");
    public static final ProjectsText TEXT_REFERENCED_BY_LABEL = new ProjectsText("REFERENCED_BY_LABEL");
    public static final ProjectsText TEXT_REFERENCE_LINK_LABEL = new ProjectsText("REFERENCE_LINK_LABEL");


    /**
     * Help text keys, all sharing the HELP_ prefix in both the field name and the key.
     */
    public static final ProjectsText TEXT_HELP_LIST_PROJECTS = new ProjectsText("HELP_LIST_PROJECTS");
    public static final ProjectsText TEXT_HELP_ENTER_PROJECT_NAME = new ProjectsText("HELP_ENTER_PROJECT_NAME");
    public static final ProjectsText TEXT_HELP_LIST_FOLDERS = new ProjectsText("HELP_LIST_FOLDERS");
    public static final ProjectsText TEXT_HELP_ENTER_FOLDER_NAME = new ProjectsText("HELP_ENTER_FOLDER_NAME");
    public static final ProjectsText TEXT_HELP_LIST_RESOURCES = new ProjectsText("HELP_LIST_RESOURCES");
    public static final ProjectsText TEXT_HELP_RESOURCE_UNRESOLVED_REFERENCE = new ProjectsText("HELP_RESOURCE_UNRESOLVED_REFERENCE");
    public static final ProjectsText TEXT_HELP_DELETE_DISABLED = new ProjectsText("HELP_DELETE_DISABLED");


    /**
     * Resource delete messages in the same four-way set as the project and folder delete messages.
     */
    public static final ProjectsText TEXT_RESOURCE_DELETE_SUCCESS = new ProjectsText("RESOURCE_DELETE_SUCCESS");
    public static final ProjectsText TEXT_RESOURCE_DELETE_SUCCESS2 = new ProjectsText("RESOURCE_DELETE_SUCCESS2");
    public static final ProjectsText TEXT_RESOURCE_DELETE_ERROR = new ProjectsText("RESOURCE_DELETE_ERROR");
    public static final ProjectsText TEXT_RESOURCE_DELETE_NF_ERROR = new ProjectsText("RESOURCE_DELETE_NF_ERROR");

    /**
     * Delete prompts come in plural and singular forms as separate keys. PROJECTS_DELETE and
     * SELECT_PROJECT_DELETE are two separate keys, for example.
     */
    public static final ProjectsText TEXT_SELECT_PROJECTS_DELETE = new ProjectsText("SELECT_PROJECTS_DELETE");
    public static final ProjectsText TEXT_PROJECTS_DELETE = new ProjectsText("PROJECTS_DELETE");
    public static final ProjectsText TEXT_SELECT_PROJECT_DELETE = new ProjectsText("SELECT_PROJECT_DELETE");
    public static final ProjectsText TEXT_SELECT_FOLDERS_DELETE = new ProjectsText("SELECT_FOLDERS_DELETE");
    public static final ProjectsText TEXT_FOLDERS_DELETE = new ProjectsText("FOLDERS_DELETE");
    public static final ProjectsText TEXT_SELECT_FOLDER_DELETE = new ProjectsText("SELECT_FOLDER_DELETE");
    public static final ProjectsText TEXT_RESOURCES_DELETE = new ProjectsText("RESOURCES_DELETE");
    public static final ProjectsText TEXT_SELECT_RESOURCE_DELETE = new ProjectsText("SELECT_RESOURCE_DELETE");
    public static final ProjectsText TEXT_RESOURCE_L = new ProjectsText("RESOURCE_L");
    public static final ProjectsText TEXT_RESOURCES_L = new ProjectsText("RESOURCES_L");

    public static final ProjectsText TEXT_CURRENT_RESOURCE_NAME = new ProjectsText("CURRENT_RESOURCE_NAME");
    /**
     * This key ends in "_DESCRIPTION" though the field ends in _DESC. Elsewhere, as in
     * TEXT_CURRENT_PROJECT_NAME_DESC, the key keeps "_DESC", so the two styles are both in use.
     */
    public static final ProjectsText TEXT_CURRENT_RESOURCE_NAME_DESC = new ProjectsText("CURRENT_RESOURCE_NAME_DESCRIPTION");
    public static final ProjectsText TEXT_CURRENT_RESOURCE_NAME_MOVE_DESC = new ProjectsText("CURRENT_RESOURCE_NAME_MOVE_DESCRIPTION");
    /**
     * Name and description keys for generated business service and JCA resources, with the
     * description keys ending in "_GEN_DESC".
     */
    public static final ProjectsText TEXT_BUSINESS_SERVICE_NAME = new ProjectsText("BUSINESS_SERVICE_NAME");
    public static final ProjectsText TEXT_BUSINESS_SERVICE_NAME_GEN_DESC = new ProjectsText("BUSINESS_SERVICE_NAME_GEN_DESC");
    public static final ProjectsText TEXT_JCA_NAME  = new ProjectsText("JCA_NAME");
    public static final ProjectsText TEXT_JCA_NAME_GEN_DESC  = new ProjectsText("JCA_NAME_GEN_DESC");
    public static final ProjectsText TEXT_CURRENT_LOCATION = new ProjectsText("CURRENT_LOCATION");
    public static final ProjectsText TEXT_CURRENT_LOCATION_DESC = new ProjectsText("CURRENT_LOCATION_DESCRIPTION");
    public static final ProjectsText TEXT_RENAME = new ProjectsText("RENAME");
    /**
     * The new-name label keys come in three parallel forms: resource, WSDL and service. The
     * description and required keys below follow the same split.
     */
    public static final ProjectsText TEXT_NEW_RESOURCE_NAME = new ProjectsText("NEW_RESOURCE_NAME");
    public static final ProjectsText TEXT_NEW_WSDL_NAME = new ProjectsText("NEW_WSDL_NAME");

    public static final ProjectsText TEXT_NEW_SERVICE_NAME = new ProjectsText("NEW_SERVICE_NAME");

    public static final ProjectsText TEXT_NEW_RESOURCE_NAME_INVALID = new ProjectsText("NEW_RESOURCE_NAME_INVALID");
    /**
     * DIFF_RESOURCE_NAME_REQUIRED is its own key, separate from NEW_RESOURCE_NAME_REQUIRED and
     * NEW_RESOURCE_NAME_EXISTS.
     */
    public static final ProjectsText TEXT_DIFF_RESOURCE_NAME_REQUIRED = new ProjectsText("DIFF_RESOURCE_NAME_REQUIRED");
    public static final ProjectsText TEXT_NEW_RESOURCE_NAME_DESC = new ProjectsText("NEW_RESOURCE_NAME_DESCRIPTION");
    public static final ProjectsText TEXT_NEW_WSDL_NAME_DESC = new ProjectsText("NEW_WSDL_NAME_DESCRIPTION");

    public static final ProjectsText TEXT_NEW_SERVICE_NAME_DESC = new ProjectsText("NEW_SERVICE_NAME_DESCRIPTION");

    public static final ProjectsText TEXT_NEW_RESOURCE_NAME_REQUIRED = new ProjectsText("NEW_RESOURCE_NAME_REQUIRED");
    public static final ProjectsText TEXT_NEW_RESOURCE_NAME_EXISTS = new ProjectsText("NEW_RESOURCE_NAME_EXISTS");
    public static final ProjectsText TEXT_RENAME_RESOURCE = new ProjectsText("RENAME_RESOURCE");
    public static final ProjectsText TEXT_RENAME_FAILED = new ProjectsText("RENAME_FAILED");
    public static final ProjectsText TEXT_RENAME_SUCCESS = new ProjectsText("RENAME_SUCCESS");

    public static final ProjectsText TEXT_MOVE_RESOURCE = new ProjectsText("MOVE_RESOURCE");
    public static final ProjectsText TEXT_MOVE_FILE = new ProjectsText("MOVE_FILE");
    public static final ProjectsText TEXT_NEW_LOCATION = new ProjectsText("NEW_LOCATION");
    public static final ProjectsText TEXT_LOCATION = new ProjectsText("LOCATION");

    public static final ProjectsText TEXT_NEW_LOCATION_DESC = new ProjectsText("NEW_LOCATION_DESC");
    public static final ProjectsText TEXT_SUB_FOLDER = new ProjectsText("SUB_FOLDER");
    /**
     * The move validation keys distinguish a missing new location from a location that already
     * exists. Existence comes in separate WSDL, service and combined WSDL-and-service forms.
     */
    public static final ProjectsText TEXT_NEW_LOCATION_REQD = new ProjectsText("NEW_LOCATION_REQD");
    public static final ProjectsText TEXT_NEW_LOCATION_EXISTS  = new ProjectsText("NEW_LOCATION_EXISTS");
    public static final ProjectsText TEXT_WSDL_NEW_LOCATION_EXISTS = new ProjectsText("WSDL_NEW_LOCATION_EXISTS");
    public static final ProjectsText TEXT_SERVICE_NEW_LOCATION_EXISTS = new ProjectsText("SERVICE_NEW_LOCATION_EXISTS");
    public static final ProjectsText TEXT_WSDL_AND_SERVICE_NEW_LOCATION_EXISTS = new ProjectsText("WSDL_AND_SERVICE_NEW_LOCATION_EXISTS");
    public static final ProjectsText TEXT_MOVE_FAILED = new ProjectsText("MOVE_FAILED");
    public static final ProjectsText TEXT_MOVE_SUCCESS = new ProjectsText("MOVE_SUCCESS");
    /**
     * Not-found keys for rename and move, separate from each other and from the location not-found
     * keys further down.
     */
    public static final ProjectsText TEXT_RENAME_NOTFOUND = new ProjectsText("RENAME_NOTFOUND");
    public static final ProjectsText TEXT_MOVE_NOTFOUND = new ProjectsText("MOVE_NOTFOUND");

    public static final ProjectsText TEXT_PATH = new ProjectsText("PATH");
    public static final ProjectsText TEXT_TYPE = new ProjectsText("TYPE");

    /**
     * Keys for editing a project description and for the result of the update, one key for success
     * and one for failure.
     */
    public static final ProjectsText TEXT_EDIT_DESC = new ProjectsText("EDIT_DESC");
    public static final ProjectsText TEXT_SUBMIT_DESC = new ProjectsText("SUBMIT_DESC");
    public static final ProjectsText TEXT_PROJECT_DESC_UPDATE_SUCCESS = new ProjectsText("PROJECT_DESC_UPDATE_SUCCESS");
    public static final ProjectsText TEXT_PROJECT_DESC_UPDATE_FAIL  = new ProjectsText("PROJECT_DESC_UPDATE_FAIL");

    /**
     * Labels for created and modified by and on. These are keys only, not formats.
     */
    public static final ProjectsText TEXT_CREATED_BY = new ProjectsText("CREATED_BY");
    public static final ProjectsText TEXT_CREATED_ON = new ProjectsText("CREATED_ON");
    public static final ProjectsText TEXT_LAST_MODIFIED_BY = new ProjectsText("LAST_MODIFIED_BY");
    public static final ProjectsText TEXT_LAST_MODIFIED_ON = new ProjectsText("LAST_MODIFIED_ON");
    /**
     * Prompt keys for choosing a valid project and a valid folder.
     */
    public static final ProjectsText TEXT_SELECT_VALID_PROJECT = new ProjectsText("SELECT_VALID_PROJECT");
    public static final ProjectsText TEXT_SELECT_VALID_FOLDER = new ProjectsText("SELECT_VALID_FOLDER");


    /**
     * Category labels, each built from its own key like every other ProjectsText here.
     */
    public static final ProjectsText TEXT_INTERFACE = new ProjectsText("INTERFACE");
    public static final ProjectsText TEXT_TRANSFORMATION = new ProjectsText("TRANSFORMATION");
    public static final ProjectsText TEXT_SECURITY = new ProjectsText("SECURITY");

    public static final ProjectsText TEXT_BULK     = new ProjectsText("BULK");
    public static final ProjectsText TEXT_ARCHIVE  = new ProjectsText("ARCHIVE");
    public static final ProjectsText TEXT_NOTIFICATION = new ProjectsText("NOTIFICATION");

    /**
     * The current, new and required name keys for projects and folders, each with a matching
     * "_DESC" key.
     */
    public static final ProjectsText TEXT_CURRENT_PROJECT_NAME = new ProjectsText("CURRENT_PROJECT_NAME");
    public static final ProjectsText TEXT_CURRENT_PROJECT_NAME_DESC = new ProjectsText("CURRENT_PROJECT_NAME_DESC");

    public static final ProjectsText TEXT_CURRENT_FOLDER_NAME = new ProjectsText("CURRENT_FOLDER_NAME");
    public static final ProjectsText TEXT_CURRENT_FOLDER_NAME_DESC = new ProjectsText("CURRENT_FOLDER_NAME_DESC");

    public static final ProjectsText TEXT_NEW_PROJECT_NAME = new ProjectsText("NEW_PROJECT_NAME");
    public static final ProjectsText TEXT_NEW_PROJECT_NAME_DESC = new ProjectsText("NEW_PROJECT_NAME_DESC");

    public static final ProjectsText TEXT_NEW_FOLDER_NAME = new ProjectsText("NEW_FOLDER_NAME");
    public static final ProjectsText TEXT_NEW_FOLDER_NAME_DESC = new ProjectsText("NEW_FOLDER_NAME_DESC");

    public static final ProjectsText TEXT_NEW_PROJECT_NAME_REQUIRED = new ProjectsText("NEW_PROJECT_NAME_REQUIRED");
    public static final ProjectsText TEXT_NEW_FOLDER_NAME_REQUIRED = new ProjectsText("NEW_FOLDER_NAME_REQUIRED");



    /**
     * Location rename and move messages. Move has separate keys for a plain move, an upgrade, and
     * an upgrade done during a clone.
     */
    public static final ProjectsText TEXT_LOCATION_RENAME_SUCCESS = new ProjectsText("LOCATION_RENAME_SUCCESS");
    public static final ProjectsText TEXT_LOCATION_RENAME_FAILED = new ProjectsText("LOCATION_RENAME_FAILED");
    public static final ProjectsText TEXT_RENAME_LOCATION = new ProjectsText("RENAME_LOCATION");

    public static final ProjectsText TEXT_MOVE_LOCATION = new ProjectsText("MOVE_LOCATION");
    public static final ProjectsText TEXT_MOVE_LOCATION_DESC = new ProjectsText("MOVE_LOCATION_DESC");
    public static final ProjectsText TEXT_CURRENT_LOCATION_MOVE_DESC = new ProjectsText("CURRENT_LOCATION_MOVE_DESC");
    public static final ProjectsText TEXT_CURRENT_LOCATION_P_F_DESCRIPTION = new ProjectsText("CURRENT_LOCATION_P_F_DESCRIPTION");
    public static final ProjectsText TEXT_NEW_LOCATION_P_F_DESCRIPTION = new ProjectsText("NEW_LOCATION_P_F_DESCRIPTION");
    public static final ProjectsText TEXT_LOCATION_MOVE_SUCCESS = new ProjectsText("LOCATION_MOVE_SUCCESS");
    public static final ProjectsText TEXT_LOCATION_UPGRADE_SUCCESS = new ProjectsText("LOCATION_UPGRADE_SUCCESS");
    public static final ProjectsText TEXT_LOCATION_CLONE_UPGRADE_SUCCESS = new ProjectsText("LOCATION_CLONE_UPGRADE_SUCCESS");
    public static final ProjectsText TEXT_LOCATION_NOT_FOUND = new ProjectsText("LOCATION_NOT_FOUND");
    /**
     * RESOURCES_EXISTS and the not-found and failure keys after it are distinct from the
     * resource-level move keys above.
     */
    public static final ProjectsText TEXT_RESOURCES_EXISTS  = new ProjectsText("RESOURCES_EXISTS");
    public static final ProjectsText TEXT_LOCATION_MOVE_NOTFOUND = new ProjectsText("LOCATION_MOVE_NOTFOUND");
    public static final ProjectsText TEXT_MOVE_LOCATION_FAILED = new ProjectsText("MOVE_LOCATION_FAILED");
    public static final ProjectsText TEXT_UPGRADE_LOCATION_FAILED = new ProjectsText("UPGRADE_LOCATION_FAILED");

    /**
     * Validation keys for location rename, move and clone, followed by status keys for the
     * project, clone and upgrade cases.
     */
    public static final ProjectsText TEXT_DIFF_PROJECT_NAME_REQUIRED  = new ProjectsText("DIFF_PROJECT_NAME_REQUIRED");
    public static final ProjectsText TEXT_DIFF_FOLDER_NAME_REQUIRED  = new ProjectsText("DIFF_FOLDER_NAME_REQUIRED");
    public static final ProjectsText TEXT_INVALID_PROJECT_NAME  = new ProjectsText("INVALID_PROJECT_NAME");
    public static final ProjectsText TEXT_INVALID_FOLDER_NAME  = new ProjectsText("INVALID_FOLDER_NAME");
    public static final ProjectsText TEXT_MOVE_LOCATION_PROJECT_STATUS = new ProjectsText("MOVE_LOCATION_PROJECT_STATUS");
    public static final ProjectsText TEXT_CLONE_LOCATION_PROJECT_STATUS = new ProjectsText("CLONE_LOCATION_PROJECT_STATUS");
    public static final ProjectsText TEXT_MOVE_LOCATION_UPGRADE_STATUS = new ProjectsText("MOVE_LOCATION_UPGRADE_STATUS");

    /**
     * One status key per operation: location rename, and resource clone, move, rename and
     * generate.
     */
    public static final ProjectsText TEXT_RENAME_LOCATION_STATUS  = new ProjectsText("RENAME_LOCATION_STATUS");
    public static final ProjectsText TEXT_CLONE_RESOURCE_STATUS  = new ProjectsText("CLONE_RESOURCE_STATUS");
    public static final ProjectsText TEXT_MOVE_RESOURCE_STATUS = new ProjectsText("MOVE_RESOURCE_STATUS");
    public static final ProjectsText TEXT_RENAME_RESOURCE_STATUS  = new ProjectsText("RENAME_RESOURCE_STATUS");
    public static final ProjectsText TEXT_GENERATE_RESOURCE_STATUS  = new ProjectsText("GENERATE_RESOURCE_STATUS");

    /**
     * Keys for the choice between moving a folder and upgrading it to a project.
     * NEW_LOCATION_OR_UPGRADE_REQD is the key for the case where the user picks neither.
     */
    public static final ProjectsText TEXT_UPGRADE_TO_PROJECT = new ProjectsText("UPGRADE_TO_PROJECT");
    public static final ProjectsText TEXT_UPGRADE_TO_PROJECT_DESCRIPTION = new ProjectsText("UPGRADE_TO_PROJECT_DESCRIPTION");
    public static final ProjectsText TEXT_UPGRADE_OR_MOVE_FOLDER = new ProjectsText("UPGRADE_OR_MOVE_FOLDER");
    public static final ProjectsText TEXT_UPGRADE_OR_MOVE_FOLDER_DESC = new ProjectsText("UPGRADE_OR_MOVE_FOLDER_DESC");
    public static final ProjectsText TEXT_NEW_LOCATION_OR_UPGRADE_REQD  = new ProjectsText("NEW_LOCATION_OR_UPGRADE_REQD");
    public static final ProjectsText TEXT_MOVE_FOLDER = new ProjectsText("MOVE_FOLDER");
    public static final ProjectsText TEXT_CLONE_RESOURCE = new ProjectsText("CLONE_RESOURCE");
    public static final ProjectsText TEXT_CLONE_PROJECT = new ProjectsText("CLONE_PROJECT");
    public static final ProjectsText TEXT_CLONE_FOLDER = new ProjectsText("CLONE_FOLDER");

    /**
     * Clone messages. The "OR_LOC_REQD" keys are for when neither a new name nor a location is
     * given.
     */
    public static final ProjectsText TEXT_RES_NAME_OR_LOC_REQD  = new ProjectsText("RES_NAME_OR_LOC_REQD");
    public static final ProjectsText TEXT_CLONE_RESOURCE_SUCCESS  = new ProjectsText("CLONE_RESOURCE_SUCCESS");
    public static final ProjectsText TEXT_CLONE_RESOURCE_FAILED  = new ProjectsText("CLONE_RESOURCE_FAILED");


   /**
    * Project and folder clone messages mirror the resource clone keys above.
    * CLONE_RESOURCE_EXISTS_LOCATION is a key of its own.
    */
   public static final ProjectsText TEXT_PROJECT_NAME_OR_LOC_REQD  = new ProjectsText("PROJECT_NAME_OR_LOC_REQD");
    public static final ProjectsText TEXT_FOLDER_NAME_OR_LOC_REQD  = new ProjectsText("FOLDER_NAME_OR_LOC_REQD");
    public static final ProjectsText TEXT_CLONE_PROJECT_SUCCESS  = new ProjectsText("CLONE_PROJECT_SUCCESS");
    public static final ProjectsText TEXT_CLONE_FOLDER_SUCCESS  = new ProjectsText("CLONE_FOLDER_SUCCESS");
    public static final ProjectsText TEXT_CLONE_PROJECT_FAILED  = new ProjectsText("CLONE_PROJECT_FAILED");
    public static final ProjectsText TEXT_CLONE_FOLDER_FAILED  = new ProjectsText("CLONE_FOLDER_FAILED");
    public static final ProjectsText TEXT_CLONE_RESOURCE_EXISTS_LOCATION  = new ProjectsText("CLONE_RESOURCE_EXISTS_LOCATION");

    /**
     * Navigation and toggle label keys, plus the keys for a move or clone to the same location,
     * kept apart for projects and folders.
     */
    public static final ProjectsText TEXT_UP_TO_PROJECTS  = new ProjectsText("UP_TO_PROJECTS");
    public static final ProjectsText TEXT_TOGGLE_OPEN_TITLE   = new ProjectsText("TOGGLE_OPEN_TITLE");
    public static final ProjectsText TEXT_TOGGLE_CLOSE_TITLE  = new ProjectsText("TOGGLE_CLOSE_TITLE");
    public static final ProjectsText TEXT_UP_TO_FOLDER  = new ProjectsText("UP_TO_FOLDER");
    public static final ProjectsText TEXT_NEW_NAME  = new ProjectsText("NEW_NAME");
    public static final ProjectsText TEXT_NEW_NAME_DESC  = new ProjectsText("NEW_NAME_DESC");
    public static final ProjectsText TEXT_ROOT  = new ProjectsText("ROOT");
    public static final ProjectsText TEXT_PROJECT_MOVE_SAME_LOC_ERROR  = new ProjectsText("PROJECT_MOVE_SAME_LOC_ERROR");
    public static final ProjectsText TEXT_FOLDER_MOVE_SAME_LOC_ERROR  = new ProjectsText("FOLDER_MOVE_SAME_LOC_ERROR");
    public static final ProjectsText TEXT_PROJECT_CLONE_SAME_LOC_ERROR  = new ProjectsText("PROJECT_CLONE_SAME_LOC_ERROR");
    public static final ProjectsText TEXT_FOLDER_CLONE_SAME_LOC_ERROR  = new ProjectsText("FOLDER_CLONE_SAME_LOC_ERROR");

    public static final ProjectsText TEXT_GENERATE_TITLE  = new ProjectsText("GENERATE_TITLE");

    /**
     * WSDL generation keys. The success and failure keys come in a WSDL-only form and a
     * WSDL-and-service form.
     */
    public static final ProjectsText TEXT_GENERATE_WSDL_TITLE = new ProjectsText("GENERATE_WSDL_TITLE");
    public static final ProjectsText TEXT_RES_WSDL_NAME_REQD = new ProjectsText("RES_WSDL_NAME_REQD");
    public static final ProjectsText TEXT_GENERATE_WSDL_RESOURCE_SUCCESS = new ProjectsText("GENERATE_WSDL_RESOURCE_SUCCESS");
    public static final ProjectsText TEXT_GENERATE_WSDL_RESOURCE_FAILED = new ProjectsText("GENERATE_WSDL_RESOURCE_FAILED");
    public static final ProjectsText TEXT_GENERATE_WSDL_SVC_RESOURCE_SUCCESS = new ProjectsText("GENERATE_WSDL_SVC_RESOURCE_SUCCESS");
    public static final ProjectsText TEXT_GENERATE_WSDL_SVC_RESOURCE_FAILED = new ProjectsText("GENERATE_WSDL_SVC_RESOURCE_FAILED");
    /**
     * Unlike most keys here, this one keeps the prefix, "TEXT_UNKNOWN", so a lookup has to use
     * that full string.
     */
    public static final ProjectsText TEXT_UNKNOWN = new ProjectsText("TEXT_UNKNOWN");

    /**
     * Required-name and title keys for generating a WSDL together with its service.
     */
    public static final ProjectsText TEXT_RES_SVC_NAME_REQD = new ProjectsText("RES_SVC_NAME_REQD");
    public static final ProjectsText TEXT_GENERATE_WSDL_SERVICE_TITLE = new ProjectsText("GENERATE_WSDL_SERVICE_TITLE");




    /**************************************************************************
     * Here begin static strings that are used to dispatch back into the various
     * portlets for editing or viewing the details for a given resource type
     */
  /**************************************************************************/
	public static final String PROJECT_MODULE_PREFIX = "/projects/";
	/**
	 * Page label and portlet name of the projects view. The resource types below each have a page
	 * label and portlet name of the same form.
	 */
	public static final String PROJECT_PAGE_LABEL = "Projects_ViewProjects";
	public static final String PROJECT_PORTLET_NAME = "ProjectsPortlet";
	/**
	 * These action paths begin with the same "/projects/" text as PROJECT_MODULE_PREFIX but are
	 * written out in full rather than built from it. Changing the prefix alone leaves them as they
	 * are.
	 */
	public static final String PROJECT_RETURN_ACTION = "/projects/ReturnToProjectExplorer";
	public static final String PROJECT_VIEW_PROJECT_ACTION = "/projects/ViewProject";
	public static final String PROJECT_VIEW_FOLDER_ACTION = "/projects/ViewTreeFolder";
	/**
	 * A ProjectsText declared among the dispatch strings. It is built and looked up by its key
	 * "DELETE" in the same way as the other text fields.
	 */
	public static final ProjectsText TEXT_DELETE	= new ProjectsText("DELETE");

	/**
	 * Each resource type has a page label and a portlet name whose field names share a prefix,
	 * such as SERVICE_ here. The two values are separate literals, so they are changed one at a
	 * time.
	 */
	public static final String SERVICE_PAGE_LABEL = "ServConf_Service_ViewBusinessService";
	public static final String SERVICE_PORTLET_NAME = "ExternalServicesPortlet";

	public static final String SCHEMA_PAGE_LABEL = "ResourceConf_Schema_ViewSchema";
	public static final String SCHEMA_PORTLET_NAME = "SchemasPortlet";

	public static final String CONSUMER_PAGE_LABEL = "UserManagement_ServCons_ViewServCons";
	public static final String CONSUMER_PORTLET_NAME = "ServiceConsumersPortlet";

	public static final String PROVIDER_PAGE_LABEL = "ResourceConf_ServProv_ViewServProv";
	public static final String PROVIDER_PORTLET_NAME = "ServiceProvidersPortlet";

	public static final String SVCACCOUNT_PAGE_LABEL = "ResourceConf_ServAcct_ViewServAcct";
	public static final String SVCACCOUNT_PORTLET_NAME = "SvcAccountsPortlet";

	public static final String WSDL_PAGE_LABEL = "ResourceConf_Wsdl_ViewWsdl";
	public static final String WSDL_PORTLET_NAME = "WsdlsPortlet";

	public static final String WS_POLICY_PAGE_LABEL = "ResourceConf_SecPol_ViewSecPol";
	public static final String WS_POLICY_PORTLET_NAME = "SecurityPortlet";

	public static final String JCA_PAGE_LABEL = "ResourceConf_Jca_ViewJca";
	public static final String JCA_PORTLET_NAME = "JcasPortlet";

	/**
	 * XQ and XQUERY are two separate pairs with distinct page labels and portlet names,
	 * "XqPortlet" and "XqueryPortlet".
	 */
	public static final String XQ_PAGE_LABEL = "ResourceConf_XQ_ViewXQ";
	public static final String XQ_PORTLET_NAME = "XqPortlet";

	public static final String XQUERY_PAGE_LABEL = "ResourceConf_XQuery_ViewXQuery";
	public static final String XQUERY_PORTLET_NAME = "XqueryPortlet";

	public static final String XSLT_PAGE_LABEL = "ResourceConf_XSLT_ViewXSLT";
	public static final String XSLT_PORTLET_NAME = "XsltPortlet";

    /**
     * MFL pair in the same label-and-portlet form as the others.
     */
    public static final String MFL_PAGE_LABEL  = "ResourceConf_MFL_ViewMFL";
    public static final String MFL_PORTLET_NAME = "MflPortlet";

	/**
	 * Another full "/projects/" action path, written as a literal like the return, view-project
	 * and view-folder paths.
	 */
	public static final String REFERENCE_ACTION_OVERRIDE = "/projects/ProjectReference";
	/**
	 * The zipped-resources and alert-destinations targets follow the same page-label and
	 * portlet-name pattern as the resource types.
	 */
	public static final String ZIPPED_RESOURCES_PAGE_LABEL = "ResourceConf_LoadZippedResources";
	public static final String ZIPPED_RESOURCES_PORTLET_NAME = "ZippedResourcesPortlet";

	public static final String ALERT_DESTINATIONS_PAGE_LABEL = "ResourceConf_AlertDestinations";
	public static final String ALERT_DESTINATIONS_PORTLET_NAME = "AlertDestinationsPortlet";

	/**
	 * Request parameter names declared among the dispatch strings. "resourceGenerateType" and
	 * "resourceGenerateSvcIsProxy" are read separately from each other.
	 */
	public static final String PARAM_RESOURCE_GENERATE_TYPE = "resourceGenerateType";
	public static final String PARAM_RESOURCE_GENERATE_SVC_IS_PROXY = "resourceGenerateSvcIsProxy";
    /**
     * XML pair, declared last, in the same label-and-portlet form.
     */
    public static final String XML_PAGE_LABEL = "ResourceConf_Xml_ViewXml";
    public static final String XML_PORTLET_NAME = "XmlsPortlet";

}
