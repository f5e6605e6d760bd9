/*
 * Holds the string keys that the proxy server pages use as request parameter names and action
 * values, plus default port strings and the not-found text. Pages read a posted field or action
 * through these shared names, so changing a value here changes what a form must post.
 */
package com.bea.alsb.console.proxyserver;

import com.bea.alsb.console.resources.ResourceText;

public final class Constants {
  public static final String PARAM_PROXY_SERVER_RESOURCE_FULLNAME = "resourcename";

  public static final String PARAM_PROXY_SERVER_BROWSER_FORM =
    "ProxyServersBrowserForm";

  /**
   * Reuses the generic resource-not-found text from the resources package instead of defining a
   * separate proxy server message.
   */
  public static final ResourceText PROXY_SERVER_NOT_FOUND =
    com.bea.alsb.console.resources.Constants.TEXT_RESOURCE_NOT_FOUND;

  /**
   * The defaults are strings rather than ints, so they can go straight into form fields; 80 and
   * 443 are the standard HTTP and HTTPS ports.
   */
  public static final String DEFAULT_PROXY_SERVER_PORT = "80";
  public static final String DEFAULT_PROXY_SERVER_SSL_PORT = "443";

  public static final String PARAM_NAME = "name";
  public static final String PARAM_DESC = "desc";
  public static final String PARAM_PARAM_HOST = "paramHost";
  public static final String PARAM_PARAM_PORT = "paramPort";
  public static final String PARAM_PARAM_SSL_PORT = "paramSslPort";
  public static final String PARAM_HOST = "host";
  public static final String PARAM_PORT = "port";
  public static final String PARAM_SSL_PORT = "sslPort";
  public static final String PARAM_USER = "user";
  public static final String PARAM_PASSWORD = "password";

  /**
   * The confirmation value is posted under its own name, password2, apart from the password field.
   */
  public static final String PARAM_CONFIRM_PASSWORD    = "password2";
  public static final String PARAM_PASSWORD_CHANGED    = "passwordChanged";
  public static final String PARAM_IS_NEW              = "isNew";

  public static final String PARAM_HOST_PARAMS = "hostParams";

  public static final String PARAM_ACTION_ADD              = "add";
  public static final String PARAM_ACTION_EDIT             = "edit";
  public static final String PARAM_ACTION_VIEW             = "view";
  public static final String PARAM_ACTION_SAVE             = "save";
  public static final String PARAM_ACTION_CANCEL           = "cancel";

  /**
   * Action values for working on single entries of the host parameter list, posted under
   * hostParams, as opposed to the whole-form actions above.
   */
  public static final String PARAM_ACTION_ADD_HOST         = "addHost";
  public static final String PARAM_ACTION_DELETE_HOSTS     = "deleteHosts";
  public static final String PARAM_ACTION_DELETE_HOST      = "deleteHost";
  public static final String PARAM_ACTION_EDIT_HOST        = "editHost";
  public static final String PARAM_ACTION_UPDATE_HOST      = "updateHost";
  public static final String PARAM_ACTION_CANCEL_UPDATE_HOST = "cancelUpdateHost";
  public static final String PARAM_PROXY_SERVER_HANDLE = "proxy_server_handle";
}
