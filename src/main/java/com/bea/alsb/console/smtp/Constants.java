/*
 * Request parameter names and action values shared by the SMTP server pages, so that form fields
 * and handlers agree on the same strings.
 */
package com.bea.alsb.console.smtp;

public class Constants
{
  public static final String  PARAM_NAME             = "name";
  public static final String  PARAM_DESC             = "desc";
  public static final String  PARAM_URL              = "url";
  public static final String  PARAM_PORT              = "port";
  public static final String  PARAM_USER             = "user";
  public static final String  PARAM_PASSWORD              = "password";
  /**
   * The confirmation field uses its own name, "password2", so that it can be submitted next to
   * "password".
   */
  public static final String  PARAM_CONFIRM_PASSWORD              = "password2";
  public static final String  PARAM_PASSWORD_CHANGED              = "passwordChanged";

  public static final String  PARAM_ACTION_ADD       = "add";
  public static final String  PARAM_ACTION_EDIT      = "edit";
  public static final String  PARAM_ACTION_DELETE    = "delete";
  public static final String  PARAM_ACTION_VIEW      = "view";
  public static final String  PARAM_ACTION_TEST      = "test";
  public static final String  PARAM_ACTION_SAVE      = "save";
  public static final String  PARAM_ACTION_CANCEL    = "cancel";
  /**
   * Unlike the other action values, this one contains an underscore.
   */
  public static final String  PARAM_ACTION_SELECT_DEFAULT    = "select_default";

  /**
   * Names under which an SMTP server object and the default server are passed between pages.
   */
  public final static String PARAM_SMTP_SERVER_OBJECT = "smtp_server_object";
  public final static String PARAM_DEFAULT_SERVER = "default_server";
}
