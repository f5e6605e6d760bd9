/*
 * Holds the fixed names used by the console's service pages: request parameter names, the submit
 * values that identify the button a form was posted with, fragment ids, and CommandId objects that
 * each pair an action path with an authorization constant. The String fields are compile-time
 * constants, so the Java compiler copies their values into any class that reads them. Changing a
 * value therefore needs those readers recompiled, and reading such a field never initializes this
 * class. The CommandId fields are built only when the class is initialized, which calling the
 * empty initCommands method forces. All commands here use Group.SERVICES_MAIN.
 */
package com.bea.alsb.console.services;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

/**
 * A Collection of action commands names for the service tree.
 */
public class ServiceActions {

  // parameter names
  public static final String PARAM_IS_PROXY = "isproxy";
  /**
   * Parameter values are exact strings and mix styles: all lower case ("servicename"), camel case
   * ("soapVersion") and underscored ("sb_servicename"). Keep each value exactly as written
   * wherever the same literal appears.
   */
  public static final String PARAM_IS_TRACING = "istracing";
  public static final String PARAM_SERVICE_NAME = "servicename";
  public static final String PARAM_SERVICE_TYPEID = "servicetypeid";
  /**
   * A separate key from PARAM_SERVICE_NAME. The two values differ only by the "sb_" prefix, so
   * swapping the constants would read a different parameter with no error.
   */
  public static final String PARAM_SB_SERVICE_NAME = "sb_servicename";
  public static final String PARAM_SERVICE_DESC = "servicedesc";
  public static final String PARAM_SERVICE_TYPE = "servicetype";
  public static final String PARAM_SOAP_VERSION = "soapVersion";
  public static final String PARAM_PROVIDER_NAME = "providername";
  public static final String PARAM_AUTO_PUBLISH = "autoPublish";
  public static final String PARAM_DETACH_FROM_REGISTRY = "detachFromRegistry";

  /**
   * Account, WSDL, service reference and message-handling keys. The request and response groups
   * mirror each other: reqmsgtype/respmsgtype, reqmflname/respmflname and reqxmlurl/respxmlurl
   * differ only in their req/resp prefix.
   */
  public static final String PARAM_ACCOUNT_NAME = "accountname";
  public static final String PARAM_WSDL = "wsdl";
  public static final String PARAM_BUS_SERVICE = "businessservice";
  public static final String PARAM_PROXY_SERVICE = "proxyservice";
  public static final String PARAM_MSG_STREAM = "msgStream";
  public static final String PARAM_STREAM_BUFFER = "streamBuffer";
  public static final String PARAM_COMPRESSION = "compression";
  public static final String PARAM_REQ_MSGTYPE = "reqmsgtype";
  public static final String PARAM_REQ_MFL_NAME = "reqmflname";
  public static final String PARAM_REQ_XML_URL = "reqxmlurl";
  public static final String PARAM_RESP_MSGTYPE = "respmsgtype";
  public static final String PARAM_RESP_MFL_NAME = "respmflname";
  public static final String PARAM_RESP_XML_URL = "respxmlurl";
  public static final String PARAM_PROTOCOL = "protocol";

  /**
   * URI keys. PARAM_URI_INDEX and PARAM_UPDATING_URI share the "uri" naming with the URI submit
   * values further down (add, edit, update, cancel, delete, move up, move down).
   */
  public static final String PARAM_MONITORING = "monitor";
  public static final String PARAM_URI = "uri";  
  public static final String PARAM_UPDATING_URI = "updatingUri";
  public static final String PARAM_URI_INDEX = "uriIndex";
  public static final String PARAM_LOCAL_TRANSPORT = "localTransport";
  public static final String PARAM_RETRY_COUNT = "retrycount";
  public static final String PARAM_RETRY_INTERVAL = "retryinterval";
  public static final String PARAM_RETRY_APP_ERRORS = "retryAppErrors";
  
  /**
   * Its value "loadbalancing" is also the tail of SUBMIT_LOAD_ALGO ("submit_loadbalancing").
   */
  public static final String PARAM_LOAD_ALGO = "loadbalancing";
  public static final String PARAM_WEIGHT = "weight";

