/*
 * Collects the string keys that the UDDI console pages share: request parameter and attribute
 * names for registry configuration, import, publish and auto synchronization, the identifiers of
 * four import pages, page and portlet labels, and image and JSP paths. Only the values reach
 * requests, sessions and forms, and several differ from their constant names, so a lookup must go
 * through the constant and not a literal guessed from the name. UDDIAutoImportHelper keeps its
 * auto-import collections under AUTO_IMPORT_ENTRY_COLL and AUTO_IMPORT_STATUS_COLL in the HTTP
 * session and under AUTO_IMPORT_INFO_COLL in the request.
 */
package com.bea.alsb.console.uddi;

public class Constants {

    /**
     * Lowercase "true"; a comparison against it is case-sensitive unless the caller chooses
     * otherwise.
     */
    public static final String TRUE_STRING = "true";
//    UDDI configuration constants - begin
    public static final String REGISTRY_NAME = "registryName";
    public static final String REGISTRY_DESCRIPTION = "registryDescription";
    public static final String REGISTRY_URL = "registryURL";
    public static final String SECURITY_URL = "securityURL";
    public static final String SUBSCRIPTION_URL = "subscriptionURL";
    public static final String URL_TYPE = "urlType"; // Inquiry or Publish url
    /**
     * URL_TYPE_INQUIRY and URL_TYPE_PUBLISH are the two values the urlType parameter carries, both
     * capitalized.
     */
    public static final String URL_TYPE_INQUIRY = "Inquiry";
    public static final String URL_TYPE_PUBLISH = "Publish";
    public static final String REGISTRIES = "registries";
    public static final String REGISTRY_FORM = "regForm";


    // when browsing UDDI registry
    public static final String SEARCH_NAME = "searchname";
    public static final String SERVICE_ACCOUNT = "serviceAccount";
    public static final String REF_GLOBAL_NAME = "refGlobalName";
    public static final String REGISTRY_REF_GLOBAL_NAME = "registryRefGlobalName";
    public static final String PUBLISH_REF_GLOBAL_NAME = "publishRefGlobalName";
    public static final String ADD_REGISTRY = "addRegistry"; // for add new UDDI Registry
    public static final String PUBLISH_TMODELS = "publishtModels"; //for automatically publish tModels
//    UDDI configuration constants - end

    public static final String AUTO_SYNCHRONIZATION = "autoSynchronize";
    public static final String PARAM_TEST_REGISTRY = "testRegistry";
    public static final String PARAM_ALL = "all";
    /**
     * Note the mixed case: PARAM_ALL is "all" but PARAM_NONE is "None", so matching these values
     * is not uniform.
     */
    public static final String PARAM_NONE = "None";

//    UDDI import constants - begin
    public static final String PARAM_IMPORT_DETAILS = "importDetails";
    public static final String BUSINESS_ENTITIES = "busEntities";
    public static final String INQUIRY_URL = "inquiryURL";
    public static final String SERVICE_NAME = "serviceName";
    public static final String SERVICE_DESCRIPTION = "serviceDescription";
    public static final String SERVICE_TYPE = "serviceType";
    public static final String BUSINESS_ENTITY_NAME = "busEntityName";
    /**
     * The value is "entityKey", not a string built from the constant name.
     */
    public static final String BUSINESS_ENTITY_KEY = "entityKey";
    public static final String SERVICE_KEY = "serviceKey";
    /**
     * The key for the business service list is the short value "services".
     */
    public static final String BUSINESS_SERVICES = "services";
    public static final String INDIVIDUAL_SERVICES = "individualServices";
    /**
     * UDDIAutoImportHelper.updateAllItemsCheckedFlag reads this as a multi-valued request
     * parameter holding the global names of the checked rows.
     */
    public static final String SELECTED_SERVICE_KEYS = "selectedServiceKeys";
    public static final String RESULTS_PAGE = "resultsPage";
    public static final String PROJECT_FOLDER = "projectFolder";
    public static final String IMPORT_LOCATION_FORM = "importLocationForm";
    public static final String REFRESH_FOLDERS = "refreshFolders";
    public static final String PROJECT_LIST = "projectList";
    public static final String FOLDER_LIST = "folderList";
    public static final String PROJECT_NAME = "projectName";
    public static final String SUB_FOLDER = "subFolder";
    /**
     * The value "individualServiceKey" differs in wording from the constant name.
     */
    public static final String SELECTED_INDIVIDUAL_SERVICE_KEY = "individualServiceKey";
    public static final String IMPORTED_SERVICES = "importedServices";
    public static final String CREATED_SERVICES = "createdServices";
    public static final String CHECKED_ITEM_KEY = "checkedItemKey";
    public static final String SERVICE_REPOSITORY = "serviceRepository";
    public static final String IMPORT_FAILED = "importFailed";
    public static final String CANCEL_CLICKED = "cancelClicked";
    public static final String HAVE_MULTIPLE_BINDING_TEMPLATES = "haveNoMultipleBindingTemplates";
    public static final String INDIVIDUAL_SERVICES_PAGE_SKIPPED = "indServicesPageSkipped";
    public static final String PARAM_CURRENT_PAGE = "currentPage";
    public static final String PARAM_BACK = "backButton";

