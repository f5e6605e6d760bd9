/*
 * Collects the names shared by the service-account screens. It holds ResourceText objects built
 * from message keys for titles, descriptions, labels, tooltips, column headers, success messages
 * and validation errors. It also holds plain String constants that name forms, request parameters
 * and action values. Nothing here computes anything: the ResourceText fields are created once when
 * the interface is initialized, and the Strings are compile-time constants. Because it extends the
 * resources package's Constants interface, implementers see both sets of names unqualified, and
 * any field here with the same name as one in the parent hides it.
 */
package com.bea.alsb.console.resources.serviceaccount;

import com.bea.alsb.console.resources.ResourceText;

/**
 * The static final modifiers below are redundant, since every interface field is implicitly
 * public, static and final, so all of them are readable from any package.
 */
public interface Constants
   extends com.bea.alsb.console.resources.Constants
{
  /**
   * The value ServiceAccountsBrowserForm has the plural Accounts, unlike the
   * ServiceAccountInputForm value further down, so match these strings exactly.
   */
  static final String PARAM_SERVICE_ACCOUNT_BROWSER_FORM = "ServiceAccountsBrowserForm";
  
  /**
   * Each ResourceText is built from a key string. Most keys equal the field name, but several in
   * this first block do not, so search for the key string itself when tracing a text.
   */
  static final ResourceText SVCACCOUNT_GROUP = new ResourceText("SVCACCOUNT_GROUP");
  static final ResourceText SVCACCOUNT_NAMES_HEADER = new ResourceText("SVCACCOUNT_NAMES_HEADER");
  /**
   * Here the key swaps the field's TEXT_ prefix for SVCACCOUNT_; for example, TEXT_SUMMARY_DESC
   * uses the key SVCACCOUNT_SUMMARY_DESC.
   */
  static final ResourceText TEXT_SUMMARY_TITLE = new ResourceText("SVCACCOUNT_SUMMARY_TITLE");
  /**
   * This key breaks that pattern. It reads SVC_ACCOUNT_BROWSER_TITLE, with an extra underscore, so
   * it is a different key from SVCACCOUNT_BROWSER_TITLE below.
   */
  static final ResourceText TEXT_BROWSER_TITLE = new ResourceText("SVC_ACCOUNT_BROWSER_TITLE");
  static final ResourceText TEXT_SUMMARY_DESC = new ResourceText("SVCACCOUNT_SUMMARY_DESC");
  static final ResourceText TEXT_BROWSER_DESC = new ResourceText("SVCACCOUNT_BROWSER_DESC");
  static final ResourceText TEXT_NEW_SVCACCOUNT_TITLE = new ResourceText("SVCACCOUNT_NEW_SVCACCOUNT_TITLE");
  static final ResourceText TEXT_EDIT_SVCACCOUNT_TITLE = new ResourceText("SVCACCOUNT_EDIT_SVCACCOUNT_TITLE");
  /**
   * TITLE and TITLE1 are separate objects with separate keys, so each can carry its own text.
   */
  static final ResourceText TEXT_EDIT_SVCACCOUNT_TITLE1 = new ResourceText("SVCACCOUNT_EDIT_SVCACCOUNT_TITLE1");
  static final ResourceText TEXT_EDIT_SVCACCOUNT_DESC = new ResourceText("SVCACCOUNT_EDIT_SVCACCOUNT_DESC");

  /**
   * The view texts mirror the edit trio above: a title, a TITLE1 variant and a description, each
   * with its own key.
   */
  static final ResourceText TEXT_VIEW_SVCACCOUNT_TITLE = new ResourceText("SVCACCOUNT_VIEW_SVCACCOUNT_TITLE");
  static final ResourceText TEXT_VIEW_SVCACCOUNT_TITLE1 = new ResourceText("SVCACCOUNT_VIEW_SVCACCOUNT_TITLE1");
  static final ResourceText TEXT_VIEW_SVCACCOUNT_DESC = new ResourceText("SVCACCOUNT_VIEW_SVCACCOUNT_DESC");
  /**
   * This field is not TEXT_BROWSER_TITLE. Both the field names and the keys differ, as traced at
   * that field.
   */
  static final ResourceText SVCACCOUNT_BROWSER_TITLE = new ResourceText("SVCACCOUNT_BROWSER_TITLE");
	

  
  /**
   * The two success texts use separate keys, one for adding and one for updating.
   */
  static final ResourceText SVCACCOUNT_ADD_SUCCESS =
          new ResourceText("SVCACCOUNT_ADD_SUCCESS");
  
  static final ResourceText SVCACCOUNT_UPDATE_SUCCESS =
          new ResourceText("SVCACCOUNT_UPDATE_SUCCESS");

  /**
   * From here to ERROR_DELETING_REMOTE_USER_ENTRIES, every ERROR_ field uses its own name, letter
   * for letter, as its key.
   */
  static final ResourceText ERROR_SVCACCOUNT_IS_EMPTY =
          new ResourceText("ERROR_SVCACCOUNT_IS_EMPTY");

  /**
   * The key repeats the field name exactly, including the SCV spelling, so renaming only one of
   * them makes the two diverge.
   */
  static final ResourceText WARNING_CHANGING_SCVACCOUNT_TYPE =
          new ResourceText("WARNING_CHANGING_SCVACCOUNT_TYPE");
   
  static final ResourceText ERROR_SAVING_SVCACCOUNT =
          new ResourceText("ERROR_SAVING_SVCACCOUNT");

  /**
   * The empty-value errors have one key per field: the static user name, the password, the local
   * user and the remote user.
   */
  static final ResourceText ERROR_STATIC_USERNAME_EMPTY =
          new ResourceText("ERROR_STATIC_USERNAME_EMPTY");

  static final ResourceText ERROR_PASSWORD_EMPTY =
          new ResourceText("ERROR_PASSWORD_EMPTY");

  static final ResourceText ERROR_PASSWORD_MISMATCH =
          new ResourceText("ERROR_PASSWORD_MISMATCH");

  static final ResourceText ERROR_LOCALUSER_EMPTY =
          new ResourceText("ERROR_LOCALUSER_EMPTY");

  static final ResourceText ERROR_REMOTEUSER_EMPTY =
          new ResourceText("ERROR_REMOTEUSER_EMPTY");
  
  /**
   * Duplicate-name errors are kept apart for local users and remote users.
   */
  static final ResourceText ERROR_LOCALUSER_ALREADY_EXISTS =
          new ResourceText("ERROR_LOCALUSER_ALREADY_EXISTS");
  
  static final ResourceText ERROR_REMOTEUSER_ALREADY_EXISTS =
          new ResourceText("ERROR_REMOTEUSER_ALREADY_EXISTS");
  
  static final ResourceText ERROR_INVALID_MAP_ENTRY =
          new ResourceText("ERROR_INVALID_MAP_ENTRY");
  
  static final ResourceText ERROR_MAP_ENTRY_INTERNAL_ERROR=
          new ResourceText("ERROR_MAP_ENTRY_INTERNAL_ERROR");

  static final ResourceText ERROR_UNABLE_TO_DELETE_MAPENTRY =
          new ResourceText("ERROR_UNABLE_TO_DELETE_MAPENTRY");

  static final ResourceText ERROR_UNABLE_TO_DELETE_REMOTEUSER =
          new ResourceText("ERROR_UNABLE_TO_DELETE_REMOTEUSER");

  /**
   * The three FOR_ANONYMOUS errors parallel the remote-user and password errors above but have
   * distinct keys, so anonymous-mapping input gets its own texts.
   */
  static final ResourceText ERROR_EMPTY_REMOTEUSER_FOR_ANONYMOUS =
          new ResourceText("ERROR_EMPTY_REMOTEUSER_FOR_ANONYMOUS");

  static final ResourceText ERROR_PASSWORD_MISMATCH_FOR_ANONYMOUS =
          new ResourceText("ERROR_PASSWORD_MISMATCH_FOR_ANONYMOUS");
  
  static final ResourceText ERROR_EMPTY_PASSWORD_FOR_ANONYMOUS =
          new ResourceText("ERROR_EMPTY_PASSWORD_FOR_ANONYMOUS");

  /**
   * These plural ERROR_DELETING_ keys sit beside the singular ERROR_UNABLE_TO_DELETE_ ones, which
   * gives separate texts for several entries and for one.
   */
  static final ResourceText ERROR_DELETING_MAPENTRIES =
          new ResourceText("ERROR_DELETING_MAPENTRIES");

  static final ResourceText ERROR_DELETING_REMOTE_USER_ENTRIES =
          new ResourceText("ERROR_DELETING_REMOTE_USER_ENTRIES");

  /**
   * Create and edit each have a plain summary key and a summary key ending in 1.
   */
  static final ResourceText CREATE_SVCACCOUNT_SUMMARY =
          new ResourceText("CREATE_SVCACCOUNT_SUMMARY");

  static final ResourceText CREATE_SVCACCOUNT_SUMMARY1 =
          new ResourceText("CREATE_SVCACCOUNT_SUMMARY1");

  static final ResourceText EDIT_SVCACCOUNT_SUMMARY =
          new ResourceText("EDIT_SVCACCOUNT_SUMMARY");

  static final ResourceText EDIT_SVCACCOUNT_SUMMARY1 =
          new ResourceText("EDIT_SVCACCOUNT_SUMMARY1");

  static final ResourceText REVIEW_SERVICE_ACCOUNT_DESC =
          new ResourceText("REVIEW_SERVICE_ACCOUNT_DESC");
  
  /**
   * Title and description pairs follow for the local-user, static-credential and remote-user
   * sections, each keyed by its field name.
   */
  static final ResourceText SVCACCOUNT_LOCAL_USERS_TITLE =
          new ResourceText("SVCACCOUNT_LOCAL_USERS_TITLE");
  
  static final ResourceText SVCACCOUNT_LOCAL_USERS_DESC =
          new ResourceText("SVCACCOUNT_LOCAL_USERS_DESC");

  static final ResourceText SVCACCOUNT_STATIC_CREDS_TITLE =
          new ResourceText("SVCACCOUNT_STATIC_CREDS_TITLE");

  static final ResourceText SVCACCOUNT_STATIC_CREDS_DESC =
          new ResourceText("SVCACCOUNT_STATIC_CREDS_DESC");

  static final ResourceText SVCACCOUNT_REMOTE_USERS_TITLE=
          new ResourceText("SVCACCOUNT_REMOTE_USERS_TITLE");

  static final ResourceText SVCACCOUNT_REMOTE_USERS_DESC=
          new ResourceText("SVCACCOUNT_REMOTE_USERS_DESC");

  /**
   * These are the section headings for four configuration areas: general, static user, remote
   * users and user mappings.
   */
  static final ResourceText SVCACCOUNT_GENERAL_CONFIGURATION_TITLE=
          new ResourceText("SVCACCOUNT_GENERAL_CONFIGURATION_TITLE");
  static final ResourceText SVCACCOUNT_STATIC_USER_CONFIGURATION_TITLE=
          new ResourceText("SVCACCOUNT_STATIC_USER_CONFIGURATION_TITLE");

  static final ResourceText SVCACCOUNT_REMOTE_USERS_CONFIGURATION_TITLE=
          new ResourceText("SVCACCOUNT_REMOTE_USERS_CONFIGURATION_TITLE");
  
  static final ResourceText SVCACCOUNT_USER_MAPPINGS_CONFIGURATION_TITLE=
          new ResourceText("SVCACCOUNT_USER_MAPPINGS_CONFIGURATION_TITLE");
  
  /**
   * The display texts for the three account types are credential map, static and pass-through.
   */
  static final ResourceText TYPE_CREDENTIAL_MAP=
          new ResourceText("TYPE_CREDENTIAL_MAP");
  static final ResourceText TYPE_STATIC=
          new ResourceText("TYPE_STATIC");
  static final ResourceText TYPE_PASS_THROUGH=
          new ResourceText("TYPE_PASS_THROUGH");
  /**
   * These are the static-credential labels. The password and new-password labels use distinct
   * keys.
   */
  static final ResourceText SVCACCOUNT_STATIC_USERNAME=
          new ResourceText("SVCACCOUNT_STATIC_USERNAME");
  static final ResourceText SVCACCOUNT_STATIC_PASSWORD =
          new ResourceText("SVCACCOUNT_STATIC_PASSWORD");
  static final ResourceText SVCACCOUNT_STATIC_NEW_PASSWORD =
          new ResourceText("SVCACCOUNT_STATIC_NEW_PASSWORD");
  static final ResourceText SVCACCOUNT_STATIC_CREDS=
          new ResourceText("SVCACCOUNT_STATIC_CREDS");
  static final ResourceText SVCACCOUNT_LOCAL_USER_MAPPINGS =
          new ResourceText("SVCACCOUNT_LOCAL_USER_MAPPINGS");
  static final ResourceText SVCACCOUNT_REMOTE_USERS =
          new ResourceText("SVCACCOUNT_REMOTE_USERS");
  /**
   * These are the labels for the mapping fields: the local and remote user names, the remote
   * password and its confirmation.
   */
  static final ResourceText SVCACCOUNT_LOCAL_USER_NAME =
          new ResourceText("SVCACCOUNT_LOCAL_USER_NAME");
  static final ResourceText SVCACCOUNT_REMOTE_USER_NAME =
          new ResourceText("SVCACCOUNT_REMOTE_USER_NAME");
  static final ResourceText SVCACCOUNT_REMOTE_PASSWORD =
          new ResourceText("SVCACCOUNT_REMOTE_PASSWORD");
  static final ResourceText SVCACCOUNT_CONFIRM_PASSWORD =
          new ResourceText("SVCACCOUNT_CONFIRM_PASSWORD");
  static final ResourceText SVCACCOUNT_SELECT_REMOTE_USER =
          new ResourceText("SVCACCOUNT_SELECT_REMOTE_USER");
  /**
   * These are the anonymous-mapping texts; CLEAR_ANONYMOUS_TOOLTIP corresponds by name to the
   * clear_anonymous_map action value.
   */
  static final ResourceText CLEAR_ANONYMOUS_TOOLTIP=
          new ResourceText("CLEAR_ANONYMOUS_TOOLTIP");
  static final ResourceText ANONYMOUS_MAPPING_TOOLTIP=
          new ResourceText("ANONYMOUS_MAPPING_TOOLTIP");
  static final ResourceText ANONYMOUS_MAPPING=
          new ResourceText("ANONYMOUS_MAPPING");
  
  static final ResourceText LOCAL_USER_MAPPING_TOOLTIP=
          new ResourceText("LOCAL_USER_MAPPING_TOOLTIP");
  static final ResourceText REMOTE_USERS_TOOLTIP=
          new ResourceText("REMOTE_USERS_TOOLTIP");
  
  static final ResourceText MAP_ANONYMOUS_REQUESTS=
          new ResourceText("MAP_ANONYMOUS_REQUESTS");
  static final ResourceText MAP_ANONYMOUS_REQUESTS_TOOLTIP=
          new ResourceText("MAP_ANONYMOUS_REQUESTS_TOOLTIP");
  /**
   * ADD_OR_UPDATE is a single combined tooltip key, while ADD, UPDATE and DELETE below each get
   * their own key.
   */
  static final ResourceText ADD_OR_UPDATE_CRED_MAPENTRY_TOOLTIP=
          new ResourceText("ADD_OR_UPDATE_CRED_MAPENTRY_TOOLTIP");
  
  
  static final ResourceText CLEAR_CREDMAP_TOOLTIP=
          new ResourceText("CLEAR_CREDMAP_TOOLTIP");

  static final ResourceText ADD_CRED_MAPENTRY_TOOLTIP=
          new ResourceText("ADD_CRED_MAPENTRY_TOOLTIP");

  static final ResourceText UPDATE_CRED_MAPENTRY_TOOLTIP=
          new ResourceText("UPDATE_CRED_MAPENTRY_TOOLTIP");

  static final ResourceText DELETE_CRED_MAPENTRY_TOOLTIP=
          new ResourceText("DELETE_CRED_MAPENTRY_TOOLTIP");
  
  /**
   * There is one banner tooltip for each of four sections: general configuration, remote users,
   * local user mappings and static credentials.
   */
  static final ResourceText TOOLTIP_GENERAL_CONFIGURATION_BANNER=
          new ResourceText("TOOLTIP_GENERAL_CONFIGURATION_BANNER");
  static final ResourceText TOOLTIP_REMOTE_USERS_BANNER=
          new ResourceText("TOOLTIP_REMOTE_USERS_BANNER");
  static final ResourceText TOOLTIP_LOCAL_USER_MAPPINGS_BANNER=
          new ResourceText("TOOLTIP_LOCAL_USER_MAPPINGS_BANNER");
  static final ResourceText TOOLTIP_STATIC_CREDENTIALS_BANNER=
          new ResourceText("TOOLTIP_STATIC_CREDENTIALS_BANNER");

  /**
   * Each ENTER_AUTHORIZED_ text, for remote users and for local users, has a paired _TOOLTIP key.
   */
  static final ResourceText ENTER_AUTHORIZED_REMOTE_USER_TOOLTIP =
          new ResourceText("ENTER_AUTHORIZED_REMOTE_USER_TOOLTIP");
  
  static final ResourceText ENTER_AUTHORIZED_REMOTE_USER =
          new ResourceText("ENTER_AUTHORIZED_REMOTE_USER");

  static final ResourceText ENTER_AUTHORIZED_LOCAL_USER_TOOLTIP =
          new ResourceText("ENTER_AUTHORIZED_LOCAL_USER_TOOLTIP");
  
  static final ResourceText ENTER_AUTHORIZED_LOCAL_USER =
          new ResourceText("ENTER_AUTHORIZED_LOCAL_USER");

  
  static final ResourceText UPDATE_REMOTE_USER_TOOLTIP =
          new ResourceText("UPDATE_REMOTE_USER_TOOLTIP");
  
  static final ResourceText DELETE_REMOTE_USER_TOOLTIP =
          new ResourceText("DELETE_REMOTE_USER_TOOLTIP");

  /**
   * These are the column headers for the user tables: local user name, remote user name, password,
   * confirm password and options.
   */
  static final ResourceText COL_HEADER_LOCAL_USER_NAME =
          new ResourceText("COL_HEADER_LOCAL_USER_NAME");
  
  static final ResourceText COL_HEADER_REMOTE_USER_NAME =
          new ResourceText("COL_HEADER_REMOTE_USER_NAME");

  static final ResourceText COL_HEADER_PASSWORD =
          new ResourceText("COL_HEADER_PASSWORD");

  static final ResourceText COL_HEADER_CONFIRM_PASSWORD =
          new ResourceText("COL_HEADER_CONFIRM_PASSWORD");

  static final ResourceText COL_HEADER_OPTIONS =
          new ResourceText("COL_HEADER_OPTIONS");


  /**
   * There is one empty-state text each for user mappings, the anonymous mapping and remote users.
   */
  static final ResourceText NO_USER_MAPPINGS =
          new ResourceText("NO_USER_MAPPINGS");

  static final ResourceText NO_ANONYMOUS_MAPPING =
          new ResourceText("NO_ANONYMOUS_MAPPING");

  static final ResourceText NO_REMOTE_USERS =
          new ResourceText("NO_REMOTE_USERS");

  /**
   * These static-credential tooltips cover whether a password is set, then the name, password and
   * confirm-password fields.
   */
  static final ResourceText TOOLTIP_STATIC_PASSWORD_IS_SET =
          new ResourceText("TOOLTIP_STATIC_PASSWORD_IS_SET");

  static final ResourceText TOOLTIP_STATIC_USER_NAME =
          new ResourceText("TOOLTIP_STATIC_USER_NAME");    

  static final ResourceText TOOLTIP_STATIC_USER_PASSWORD =
          new ResourceText("TOOLTIP_STATIC_USER_PASSWORD");    

  static final ResourceText TOOLTIP_STATIC_USER_CONFIRM_PASSWORD =
          new ResourceText("TOOLTIP_STATIC_USER_CONFIRM_PASSWORD");    

  /**
   * SVC_ACCTS_DELETE comes first, followed by SELECT_ prompts for deleting service accounts,
   * remote users and local users.
   */
  static final ResourceText SVC_ACCTS_DELETE =
          new ResourceText("SVC_ACCTS_DELETE");

  static final ResourceText SELECT_SVC_ACCT_DELETE =
          new ResourceText("SELECT_SVC_ACCT_DELETE");


  static final ResourceText SELECT_REMOTE_USER_DELETE =
          new ResourceText("SELECT_REMOTE_USER_DELETE");

  static final ResourceText SELECT_LOCAL_USER_DELETE =
          new ResourceText("SELECT_LOCAL_USER_DELETE");

  
  /**
   * The String values from here on are compile-time constants, so javac copies them into every
   * class that reads them. After changing one, recompile all of its users, or they keep the old
   * value.
   */
  static final String PARAM_SVCACCOUNT_OBJECT = "service_account_object"; 
  /**
   * The account object and its handle have separate parameter names.
   */
  static final String PARAM_SVCACCOUNT_HANDLE = "service_account_handle";

  /**
   * The thirteen PARAM_ACTION_ values are distinct lowercase snake_case strings, so any two can be
   * told apart by an exact string comparison.
   */
  static final String PARAM_ACTION_EDIT_DETAILS = "edit_details";
  static final String PARAM_ACTION_EDIT_REMOTE_USERS = "edit_remote_users";
  static final String PARAM_ACTION_EDIT_LOCAL_USER_MAP = "edit_local_user_map";
  static final String PARAM_ACTION_EDIT_MAPPING = "edit_mapping";
  /**
   * The value spells out edit_static_credentials, rather than the shorter creds used in the field
   * name.
   */
  static final String PARAM_ACTION_EDIT_STATIC_CREDS = "edit_static_credentials";
  static final String PARAM_ACTION_CLEAR_ANONYMOUS_MAP = "clear_anonymous_map";
  static final String PARAM_ACTION_UPDATE_ANONYMOUS_MAP = "update_anonymous_map";
  /**
   * The _entry values cover adding, editing, updating, deleting and refreshing one entry, and
   * delete_selected is the only action value here that ends in _selected.
   */
  static final String PARAM_ACTION_ADD_ENTRY = "add_entry";
  static final String PARAM_ACTION_EDIT_ENTRY = "edit_entry";
  static final String PARAM_ACTION_UPDATE_ENTRY = "update_entry";
  static final String PARAM_ACTION_DELETE_ENTRY = "delete_entry";
  static final String PARAM_ACTION_REFRESH_ENTRY = "refresh_entry";
  static final String PARAM_ACTION_DELETE_SELECTED = "delete_selected";
  
  /**
   * These field names are camelCase, unlike the snake_case action and selection values; for
   * example, PARAM_SVC_ACCOUNT_NAME is svcAccountName.
   */
  static final String PARAM_SVC_ACCOUNT_NAME = "svcAccountName";
  static final String PARAM_SVC_ACCOUNT_DESC = "svcAccountDesc";
  static final String PARAM_SVC_ACCOUNT_TYPE = "svcAccountType";
  static final String PARAM_STATIC_USER_NAME = "staticUserName";
  static final String PARAM_STATIC_PASSWORD = "staticPassword";
  /**
   * Each password name has a partner ending in 2: static, remote and anonymous remote. In the
   * anonymous pair, the 2 comes before ForAnonymousAccess.
   */
  static final String PARAM_STATIC_PASSWORD2 = "staticPassword2";
  static final String PARAM_LOCAL_USER_NAME = "localUserName";
  static final String PARAM_REMOTE_USER_NAME = "remoteUserName";  
  static final String PARAM_REMOTE_PASSWORD = "remotePassword";
  static final String PARAM_REMOTE_PASSWORD2 = "remotePassword2";
  /**
   * The anonymous-access names add ForAnonymousAccess to the remote ones, which keeps them
   * distinct from the regular remote-user fields.
   */
  static final String PARAM_REMOTE_USER_NAME_FOR_ANONYMOUS_ACCESS = "remoteUserNameForAnonymousAccess";
  static final String PARAM_REMOTE_PASSWORD_FOR_ANONYMOUS_ACCESS = "remotePasswordForAnonymousAccess";
  static final String PARAM_REMOTE_PASSWORD2_FOR_ANONYMOUS_ACCESS = "remotePassword2ForAnonymousAccess";
  /**
   * The value is the shortened anonAccessEnabled, not a form built from the field name.
   */
  static final String PARAM_ANONYMOUS_ACCESS_ENABLED = "anonAccessEnabled";
  /**
   * These four name the map entry or remote user to update or delete. Map entries use the
   * map_entry_ prefix and remote users use remote_user_.
   */
  static final String PARAM_MAPENTRY_TO_UPDATE= "map_entry_to_update";
  static final String PARAM_MAPENTRY_TO_DELETE= "map_entry_to_delete";
  static final String PARAM_REMOTE_USER_TO_UPDATE= "remote_user_to_update";
  static final String PARAM_REMOTE_USER_TO_DELETE= "remote_user_to_delete";
  /**
   * The three from_ markers are for the details, static-credential and credential-map pages, and
   * the last one is spelled from_credmap_page.
   */
  static final String PARAM_FROM_DETAILS_PAGE="from_details_page";
  static final String PARAM_FROM_STATIC_CREDS_PAGE="from_static_creds_page";
  static final String PARAM_FROM_CRED_MAP_PAGE="from_credmap_page";
  /**
   * Credential-map rows use map_entries_in_page and mapentry, while remote users use
   * remote_user_entries_in_page and remote_user_entry.
   */
  static final String PARAM_MAP_ENTRIES_IN_PAGE="map_entries_in_page";
  static final String PARAM_MAPENTRY="mapentry";
  static final String PARAM_REMOTE_USER_ENTRIES_IN_PAGE="remote_user_entries_in_page";
  static final String PARAM_REMOTE_USER_ENTRY="remote_user_entry";
  /**
   * This value is camelCase, unlike its snake_case neighbours.
   */
  static final String PARAM_STATIC_PASSWORD_CHANGED="staticPasswordChanged";
  

  /**
   * The input form name has the singular ServiceAccount, while the browser form at the top has
   * ServiceAccounts.
   */
  static final String PARAM_SERVICE_ACCOUNT_INPUT_FORM = "ServiceAccountInputForm";
  static final String PARAM_TYPE_CHANGED = "typeChanged";
  
  /**
   * The error-field value errorField is camelCase, like the form field names above.
   */
  static final String PARAM_ERROR_FIELD = "errorField";
  

}