  /**
   * Header and transport-editing keys. The "tpt" prefix in these values also appears in
   * SUBMIT_TPT_EVENT, SUBMIT_TPT_ADD_ROW and SUBMIT_TPT_DEL_ROW.
   */
  public static final String PARAM_ALL_HEADERS = "allheaders";
  public static final String PARAM_USER_HEADER = "userheader";
  public static final String PARAM_TPT_EDIT_FIELDS = "tpteditfields";
  public static final String PARAM_TPT_SHOW_ADVANCED = "tptshowadvanced";
  public static final String PARAM_TPT_INFO = "tptinfo";
  /**
   * Security keys. Several constants named PARAM_SEC_* have values without a "sec" prefix
   * ("customAuthEnabled", "usernameXpath"), so look keys up by their value, not their constant
   * name.
   */
  public static final String PARAM_INBOUND_WSS_ENABLED = "inboundwssenabled";
  public static final String PARAM_SEC_CUSTOM_AUTH_ENABLED = "customAuthEnabled";
  public static final String PARAM_SEC_EXPAND_ADVANCED = "secshowadvanced";
  public static final String PARAM_SEC_CUSTOM_AUTH_CHOICE = "customAuthChoice";
  public static final String PARAM_SEC_USERNAME_XPATH = "usernameXpath";
  public static final String PARAM_SEC_PASSWORD_XPATH = "passwordXpath";
  public static final String PARAM_SEC_TOKEN_TYPE = "tokenType";
  public static final String PARAM_SEC_TOKEN_XPATH = "tokenXpath";
  public static final String PARAM_SEC_CONTEXT_PROPERTIES = "contextProperties";
  public static final String PARAM_SEC_PROPERTY_NAME = "propertyName";
  public static final String PARAM_SEC_PROPERTY_SELECTOR = "propertySelector";
  /**
   * Despite the SEC in its name, the value is the plain word "readonly".
   */
  public static final String PARAM_SEC_READ_ONLY = "readonly";
  
  public static final String PARAM_ENFORCE_WSI = "enforcewsi";  
  public static final String PARAM_SELECTOR_ALGO = "selectoralgorithm";
  public static final String PARAM_SELECTOR_PATH = "selectorpath";
  public static final String PARAM_SELECTOR_VALUES = "selectorvalues";
  public static final String PARAM_SELECTED_TAB = "selectedTab";
  /**
   * Each show flag is "show" followed by one of the fragment ids defined below. For example,
   * "show" + GEN_CONFIG_ID ("GeneralConfig") gives "showGeneralConfig", and "show" +
   * OWSM_POLICY_OVERRIDES gives "showOwsmPolicyOverrides". Renaming either side breaks that match.
   */
  public static final String PARAM_SHOW_GENERAL_CONFIG = "showGeneralConfig";
  public static final String PARAM_SHOW_WS_SECURITY = "showWsSecurity";
  public static final String PARAM_SHOW_ACCESS_CONTROL = "showAccessControl";
  public static final String PARAM_SHOW_CUSTOM_ATN = "showCustomAuthentication";
  public static final String PARAM_SHOW_OWSM_POLICY_OVERRIDES = "showOwsmPolicyOverrides";

