/*
 * Localized console text for the SMTP server pages. Each constant wraps a token string, and the
 * Text superclass resolves that token through the Message returned by getMessage, which here is
 * the SMTP server localizer. Apart from jjj, every token string is identical to its constant's
 * name, so a new entry needs a matching key in that localizer.
 */
package com.bea.alsb.console.smtp;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public class SmtpServerText extends Text
{
  public SmtpServerText(String pToken)
  {
    super(pToken);
  }

  /**
   * A single Message shared by all instances. Static fields initialize in textual order, so this
   * one is already set before the constants below are constructed; moving it beneath them would
   * leave it null while they are built.
   */
  static private final Message MESSAGE = new Message("com.bea.alsb.console.messages.SmtpServersTextLocalizer");

  /**
   * Overrides the superclass hook, so that tokens in this class are looked up in the SMTP server
   * localizer.
   */
  protected Message getMessage()
  {
    return MESSAGE;
  }

  public static final SmtpServerText jjj  = new SmtpServerText("fff"); 
  /**
   * Token for the group heading of the SMTP server pages.
   */
  public static final SmtpServerText SMTP_SERVERS_GROUP  = new SmtpServerText("SMTP_SERVERS_GROUP"); 

  /**
   * Page titles. The singular titles come in two variants, with and without the 1 suffix, and each
   * variant has its own token.
   */
  public static final SmtpServerText TITLE_SUMMARY_SMTP_SERVERS  = new SmtpServerText("TITLE_SUMMARY_SMTP_SERVERS"); 
  public static final SmtpServerText TITLE_SUMMARY_SMTP_SERVER   = new SmtpServerText("TITLE_SUMMARY_SMTP_SERVER"); 
  public static final SmtpServerText TITLE_SUMMARY_SMTP_SERVER1  = new SmtpServerText("TITLE_SUMMARY_SMTP_SERVER1"); 
  public static final SmtpServerText TITLE_ADD_NEW_SMTP_SERVER   = new SmtpServerText("TITLE_ADD_NEW_SMTP_SERVER"); 
  public static final SmtpServerText TITLE_EDIT_SMTP_SERVER      = new SmtpServerText("TITLE_EDIT_SMTP_SERVER"); 
  public static final SmtpServerText TITLE_EDIT_SMTP_SERVER1     = new SmtpServerText("TITLE_EDIT_SMTP_SERVER1"); 
  public static final SmtpServerText TITLE_DEFAULT_SMTP_SERVER   = new SmtpServerText("TITLE_DEFAULT_SMTP_SERVER"); 
  public static final SmtpServerText TITLE_SELECT_DEFAULT_SMTP_SERVER   = new SmtpServerText("TITLE_SELECT_DEFAULT_SMTP_SERVER"); 
  /**
   * Label for the default server. It is separate from the select and make-default labels further
   * down.
   */
  public static final SmtpServerText LABEL_DEFAULT_SMTP_SERVER   = new SmtpServerText("LABEL_DEFAULT_SMTP_SERVER"); 

  /**
   * Field labels for the server form. The new-password and password labels are distinct tokens,
   * and the confirmation label drops the word SERVER from its name.
   */
  public static final SmtpServerText LABEL_SMTP_SERVER_NAME     = new SmtpServerText("LABEL_SMTP_SERVER_NAME"); 
  public static final SmtpServerText LABEL_SMTP_SERVER_DESC     = new SmtpServerText("LABEL_SMTP_SERVER_DESC"); 
  public static final SmtpServerText LABEL_SMTP_SERVER_URL      = new SmtpServerText("LABEL_SMTP_SERVER_URL"); 
  public static final SmtpServerText LABEL_SMTP_SERVER_PORT      = new SmtpServerText("LABEL_SMTP_SERVER_PORT"); 
  public static final SmtpServerText LABEL_SMTP_SERVER_USER_NAME  = new SmtpServerText("LABEL_SMTP_SERVER_USER_NAME"); 
  public static final SmtpServerText LABEL_SMTP_SERVER_NEW_PASSWORD  = new SmtpServerText("LABEL_SMTP_SERVER_NEW_PASSWORD"); 
  public static final SmtpServerText LABEL_SMTP_SERVER_PASSWORD  = new SmtpServerText("LABEL_SMTP_SERVER_PASSWORD"); 
  public static final SmtpServerText LABEL_SMTP_CONFIRM_PASSWORD  = new SmtpServerText("LABEL_SMTP_CONFIRM_PASSWORD"); 
  /**
   * Labels for choosing the default server. Separate labels cover the cases of no selection and of
   * more than one default.
   */
  public static final SmtpServerText LABEL_SELECT_DEFAULT    = new SmtpServerText("LABEL_SELECT_DEFAULT"); 
  public static final SmtpServerText LABEL_MAKE_DEFAULT   = new SmtpServerText("LABEL_MAKE_DEFAULT"); 
  public static final SmtpServerText LABEL_NO_DEFAULT_SELECTED   = new SmtpServerText("LABEL_NO_DEFAULT_SELECTED"); 
  public static final SmtpServerText LABEL_MULTIPLE_DEFAULT_SERVERS   = new SmtpServerText("LABEL_MULTIPLE_DEFAULT_SERVERS"); 

  /**
   * The only column header token in this class.
   */
  public static final SmtpServerText COL_HEADER_SERVER_URL  = new SmtpServerText("COL_HEADER_SERVER_URL"); 

  /**
   * Tooltips for the summary, add, edit, delete and default-selection controls.
   */
  public static final SmtpServerText TOOLTIP_DEFAULT_SMTP_SERVER  = new SmtpServerText("TOOLTIP_DEFAULT_SMTP_SERVER"); 
  public static final SmtpServerText TOOLTIP_SUMMARY_SMTP_SERVERS  = new SmtpServerText("TOOLTIP_SUMMARY_SMTP_SERVERS"); 
  public static final SmtpServerText TOOLTIP_ADD_SMTP_SERVER       = new SmtpServerText("TOOLTIP_ADD_SMTP_SERVER"); 
  public static final SmtpServerText TOOLTIP_EDIT_SMTP_SERVER      = new SmtpServerText("TOOLTIP_EDIT_SMTP_SERVER"); 
  public static final SmtpServerText TOOLTIP_DELETE_SMTP_SERVER    = new SmtpServerText("TOOLTIP_DELETE_SMTP_SERVER"); 
  public static final SmtpServerText TOOLTIP_SELECT_DEFAULT_SMTP_SERVER    = new SmtpServerText("TOOLTIP_SELECT_DEFAULT_SMTP_SERVER"); 

  /**
   * Field tooltips. A separate token covers the password field when a password is already set.
   */
  public static final SmtpServerText TOOLTIP_SMTP_SERVER_NAME            = new SmtpServerText("TOOLTIP_SMTP_SERVER_NAME"); 
  public static final SmtpServerText TOOLTIP_SMTP_SERVER_DESCRIPTION  = new SmtpServerText("TOOLTIP_SMTP_SERVER_DESCRIPTION"); 
  public static final SmtpServerText TOOLTIP_SMTP_SERVER_URL           = new SmtpServerText("TOOLTIP_SMTP_SERVER_URL"); 
  public static final SmtpServerText TOOLTIP_SMTP_SERVER_PORT         = new SmtpServerText("TOOLTIP_SMTP_SERVER_PORT"); 
  public static final SmtpServerText TOOLTIP_SMTP_SERVER_USER_NAME   = new SmtpServerText("TOOLTIP_SMTP_SERVER_USER_NAME"); 
  public static final SmtpServerText TOOLTIP_SMTP_SERVER_PASSWORD   = new SmtpServerText("TOOLTIP_SMTP_SERVER_PASSWORD"); 
  public static final SmtpServerText TOOLTIP_SMTP_SERVER_PASSWORD_IS_SET   = new SmtpServerText("TOOLTIP_SMTP_SERVER_PASSWORD_IS_SET"); 
  public static final SmtpServerText TOOLTIP_SMTP_CONFIRM_PASSWORD   = new SmtpServerText("TOOLTIP_SMTP_CONFIRM_PASSWORD"); 
  public static final SmtpServerText TOOLTIP_SELECT_DEFAULT   = new SmtpServerText("TOOLTIP_SELECT_DEFAULT"); 
  /**
   * Tooltip for the link that returns to the summary page.
   */
  public static final SmtpServerText TOOLTIP_BACK_TO_SUMMARY = new SmtpServerText("TOOLTIP_BACK_TO_SUMMARY"); 
  
  /**
   * Validation and failure messages. The port has both an empty and an invalid token, and multiple
   * default servers has both an error token and the label above.
   */
  public static final SmtpServerText ERROR_NAME_EMPTY         = new SmtpServerText("ERROR_NAME_EMPTY"); 
  public static final SmtpServerText ERROR_URL_EMPTY          = new SmtpServerText("ERROR_URL_EMPTY"); 
  public static final SmtpServerText ERROR_PORT_EMPTY          = new SmtpServerText("ERROR_PORT_EMPTY"); 
  public static final SmtpServerText ERROR_PORT_INVALID       = new SmtpServerText("ERROR_PORT_INVALID"); 
  public static final SmtpServerText ERROR_USER_EMPTY         = new SmtpServerText("ERROR_USER_EMPTY"); 
  public static final SmtpServerText ERROR_PASSWORD_EMPTY     = new SmtpServerText("ERROR_PASSWORD_EMPTY"); 
  public static final SmtpServerText ERROR_PASSWORD_MISMATCH     = new SmtpServerText("ERROR_PASSWORD_MISMATCH"); 
  public static final SmtpServerText ERROR_NAME_ALREADY_EXISTS   = new SmtpServerText("ERROR_NAME_ALREADY_EXISTS"); 
  public static final SmtpServerText ERROR_EDIT_FAILURE     = new SmtpServerText("ERROR_EDIT_FAILURE"); 
  public static final SmtpServerText ERROR_DELETE_FAILURE   = new SmtpServerText("ERROR_DELETE_FAILURE"); 
  public static final SmtpServerText ERROR_URL_FORMAT_INCORRECT   = new SmtpServerText("ERROR_URL_FORMAT_INCORRECT"); 
  public static final SmtpServerText ERROR_SELECTING_DEFAULT   = new SmtpServerText("ERROR_SELECTING_DEFAULT"); 
  public static final SmtpServerText ERROR_MULTIPLE_DEFAULT_SERVERS = new SmtpServerText("ERROR_MULTIPLE_DEFAULT_SERVERS");

  /**
   * Confirmation and status messages shown after create, edit and default selection, plus the
   * empty-list and not-found notices.
   */
  public static final SmtpServerText MSG_CREATE_SUCCESS       = new SmtpServerText("MSG_CREATE_SUCCESS"); 
  public static final SmtpServerText MSG_EDIT_SUCCESS       = new SmtpServerText("MSG_EDIT_SUCCESS"); 
  public static final SmtpServerText MSG_NO_SERVERS_AVAILABLE = new SmtpServerText("MSG_NO_SERVERS_AVAILABLE"); 
  public static final SmtpServerText MSG_DEFAULT_SELECT_SUCCESS = new SmtpServerText("MSG_DEFAULT_SELECT_SUCCESS");
  public static final SmtpServerText MSG_UPDATE_NOT_FOUND     = new SmtpServerText("MSG_UPDATE_NOT_FOUND"); 

  /**
   * Title and description tokens for the SMTP server configuration section.
   */
  public static final SmtpServerText SMTP_SERVER_CONFIGURATION_TITLE     = new SmtpServerText("SMTP_SERVER_CONFIGURATION_TITLE"); 
  public static final SmtpServerText SMTP_SERVER_CONFIGURATION_DESC     = new SmtpServerText("SMTP_SERVER_CONFIGURATION_DESC"); 
}