    /**
     * Four page identifiers for the import screens; each value is a distinct string.
     */
    public static final String PAGE_SEARCH_BUS_SERVICES = "searchBusServicesPage";
    public static final String PAGE_SELECT_IND_SERVICES = "indServicesPage";
    public static final String PAGE_SELECT_IMPORT_LOCATION = "selectImportPage";
    public static final String PAGE_REVIEW_SERVICES = "reviewImportServicesPage";
//    UDDI import constants - end

//    UDDI publish constants - begin
    public static final String PUBLISH_REGISTRIES = "publishRegistries";
    public static final String INQUIRY_REGISTRIES = "inquiryRegistries";
    public static final String PUBLISH_URL = "publishURL";
    public static final String PUBLISH_SERVICES = "publishServices";
    public static final String PUBLISH_SERVICES_RESULT = "publishServicesResult";
    public static final String PUBLISH_FAILED = "publishFailed";
//    UDDI publish constants - end

    //Icons
    public static final String ICON_MSG_ERROR = "/images/sb/message_error.gif";
    /**
     * The icon constants are context-relative paths under /images/sb/.
     */
    public static final String ICON_MSG_SUCCESS = "/images/sb/message_success.gif";
	public static final String ICON_MSG_WARNING = "/images/sb/message_warning.gif";
    public static final String ICON_EMPTY = "/images/sb/shim_24_22.gif";

    // page refresh
    public static final String WAIT_URL = "/jsp/deployment/ShowWaitWindow.jsp";

//    UDDI Configuration Auto Synchronization constants - begin
    public static final String UDDI_CONFIG_PAGE_LABEL = "UDDIConfigurationPage";
    /**
     * Page label and portlet name come in pairs, one pair each for configuration, auto-import
     * status and auto-publish status.
     */
    public static final String UDDI_CONFIG_PORTLET_NAME = "UDDIConfigurationPortlet";

    public static final String UDDI_AUTO_IMPORT_STATUS_PAGE_LABEL = "UDDIAutoImportStatusPage";
    public static final String UDDI_AUTO_IMPORT_STATUS_PORTLET_NAME = "UDDIAutoImportStatusPortlet";

    public static final String UDDI_AUTO_PUBLISH_STATUS_PAGE_LABEL = "UDDIAutoPublishStatusPage";
    public static final String UDDI_AUTO_PUBLISH_STATUS_PORTLET_NAME = "UDDIAutoPublishStatusPortlet";

    public static final String USER_NAME = "userName";
    public static final String PASSWORD = "password";
    public static final String CONFIRM_PASSWORD = "confirmPassword";
    public static final String PARAM_PASSWORD_CHANGED = "passwordChanged";
    /**
     * Session attribute holding the UDDIAutoImportStatus rows. The import and detach methods of
     * UDDIAutoImportHelper write it, and its detach and map methods read it back.
     */
    public static final String AUTO_IMPORT_STATUS_COLL = "autoImportStatusColl";
    /**
     * Session attribute holding the AutoImportEntry collection. getOutOfSyncServices replaces it,
     * and the import step narrows it to the checked services.
     */
    public static final String AUTO_IMPORT_ENTRY_COLL = "autoImportEntryColl";
    /**
     * Stored on the request rather than the session, so it is visible only while the current
     * request is rendered.
     */
    public static final String AUTO_IMPORT_INFO_COLL = "autoImportInfoColl";
    public static final String AUTO_PUBLISH_STATUS_COLL = "autoPublishStatusColl";
    public static final String AUTO_PUBLISH_OPTION = "autoPublishOption";
    /**
     * The two values AUTO_PUBLISH_OPTION can take.
     */
    public static final String AUTO_PUBLISH_ALL_SERVICES_OPTION = "allServices";
    public static final String AUTO_PUBLISH_SERVICES_WITH_ERRORS_OPTION = "servicesWithErrors";
    public static final String DEFAULT_REGISTRY = "defaultRegistry";
    /**
     * SUCCESS and FAIL are capitalized words, unlike the camel-case keys around them.
     */
    public static final String SUCCESS = "Success";
    public static final String FAIL = "Fail";
    public static final String SUBSCRIPTION_CREATION_FAILED = "subCreateFailed";
	public static final String IMPORT_RESULT_STATUS_MESSAGE = "importResultStatusMessage";
}