  // policy params
  public static final String PARAM_OPERATION_NAME = "operationName";
  /**
   * A separate key from PARAM_OPERATION_NAME ("operationName"), so the same operation can be
   * carried under two names in one request.
   */
  public static final String PARAM_OPERATION_NAME_IN_POLICY_PORTLET = "operation_name_in_policies_portlet";
  public static final String PARAM_POLICY_BINDING_MODE = "policyBindingMode";
  public static final String PARAM_CHANGE_POLICY_TYPE = "changePolicyType";
  public static final String PARAM_CHANGE_PROCESS_WSS_HEADER = "changeProcessWssHeader";
  public static final String PARAM_DELETE_POLICY = "deletePolicy";
  public static final String PARAM_POLICY_TO_DELETE = "policyToDelete";
  public static final String PARAM_POLICY_NAME = "policyName";
  public static final String PARAM_POLICY_TYPE = "policyType";
  public static final String PARAM_POLICY_SCOPE = "policyScope";
  /**
   * The "_for_add_policy" keys are separate from PARAM_OPERATION_NAME, PARAM_POLICY_SCOPE and
   * PARAM_POLICY_TYPE, so values for adding a policy can sit in the same request as those of an
   * existing policy.
   */
  public static final String PARAM_OPERATION_FOR_ADD = "operation_for_add_policy";
  public static final String PARAM_SCOPE_FOR_ADD = "scope_for_add_policy";
  public static final String PARAM_POLICY_TYPE_FOR_ADD = "type_for_add_policy";
  public static final String PARAM_POLICY_ID = "policyId";  
  /**
   * Key names for the delegate maps (name, type, action, OWSM). Like the other keys, each is a
   * distinct string.
   */
  public static final String PARAM_NAME_DLG_MAP = "name_delegate_map";
  public static final String PARAM_TYPE_DLG_MAP = "type_delegate_map";
  public static final String PARAM_ACTION_DLG_MAP = "action_delegate_map";
  public static final String PARAM_ACTION_ADD_POLICY = "addPolicy";
  public static final String PARAM_OWSM_DLG_MAP = "owsm_delegate_map";
  public static final String PARAM_OWSM_POLICY_OBJECT_COLLECTION = "owsm_policy_object_collection";
  /**
   * Flags that name which policy families to include or enable.
   */
  public static final String PARAM_ENABLE_PREDEFINED_POLICIES_TAB = "enablePredefinedPoliciesTab";
  public static final String PARAM_INCLUDE_RM_POLICIES = "includeRMPolicies";
  public static final String PARAM_INCLUDE_WSSP12_POLICIES = "includeWssp12Policies";
  public static final String PARAM_INCLUDE_BEA_POLICIES = "includeBEAWsspPolicies ";
  
  // submit param values
  public static final String SUBMIT_NEXT = "submit_next";
  /**
   * Wizard-style navigation values, alongside SUBMIT_NEXT. Each begins with "submit_" followed by
   * the action word.
   */
  public static final String SUBMIT_BACK = "submit_back";
  public static final String SUBMIT_FINISH = "submit_finish";
  public static final String SUBMIT_UPDATE = "submit_update";
  public static final String SUBMIT_RESET = "submit_reset";
  public static final String SUBMIT_ADD_COMPATIBLE_OWSM_POLICIES="submit_add_compatible_owsm_policies";
  /**
   * Unlike the other submit values, these three have no "submit_" prefix
   * ("edit_transport_policies", "edit_service_policies", "edit_operation_policies").
   */
  public static final String SUBMIT_EDIT_TRANSPORT_POLICIES = "edit_transport_policies";
  public static final String SUBMIT_EDIT_SERVICE_POLICIES = "edit_service_policies";
  public static final String SUBMIT_EDIT_OPERATION_POLICIES ="edit_operation_policies";
  
  /**
   * Worked pattern: "submit_" + PARAM_PROTOCOL ("protocol") gives "submit_protocol", and "submit_"
   * + PARAM_LOAD_ALGO ("loadbalancing") gives "submit_loadbalancing". SUBMIT_ALL_HEADERS follows
   * the same rule with "allheaders".
   */
  public static final String SUBMIT_PROTOCOL = "submit_protocol";
  public static final String SUBMIT_LOAD_ALGO = "submit_loadbalancing";

  /**
   * The URI submit values are not uniform: "submit_adduri" and "submit_deleteuri" have no
   * underscore before "uri", while "submit_edit_uri" and the move values do. Match them exactly.
   */
  public static final String SUBMIT_ADD_URI = "submit_adduri";  
  public static final String SUBMIT_EDIT_URI = "submit_edit_uri";
  public static final String SUBMIT_UPDATE_URI = "submit_update_uri";
  public static final String SUBMIT_CANCEL_UPDATE_URI = "submit_cancel_update_uri";
  public static final String SUBMIT_DELETE_URI = "submit_deleteuri";
  public static final String SUBMIT_MOVE_UP_URI = "submit_move_up_uri";
  public static final String SUBMIT_MOVE_DOWN_URI = "submit_move_down_uri";
  
