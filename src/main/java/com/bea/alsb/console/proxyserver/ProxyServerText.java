/*
 * Defines the localized text keys for the proxy server console pages: group and page titles, field
 * labels, tooltips, validation errors, status messages and warnings. Each constant is a
 * ProxyServerText holding its key id. getMessage hands the Text base class the one shared Message
 * bound to the ProxyServersTextLocalizer bundle, and the base class resolves the id against it
 * when the text is needed. The constructor is private, so the set of keys is fixed to the
 * constants declared in this class, and a new message needs a new constant here.
 */
package com.bea.alsb.console.proxyserver;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public final class ProxyServerText extends Text {

  /**
   * Static, so a single Message is created when the class loads and is shared by every constant
   * below.
   */
  private static final Message MESSAGE = 
            new Message("com.bea.alsb.console.messages.ProxyServersTextLocalizer");

  /**
   * The id is handed to the Text base class, which keeps it for lookup.
   */
  private ProxyServerText(String id) {
    super(id);
  }

  /**
   * Overrides the base class hook so that every instance resolves its id against this localizer
   * and not another module's.
   */
  protected Message getMessage() {
    return MESSAGE;
  }


  ///////////////////////////////////////////////
  // Proxy servers UI labels, messages etc
  ///////////////////////////////////////////////

  public static final ProxyServerText jjj = new ProxyServerText("fff");

  /**
   * The constants below use their own field name as the key id, which keeps the code name and the
   * bundle key in step.
   */
  public static final ProxyServerText PROXY_SERVERS_GROUP =
    new ProxyServerText("PROXY_SERVERS_GROUP");
  public static final ProxyServerText TITLE_SUMMARY_PROXY_SERVERS =
    new ProxyServerText("TITLE_SUMMARY_PROXY_SERVERS");
  public static final ProxyServerText TITLE_SUMMARY_PROXY_SERVER =
    new ProxyServerText("TITLE_SUMMARY_PROXY_SERVER");
  /**
   * Kept as a key of its own next to TITLE_SUMMARY_PROXY_SERVER, so each can carry its own wording
   * in the bundle.
   */
  public static final ProxyServerText TITLE_SUMMARY_PROXY_SERVER1 =
    new ProxyServerText("TITLE_SUMMARY_PROXY_SERVER1");
  public static final ProxyServerText TITLE_ADD_NEW_PROXY_SERVER =
    new ProxyServerText("TITLE_ADD_NEW_PROXY_SERVER");
  public static final ProxyServerText TITLE_EDIT_PROXY_SERVER =
    new ProxyServerText("TITLE_EDIT_PROXY_SERVER");
  /**
   * Kept as a key of its own next to TITLE_EDIT_PROXY_SERVER, so each can have its own wording.
   */
  public static final ProxyServerText TITLE_EDIT_PROXY_SERVER1 =
    new ProxyServerText("TITLE_EDIT_PROXY_SERVER1");
  public static final ProxyServerText PROXY_SERVER_BROWSER_TITLE =
    new ProxyServerText("PROXY_SERVER_BROWSER_TITLE");
  public static final ProxyServerText PROXY_SERVER_BROWSER_DESC =
    new ProxyServerText("PROXY_SERVER_BROWSER_DESC");
  /**
   * The name header key is separate from the plain name label, so a column header and a form label
   * can be worded differently.
   */
  public static final ProxyServerText LABEL_PROXY_SERVER_NAME_HEADER =
    new ProxyServerText("LABEL_PROXY_SERVER_NAME_HEADER");
  public static final ProxyServerText LABEL_PROXY_SERVER_NAME =
    new ProxyServerText("LABEL_PROXY_SERVER_NAME");
  public static final ProxyServerText LABEL_PROXY_SERVER_DESC =
    new ProxyServerText("LABEL_PROXY_SERVER_DESC");
  public static final ProxyServerText LABEL_PROXY_SERVER_HOST =
    new ProxyServerText("LABEL_PROXY_SERVER_HOST");
  public static final ProxyServerText LABEL_PROXY_SERVER_PORT =
    new ProxyServerText("LABEL_PROXY_SERVER_PORT");
  public static final ProxyServerText LABEL_PROXY_SERVER_SSLPORT =
    new ProxyServerText("LABEL_PROXY_SERVER_SSLPORT");
  public static final ProxyServerText LABEL_PROXY_SERVER_USER_NAME =
    new ProxyServerText("LABEL_PROXY_SERVER_USER_NAME");
  /**
   * The new-password label and the plain password label are separate keys.
   */
  public static final ProxyServerText LABEL_PROXY_SERVER_NEW_PASSWORD =
        new ProxyServerText("LABEL_PROXY_SERVER_NEW_PASSWORD");
  public static final ProxyServerText LABEL_PROXY_SERVER_PASSWORD =
    new ProxyServerText("LABEL_PROXY_SERVER_PASSWORD");
  public static final ProxyServerText LABEL_PROXY_CONFIRM_PASSWORD =
          new ProxyServerText("LABEL_PROXY_CONFIRM_PASSWORD");
  /**
   * Label for the host parameter list, whose entries are posted under the hostParams parameter.
   */
  public static final ProxyServerText LABEL_PROXY_SERVER_HOST_PARAMETERS =
          new ProxyServerText("LABEL_PROXY_SERVER_HOST_PARAMETERS");
  /**
   * Tooltip keys, one for each summary action and form field.
   */
  public static final ProxyServerText TOOLTIP_SUMMARY_PROXY_SERVERS =
    new ProxyServerText("TOOLTIP_SUMMARY_PROXY_SERVERS");
  public static final ProxyServerText TOOLTIP_ADD_PROXY_SERVER =
    new ProxyServerText("TOOLTIP_ADD_PROXY_SERVER");
  public static final ProxyServerText TOOLTIP_EDIT_PROXY_SERVER =
    new ProxyServerText("TOOLTIP_EDIT_PROXY_SERVER");
  public static final ProxyServerText TOOLTIP_DELETE_PROXY_SERVER =
    new ProxyServerText("TOOLTIP_DELETE_PROXY_SERVER");
  public static final ProxyServerText TOOLTIP_PROXY_SERVER_NAME =
    new ProxyServerText("TOOLTIP_PROXY_SERVER_NAME");
  public static final ProxyServerText TOOLTIP_PROXY_SERVER_DESCRIPTION =
    new ProxyServerText("TOOLTIP_PROXY_SERVER_DESCRIPTION");
  public static final ProxyServerText TOOLTIP_PROXY_SERVER_HOST =
    new ProxyServerText("TOOLTIP_PROXY_SERVER_HOST");
  public static final ProxyServerText TOOLTIP_PROXY_SERVER_PORT =
    new ProxyServerText("TOOLTIP_PROXY_SERVER_PORT");
  public static final ProxyServerText TOOLTIP_PROXY_SERVER_SSLPORT =
    new ProxyServerText("TOOLTIP_PROXY_SERVER_SSLPORT");
  public static final ProxyServerText TOOLTIP_PROXY_SERVER_USER_NAME =
    new ProxyServerText("TOOLTIP_PROXY_SERVER_USER_NAME");
  public static final ProxyServerText TOOLTIP_PROXY_SERVER_PASSWORD =
    new ProxyServerText("TOOLTIP_PROXY_SERVER_PASSWORD");
  /**
   * A separate tooltip key for the password field when a password is already set.
   */
  public static final ProxyServerText TOOLTIP_PROXY_SERVER_PASSWORD_IS_SET =
          new ProxyServerText("TOOLTIP_PROXY_SERVER_PASSWORD_IS_SET");

  public static final ProxyServerText TOOLTIP_PROXY_CONFIRM_PASSWORD =
          new ProxyServerText("TOOLTIP_PROXY_CONFIRM_PASSWORD");

  public static final ProxyServerText TOOLTIP_BACK_TO_SUMMARY =
    new ProxyServerText("TOOLTIP_BACK_TO_SUMMARY");
  public static final ProxyServerText TOOLTIP_PROXY_SERVER_HOST_PARAMETERS =
          new ProxyServerText("TOOLTIP_PROXY_SERVER_HOST_PARAMETERS");

  /**
   * Validation error keys for the name, host, port and SSL port fields.
   */
  public static final ProxyServerText ERROR_NAME_EMPTY =
    new ProxyServerText("ERROR_NAME_EMPTY");
  public static final ProxyServerText ERROR_HOST_EMPTY =
      new ProxyServerText("ERROR_HOST_EMPTY");
  public static final ProxyServerText ERROR_NO_PORT =
      new ProxyServerText("ERROR_NO_PORT");
  /**
   * Error key for the clear port and the SSL port being the same value.
   */
  public static final ProxyServerText ERROR_CLEAR_AND_SSL_PORT_CANNOT_BE_THE_SAME =
      new ProxyServerText("ERROR_CLEAR_AND_SSL_PORT_CANNOT_BE_THE_SAME");
  public static final ProxyServerText ERROR_PORT_INVALID =
       new ProxyServerText("ERROR_PORT_INVALID");
  public static final ProxyServerText ERROR_SSLPORT_EMPTY =
      new ProxyServerText("ERROR_SSLPORT_EMPTY");

  public static final ProxyServerText ERROR_SSLPORT_INVALID =
       new ProxyServerText("ERROR_SSLPORT_INVALID");

  /**
   * Error keys for the user, password and confirmation fields; ERROR_PASSWORD_EMPTY1 is a key of
   * its own beside ERROR_PASSWORD_EMPTY.
   */
  public static final ProxyServerText ERROR_USER_EMPTY =
          new ProxyServerText("ERROR_USER_EMPTY");
  public static final ProxyServerText ERROR_PASSWORD_EMPTY =
          new ProxyServerText("ERROR_PASSWORD_EMPTY");
  public static final ProxyServerText ERROR_PASSWORD_EMPTY1 =
        new ProxyServerText("ERROR_PASSWORD_EMPTY1");
  public static final ProxyServerText ERROR_PASSWORD_MISMATCH =
          new ProxyServerText("ERROR_PASSWORD_MISMATCH");

  /**
   * The proxy server name and a host name each have their own duplicate-name error key.
   */
  public static final ProxyServerText ERROR_NAME_ALREADY_EXISTS =
    new ProxyServerText("ERROR_NAME_ALREADY_EXISTS");
  public static final ProxyServerText ERROR_HOST_NAME_ALREADY_EXISTS =
                new ProxyServerText("ERROR_HOST_NAME_ALREADY_EXISTS");
  /**
   * Failure keys for edit and delete, plus the key for having no host and port parameters.
   */
  public static final ProxyServerText ERROR_EDIT_FAILURE =
    new ProxyServerText("ERROR_EDIT_FAILURE");
  public static final ProxyServerText ERROR_DELETE_FAILURE =
    new ProxyServerText("ERROR_DELETE_FAILURE");
  public static final ProxyServerText ERROR_NO_HOST_PORT_PARAMETERS =
    new ProxyServerText("ERROR_NO_HOST_PORT_PARAMETERS");
  /**
   * Result messages for a create, an edit, an empty server list and an update whose target is not
   * found.
   */
  public static final ProxyServerText MSG_CREATE_SUCCESS =
      new ProxyServerText("MSG_CREATE_SUCCESS");
  public static final ProxyServerText MSG_EDIT_SUCCESS =
    new ProxyServerText("MSG_EDIT_SUCCESS");
  public static final ProxyServerText MSG_NO_SERVERS_AVAILABLE =
    new ProxyServerText("MSG_NO_SERVERS_AVAILABLE");
  public static final ProxyServerText MSG_UPDATE_NOT_FOUND =
    new ProxyServerText("MSG_UPDATE_NOT_FOUND");

  /**
   * Proxy Server configuration labels, etc
   */
  public static final ProxyServerText PROXY_SERVER_CONFIGURATION_TITLE =
    new ProxyServerText("PROXY_SERVER_CONFIGURATION_TITLE");
  /**
   * Description key that goes with the configuration title above.
   */
  public static final ProxyServerText PROXY_SERVER_CONFIGURATION_DESC =
    new ProxyServerText("PROXY_SERVER_CONFIGURATION_DESC");

  /**
   * Key for the warning about unsaved changes.
   */
  public static final ProxyServerText WARNING_UNSAVED_CHANGES =
          new ProxyServerText("WARNING_UNSAVED_CHANGES");
  /**
   * Key for an empty host and port parameter list, separate from the ERROR_NO_HOST_PORT_PARAMETERS
   * error key.
   */
  public static final ProxyServerText NO_DATA_HOST_PORT_PARAMETERS =
            new ProxyServerText("NO_DATA_HOST_PORT_PARAMETERS");


}
