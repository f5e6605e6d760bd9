/*
 * Defines the localized text keys for the JNDI provider console pages as constants of a Text
 * subclass. Each constant wraps one key string passed to the Text constructor, and every constant
 * reports the same Message, built for the JndiProvidersTextLocalizer, through getMessage. Callers
 * use the constants in two ways. Some pass them as objects, such as table column headers. Others
 * resolve them per request with get(req), as the cache column in JndiProviderUIHelper does for the
 * enabled and disabled labels.
 */
package com.bea.alsb.console.jndi;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public class JndiProviderText extends Text
{
  /**
   * Static fields initialize in textual order, so this Message is already assigned while the
   * constants below are being constructed.
   */
  private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.JndiProvidersTextLocalizer");

  //------------------------------------------------------------------------------
  public JndiProviderText(String id) { super(id); }

  //------------------------------------------------------------------------------
  protected Message getMessage() { return MESSAGE; }

  /**
   * Built the same way as the other constants; its field name and key string stand as written and
   * do not follow the naming pattern of the rest.
   */
  public static final JndiProviderText jjj =  new JndiProviderText("fff");

  //------------------------------------------------------------------------------
  public static final JndiProviderText JNDI_PROVIDERS_GROUP = new JndiProviderText("JNDI_PROVIDERS_GROUP");

  //------------------------------------------------------------------------------
  public static final JndiProviderText TITLE_SUMMARY_JNDI_PROVIDERS = new JndiProviderText("TITLE_SUMMARY_JNDI_PROVIDERS");
  public static final JndiProviderText TITLE_ADD_NEW_JNDI_PROVIDER = new JndiProviderText("TITLE_ADD_NEW_JNDI_PROVIDER");
  public static final JndiProviderText TITLE_EDIT_JNDI_PROVIDER = new JndiProviderText("TITLE_EDIT_JNDI_PROVIDER");
  /**
   * A separate key from TITLE_EDIT_JNDI_PROVIDER; being distinct constants, the two can carry
   * different text.
   */
  public static final JndiProviderText TITLE_EDIT_JNDI_PROVIDER1 = new JndiProviderText("TITLE_EDIT_JNDI_PROVIDER1");

  //------------------------------------------------------------------------------
  public static final JndiProviderText LABEL_JNDI_PROVIDER_NAME = new JndiProviderText("LABEL_JNDI_PROVIDER_NAME");
  public static final JndiProviderText LABEL_JNDI_PROVIDER_DESC = new JndiProviderText("LABEL_JNDI_PROVIDER_DESC");
  public static final JndiProviderText LABEL_JNDI_PROVIDER_URL = new JndiProviderText("LABEL_JNDI_PROVIDER_URL");
  public static final JndiProviderText LABEL_JNDI_PROVIDER_USER_NAME = new JndiProviderText("LABEL_JNDI_PROVIDER_USER_NAME");
  public static final JndiProviderText LABEL_JNDI_PROVIDER_PASSWORD = new JndiProviderText("LABEL_JNDI_PROVIDER_PASSWORD");
  public static final JndiProviderText LABEL_JNDI_PROVIDER_NEW_PASSWORD = new JndiProviderText("LABEL_JNDI_PROVIDER_NEW_PASSWORD");
  public static final JndiProviderText LABEL_JNDI_PROVIDER_REQUEST_TIMEOUT = new JndiProviderText("LABEL_JNDI_PROVIDER_REQUEST_TIMEOUT");
  public static final JndiProviderText LABEL_JNDI_CONFIRM_PASSWORD = new JndiProviderText("LABEL_JNDI_CONFIRM_PASSWORD");

  public static final JndiProviderText LABEL_JNDI_ENABLE_CACHE = new JndiProviderText("LABEL_JNDI_ENABLE_CACHE");
  /**
   * LABEL_JNDI_CACHE is the cache column header in JndiProviderUIHelper.JndiProviderDelegateCache.
   * For each row, that column picks LABEL_JNDI_CACHE_ENABLED or LABEL_JNDI_CACHE_DISABLED from the
   * row's cacheValues attribute.
   */
  public static final JndiProviderText LABEL_JNDI_CACHE = new JndiProviderText("LABEL_JNDI_CACHE");
  public static final JndiProviderText LABEL_JNDI_CACHE_ENABLED = new JndiProviderText("LABEL_JNDI_CACHE_ENABLED");
  public static final JndiProviderText LABEL_JNDI_CACHE_DISABLED = new JndiProviderText("LABEL_JNDI_CACHE_DISABLED");

  //------------------------------------------------------------------------------
  public static final JndiProviderText COL_HEADER_PROVIDER_URL = new JndiProviderText("COL_HEADER_PROVIDER_URL");

  //------------------------------------------------------------------------------
  public static final JndiProviderText TOOLTIP_SUMMARY_JNDI_PROVIDERS = new JndiProviderText("TOOLTIP_SUMMARY_JNDI_PROVIDERS");
  public static final JndiProviderText TOOLTIP_ADD_JNDI_PROVIDER = new JndiProviderText("TOOLTIP_ADD_JNDI_PROVIDER");
  public static final JndiProviderText TOOLTIP_EDIT_JNDI_PROVIDER = new JndiProviderText("TOOLTIP_EDIT_JNDI_PROVIDER");
  public static final JndiProviderText TOOLTIP_DELETE_JNDI_PROVIDER = new JndiProviderText("TOOLTIP_DELETE_JNDI_PROVIDER");
  
  //------------------------------------------------------------------------------
  public static final JndiProviderText TOOLTIP_JNDI_PROVIDER_NAME = new JndiProviderText("TOOLTIP_JNDI_PROVIDER_NAME");
  public static final JndiProviderText TOOLTIP_JNDI_PROVIDER_DESCRIPTION = new JndiProviderText("TOOLTIP_JNDI_PROVIDER_DESCRIPTION");
  public static final JndiProviderText TOOLTIP_JNDI_PROVIDER_URL = new JndiProviderText("TOOLTIP_JNDI_PROVIDER_URL");
  public static final JndiProviderText TOOLTIP_JNDI_PROVIDER_USER_NAME = new JndiProviderText("TOOLTIP_JNDI_PROVIDER_USER_NAME");
  public static final JndiProviderText TOOLTIP_JNDI_PROVIDER_PASSWORD = new JndiProviderText("TOOLTIP_JNDI_PROVIDER_PASSWORD");
  public static final JndiProviderText TOOLTIP_JNDI_PROVIDER_PASSWORD_IS_SET = new JndiProviderText("TOOLTIP_JNDI_PROVIDER_PASSWORD_IS_SET");
  public static final JndiProviderText TOOLTIP_JNDI_PROVIDER_REQUEST_TIMEOUT = new JndiProviderText("TOOLTIP_JNDI_PROVIDER_REQUEST_TIMEOUT");
  public static final JndiProviderText TOOLTIP_JNDI_CONFIRM_PASSWORD = new JndiProviderText("TOOLTIP_JNDI_CONFIRM_PASSWORD");
  public static final JndiProviderText TOOLTIP_BACK_TO_SUMMARY = new JndiProviderText("TOOLTIP_BACK_TO_SUMMARY");

  public static final JndiProviderText TOOLTIP_JNDI_ENABLE_CACHE = new JndiProviderText("TOOLTIP_JNDI_ENABLE_CACHE");

  //------------------------------------------------------------------------------
  public static final JndiProviderText ERROR_NAME_EMPTY = new JndiProviderText("ERROR_NAME_EMPTY");
  public static final JndiProviderText ERROR_NAME_COLON = new JndiProviderText("ERROR_NAME_COLON");
  public static final JndiProviderText ERROR_URL_EMPTY = new JndiProviderText("ERROR_URL_EMPTY");
  public static final JndiProviderText ERROR_USER_EMPTY = new JndiProviderText("ERROR_USER_EMPTY");
  public static final JndiProviderText ERROR_PASSWORD_EMPTY = new JndiProviderText("ERROR_PASSWORD_EMPTY");
  public static final JndiProviderText ERROR_PASSWORD_MISMATCH = new JndiProviderText("ERROR_PASSWORD_MISMATCH");
  public static final JndiProviderText ERROR_REQUEST_TIMEOUT_INVALID = new JndiProviderText("ERROR_REQUEST_TIMEOUT_INVALID");
  public static final JndiProviderText ERROR_NAME_ALREADY_EXISTS = new JndiProviderText("ERROR_NAME_ALREADY_EXISTS");
  public static final JndiProviderText ERROR_EDIT_FAILURE = new JndiProviderText("ERROR_EDIT_FAILURE");
  public static final JndiProviderText ERROR_DELETE_FAILURE = new JndiProviderText("ERROR_DELETE_FAILURE");
  public static final JndiProviderText ERROR_URL_FORMAT_INCORRECT = new JndiProviderText("ERROR_URL_FORMAT_INCORRECT");
  
  //------------------------------------------------------------------------------
  public static final JndiProviderText MSG_CREATE_SUCCESS = new JndiProviderText("MSG_CREATE_SUCCESS");
  public static final JndiProviderText MSG_EDIT_SUCCESS = new JndiProviderText("MSG_EDIT_SUCCESS");
  public static final JndiProviderText MSG_UPDATE_NOT_FOUND = new JndiProviderText("MSG_UPDATE_NOT_FOUND");
  public static final JndiProviderText MSG_TEST_SUCCESS = new JndiProviderText("MSG_TEST_SUCCESS");
  public static final JndiProviderText MSG_RESET_SUCCESS = new JndiProviderText("MSG_RESET_SUCCESS");
  public static final JndiProviderText MSG_DELETE_SUCCESS = new JndiProviderText("MSG_DELETE_SUCCESS");


  //------------------------------------------------------------------------------
  public static final JndiProviderText JNDI_PROVIDER_CONFIGURATION_TITLE = new JndiProviderText("JNDI_PROVIDER_CONFIGURATION_TITLE");
  public static final JndiProviderText JNDI_PROVIDER_CONFIGURATION_DESC = new JndiProviderText("JNDI_PROVIDER_CONFIGURATION_DESC");

  //------------------------------------------------------------------------------
  public static final JndiProviderText TEXT_JNDI_PROVIDER_FILTERS_TITLE = new JndiProviderText("JNDI_PROVIDER_FILTERS_TITLE");

  public static final JndiProviderText VIEW_JNDI_PROVIDER_TITLE = new JndiProviderText("VIEW_JNDI_PROVIDER_TITLE");
  /**
   * Distinct key from VIEW_JNDI_PROVIDER_TITLE, with the same numbered suffix as
   * TITLE_EDIT_JNDI_PROVIDER1.
   */
  public static final JndiProviderText VIEW_JNDI_PROVIDER_TITLE1 = new JndiProviderText("VIEW_JNDI_PROVIDER_TITLE1");
}