  public static final String SUBMIT_ALL_HEADERS = "submit_allheaders";
  public static final String SUBMIT_ADD_HEADER = "submit_addheader";
  public static final String SUBMIT_DELETE_HEADER = "submit_deleteheader";
  /**
   * The transport row values follow the "submit_tpt_" form, while the event value is
   * "submit_tptevent".
   */
  public static final String SUBMIT_TPT_EVENT = "submit_tptevent";
  public static final String SUBMIT_TPT_ADD_ROW = "submit_tpt_addrow";
  public static final String SUBMIT_TPT_DEL_ROW = "submit_tpt_delrow";
  public static final String SUBMIT_SELECT_CUSTOM_AUTH = "submit_selcustomauth";
  public static final String SUBMIT_SELECT_CUSTOM_CHOICE = "submit_selcustomchoice";
  /**
   * The context-property add and delete values pair with PARAM_SEC_CONTEXT_PROPERTIES,
   * PARAM_SEC_PROPERTY_NAME and PARAM_SEC_PROPERTY_SELECTOR by name.
   */
  public static final String SUBMIT_DELETE_CTX_PROP = "submit_delete_ctx_prop";
  public static final String SUBMIT_ADD_CTX_PROP = "submit_add_ctx_prop";
  public static final String SUBMIT_SELECTOR_ALGO = "submit_selectoralgo";
  public static final String SUBMIT_EDIT = "submit_edit";
  /**
   * The value includes "cache" ("submit_add_cache_prefix_ns"), which the constant name leaves out.
   */
  public static final String SUBMIT_ADD_PREFIX_NAMESPACE = "submit_add_cache_prefix_ns";
  public static final String SUBMIT_CACHE_SUPPORT_REFRESH = "submit_cache_support_refresh";
  

  // id defs for policy fragment
  public static final String GEN_CONFIG_ID = "GeneralConfig";
  /**
   * Fragment ids. Each is the suffix of a PARAM_SHOW_* value above, so the two lists must change
   * together.
   */
  public static final String ACCESS_CONTROL_ID = "AccessControl";
  public static final String WS_SECURITY_ID = "WsSecurity";
  public static final String CUSTOM_AUTHENTICATION_ID = "CustomAuthentication";
  public static final String OWSM_POLICY_OVERRIDES = "OwsmPolicyOverrides";
  
  // id defs for mtom configuration
  public static final String PARAM_XOP_MTOM_SUPPORT = "xopMtomSupport";
  /**
   * MTOM keys. PARAM_XOP_MTOM_SUPPORT_TYPE is a separate key from PARAM_XOP_MTOM_SUPPORT, not a
   * variant of it.
   */
  public static final String PARAM_PAGE_ATTACHMENTS_TO_DISK = "pageAttachmentsToDisk";
  public static final String PARAM_XOP_MTOM_SUPPORT_TYPE = "xopMtomSupportType";

  // id defs for transaction settings
  public static final String PARAM_TX_REQUIRED = "transactionRequired";
  /**
   * Transaction keys: "transactionRequired" and "sameTransactionForResponse".
   */
  public static final String PARAM_SAME_TX_FOR_RESPONSE = "sameTransactionForResponse";

  // Commands for service actions
  public static final CommandId VIEW_PROXY_SERVICES = new CommandId(
      Group.SERVICES_MAIN, "/ViewProxyServices", AuthorizationConstants.VIEW_PROXY);

  /**
   * The paging and sorting variant needs the same VIEW_PROXY constant as the plain list, so any
   * user who can view the list can also page or sort it.
   */
  public static final CommandId VIEW_PROXY_SERVICES_PG_OR_SORT = new CommandId(
      Group.SERVICES_MAIN, "/ViewProxyServicesPgOrSort",  AuthorizationConstants.VIEW_PROXY);

  /**
   * Business services map to the "/ViewExternalServices" path. The path name differs from the
   * constant name, so search by path when tracing the action.
   */
  public static final CommandId VIEW_BUSINESS_SERVICES = new CommandId(
      Group.SERVICES_MAIN, "/ViewExternalServices", AuthorizationConstants.VIEW_SERVICE);

  public static final CommandId VIEW_BUSINESS_SERVICES_PG_OR_SORT = new CommandId(
      Group.SERVICES_MAIN, "/ViewExternalServicesPgOrSort", AuthorizationConstants.VIEW_SERVICE);

  /**
   * Passes the extra boolean true, as do CREATE_NEW_SERVICE, EDIT_SERVICE_DETAILS,
   * EDIT_SERVICE_SUMMARY and the Edit and Submit tab commands. The other commands in this class
   * either omit the boolean or pass false.
   */
  public static final CommandId DELETE_SERVICES = new CommandId(
      Group.SERVICES_MAIN, "/DeleteServices", true, AuthorizationConstants.DELETE_SERVICE);

  // View single service action commands
  public static final CommandId VIEW_SERVICE = new CommandId(
      Group.SERVICES_MAIN, "/ViewService", AuthorizationConstants.VIEW_SERVICE);

  /**
   * Despite its constant name, this command maps to "/ViewBinding" and checks VIEW_PROXY rather
   * than VIEW_SERVICE.
   */
  public static final CommandId VIEW_SERVICE_PIPELINES = new CommandId(
      Group.SERVICES_MAIN, "/ViewBinding", AuthorizationConstants.VIEW_PROXY);

  /**
   * Exporting a WSDL checks EXPORT_RESOURCES, not a service-level constant.
   */
  public static final CommandId EXPORT_SERVICE_WSDL = new CommandId(
      Group.SERVICES_MAIN, "/ExportServiceWsdl", AuthorizationConstants.EXPORT_RESOURCES);

  public static final CommandId CREATE_NEW_SERVICE = new CommandId(
      Group.SERVICES_MAIN, "/CreateNewService", true, AuthorizationConstants.CREATE_SERVICE);

  public static final CommandId CANCEL_EDIT_SERVICE = new CommandId(
      Group.SERVICES_MAIN, "/CancelEditService", AuthorizationConstants.EDIT_SERVICE);

  public static final CommandId EDIT_SERVICE_DETAILS = new CommandId(
      Group.SERVICES_MAIN, "/EditServiceDetails", true, AuthorizationConstants.EDIT_SERVICE);
  
  public static final CommandId EDIT_SERVICE_BINDING = new CommandId(
      Group.SERVICES_MAIN, "/EditServiceBinding", AuthorizationConstants.EDIT_SERVICE);

  public static final CommandId EDIT_SERVICE_TRANSPORT = new CommandId(
      Group.SERVICES_MAIN, "/EditServiceTransport", AuthorizationConstants.EDIT_SERVICE);
 
  /**
   * Paired with EDIT_SERVICE_TRANSPORT2: the "/To..." path and the transport-specific path are
   * separate actions, and both check EDIT_SERVICE.
   */
  public static final CommandId EDIT_SERVICE_TO_TRANSPORT2 = new CommandId(
    Group.SERVICES_MAIN, "/ToEditServiceTransportSpecific", 
    AuthorizationConstants.EDIT_SERVICE);
    
  public static final CommandId EDIT_SERVICE_TRANSPORT2 = new CommandId(
    Group.SERVICES_MAIN, "/EditServiceTransportSpecific", 
    AuthorizationConstants.EDIT_SERVICE);
    
  public static final CommandId EDIT_SERVICE_SECURITY = new CommandId(
      Group.SERVICES_MAIN, "/EditServiceSecurity", AuthorizationConstants.EDIT_SERVICE);  

  public static final CommandId EDIT_SERVICE_SELECTOR = new CommandId(
      Group.SERVICES_MAIN, "/EditServiceSelector", AuthorizationConstants.EDIT_SERVICE);

  /**
   * Message content handling has its own path but the same EDIT_SERVICE check as the other edit
   * steps.
   */
  public static final CommandId EDIT_SERVICE_MSG_CONTENT_HANDLING = new CommandId(
    Group.SERVICES_MAIN, "/EditServiceMsgContentHandling", 
    AuthorizationConstants.EDIT_SERVICE);  
      
  public static final CommandId EDIT_SERVICE_SUMMARY = new CommandId(
      Group.SERVICES_MAIN, "/EditServiceSummary", true, AuthorizationConstants.EDIT_SERVICE);
  
  /**
   * The operational settings tab uses three commands. Return passes false and Edit passes true,
   * and both check only VIEW_SVC_OP. Submit passes true and checks EDIT_SVC_OP.
   */
  public static final CommandId RETURN_TO_OPERATIONAL_SETTINGS_TAB = new CommandId(
      Group.SERVICES_MAIN, "/ReturnToOperationalSettingsTab", false, AuthorizationConstants.VIEW_SVC_OP);

  public static final CommandId EDIT_OPERATIONAL_SETTINGS_TAB = new CommandId(
      Group.SERVICES_MAIN, "/EditOperationalSettingsTab", true, AuthorizationConstants.VIEW_SVC_OP);

  public static final CommandId SUBMIT_OPERATIONAL_SETTINGS_TAB = new CommandId(
      Group.SERVICES_MAIN, "/SubmitOperationalSettingsTab", true, AuthorizationConstants.EDIT_SVC_OP);
   
  /**
   * The security tab follows the same Return/Edit/Submit shape as the operational tab, but its
   * checks differ. Return and Submit check EDIT_SERVICE, while Edit checks only VIEW_SERVICE.
   */
  public static final CommandId RETURN_TO_SERVICE_SECURITY_TAB = new CommandId(
      Group.SERVICES_MAIN, "/ReturnToServiceSecurityTab", false, AuthorizationConstants.EDIT_SERVICE);

  public static final CommandId EDIT_SERVICE_SECURITY_TAB = new CommandId(
      Group.SERVICES_MAIN, "/EditServiceSecurityTab", true, AuthorizationConstants.VIEW_SERVICE);

  public static final CommandId SUBMIT_SERVICE_SECURITY_TAB = new CommandId(
      Group.SERVICES_MAIN, "/SubmitServiceSecurityTab", true,  AuthorizationConstants.EDIT_SERVICE);

  /**
   * The policies tab mirrors the security tab: Return and Submit check EDIT_SERVICE, and Edit
   * checks VIEW_SERVICE.
   */
  public static final CommandId RETURN_TO_SERVICE_POLICIES_TAB = new CommandId(
      Group.SERVICES_MAIN, "/ReturnToServicePoliciesTab", false, AuthorizationConstants.EDIT_SERVICE);

  public static final CommandId EDIT_SERVICE_POLICIES_TAB = new CommandId(
      Group.SERVICES_MAIN, "/EditServicePoliciesTab", true, AuthorizationConstants.VIEW_SERVICE);

  public static final CommandId SUBMIT_SERVICE_POLICIES_TAB = new CommandId(
      Group.SERVICES_MAIN, "/SubmitServicePoliciesTab", true, AuthorizationConstants.EDIT_SERVICE);

  /**
   * Sorting policies checks EDIT_SERVICE, a stricter check than the VIEW_SERVICE needed by
   * EDIT_SERVICE_POLICIES_TAB.
   */
  public static final CommandId SORT_SERVICE_POLICIES = new CommandId(
      Group.SERVICES_MAIN, "/SortServicePolicies", AuthorizationConstants.EDIT_SERVICE);  
  
  
  //operational branch nodes
  
  public static final CommandId ACTION_BROWSE = new CommandId(
      Group.SERVICES_MAIN, "/ServiceBrowser", AuthorizationConstants.VIEW_SERVICE);
  
  /**
   * The browser task and the browser page/sort command check VIEW_SERVICE, the same as
   * ACTION_BROWSE.
   */
  public static final CommandId ACTION_SERVICE_BROWSER_TASK = new CommandId(
      Group.SERVICES_MAIN, "/ServiceBrowserTask", AuthorizationConstants.VIEW_SERVICE);

  public static final CommandId ACTION_SERVICE_BROWSER_PG_SORT = new CommandId(
      Group.SERVICES_MAIN, "/ServiceBrowserPgSort", AuthorizationConstants.VIEW_SERVICE);

  /**
   * Dummy method that is called to force the class's static initialisation.
   */
  public static void initCommands() {
    //do nothing
  }

}
