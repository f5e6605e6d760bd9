/*
 * Message keys for the stage editor's text. Each public constant is a StageText built from an id
 * string, and getMessage hands the Text base class one Message created from the
 * StagesTextLocalizer class name, shared by every instance. The constants cover action list
 * commands, expression and routing labels, popup titles, error messages, comment tooltips, and
 * case and request or response labels.
 */
package com.bea.alsb.console.stages;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public class StageText extends Text {
  /**
   * Static and final, so the Message is created once when the class loads and every StageText
   * returns the same one.
   */
  private final static Message MESSAGE = new Message(
      "com.bea.alsb.console.messages.StagesTextLocalizer");

  /**
   * The id is handed to Text unchanged; each constant below uses its own field name as its id.
   */
  public StageText(String id) {
    super(id);
  }

  /**
   * Overrides the base class hook so that every StageText resolves through the one static MESSAGE.
   */
  protected Message getMessage() {
    return MESSAGE;
  }


  /**
   * Labels for action list commands: add, delete, move up and down, paste, and showing or hiding
   * all comments.
   */
  public static final StageText ADD_ACTION = new StageText("ADD_ACTION");
  public static final StageText DELETE_ACTION = new StageText("DELETE_ACTION");
  public static final StageText MOVEUP_ACTION = new StageText("MOVEUP_ACTION");
  public static final StageText MOVEDOWN_ACTION = new StageText("MOVEDOWN_ACTION");
  public static final StageText PASTE_ACTION = new StageText("PASTE_ACTION");
  public static final StageText VIEW_ALL_ACTION_COMMENTS = new StageText("VIEW_ALL_ACTION_COMMENTS");
  public static final StageText HIDE_ALL_ACTION_COMMENTS = new StageText("HIDE_ALL_ACTION_COMMENTS");


  /**
   * Labels for expressions, variables, operators, services, operations and resources, plus the
   * stage page titles and descriptions.
   */
  public static final StageText EXPRESSION_TEXT = new StageText("EXPRESSION_TEXT");
  public static final StageText CONDITION_TEXT = new StageText("CONDITION_TEXT");
  public static final StageText XPATH_TEXT = new StageText("XPATH_TEXT");
  public static final StageText UNDEFINED_TEXT = new StageText("UNDEFINED_TEXT");
  public static final StageText TOP_TEXT = new StageText("TOP_TEXT");
  public static final StageText EDIT_STAGE_TITLE = new StageText("EDIT_STAGE_TITLE");
  public static final StageText EDIT_STAGE_DESC = new StageText("EDIT_STAGE_DESC");
  public static final StageText VIEW_STAGE_TITLE = new StageText("VIEW_STAGE_TITLE");
  public static final StageText VIEW_STAGE_DESC = new StageText("VIEW_STAGE_DESC");
  public static final StageText EXPRESSION_TOOLTIPS = new StageText("EXPRESSION_TOOLTIPS");
  public static final StageText EXPRESSION_INFO_TOOLTIPS = new StageText("EXPRESSION_INFO_TOOLTIPS");
  public static final StageText NO_ACTION_TEXT = new StageText("NO_ACTION_TEXT");
  public static final StageText VAR_TEXT = new StageText("VAR_TEXT");
  public static final StageText OPERATOR_TEXT = new StageText("OPERATOR_TEXT");
  public static final StageText OPERAND_VALUE_TEXT = new StageText("OPERAND_VALUE_TEXT");
  public static final StageText SERVICE_TEXT = new StageText("SERVICE_TEXT");
  public static final StageText OPERATION_TEXT = new StageText("OPERATION_TEXT");
  public static final StageText RESOURCE_TEXT = new StageText("RESOURCE_TEXT");

  /**
   * Text for action options, the pass-through operation choice and the default Java callout
   * method.
   */
  public static final StageText ACTION_OPTION_TITLE = new StageText("ACTION_OPTION_TITLE");
  public static final StageText OPERATION_PASS_THROUGH_TEXT = new StageText("OPERATION_PASS_THROUGH_TEXT");
  public static final StageText OPERATION_PASS_THROUGH_DESC = new StageText("OPERATION_PASS_THROUGH_DESC");
  public static final StageText JAVA_CALLOUT_DEFAULT_METHOD = new StageText("JAVA_CALLOUT_DEFAULT_METHOD");

  /**
   * Popup titles for choosing archives, service accounts and services; each kind has a plain
   * variant and a selected variant.
   */
  public static final StageText ARCHIVE_POPUP_TITLE = new StageText("ARCHIVE_POPUP_TITLE");
  public static final StageText ARCHIVE_SELECTED_POPUP_TITLE =
    new StageText("ARCHIVE_SELECTED_POPUP_TITLE");
  /**
   * Like every constant here, the id string is the field name spelled identically, so renaming one
   * without the other breaks that pairing.
   */
  public static final StageText DEFALUT_SVC_ACCT = new StageText("DEFALUT_SVC_ACCT");
  public static final StageText SVC_ACCT_POPUP_TITLE = new StageText("SVC_ACCT_POPUP_TITLE");
  public static final StageText SVC_ACCT_SELECTED_POPUP_TITLE =
    new StageText("SVC_ACCT_SELECTED_POPUP_TITLE");

  public static final StageText SERVICE_DEFALUT = new StageText("SERVICE_DEFALUT");

  public static final StageText SERVICE_POPUP_TITLE = new StageText("SERVICE_POPUP_TITLE");
  public static final StageText SERVICE_SELECTED_POPUP_TITLE =
    new StageText("SERVICE_SELECTED_POPUP_TITLE");
  public static final StageText BUSINESS_SERVICE_SELECTED_POPUP_TITLE =
    new StageText("BUSINESS_SERVICE_SELECTED_POPUP_TITLE");
  public static final StageText PROXY_SERVICE_SELECTED_POPUP_TITLE =
    new StageText("PROXY_SERVICE_SELECTED_POPUP_TITLE");

  /**
   * Messages for an unexpected action error and for an exception that is not found.
   */
  public static final StageText ACTION_UNEXPECTED_ERROR_MSG = new StageText("ACTION_UNEXPECTED_ERROR_MSG");
  public static final StageText ACTION_EXCEPTION_NOT_FOUND = new StageText("ACTION_EXCEPTION_NOT_FOUND");

  // tooltip of an icon in collapsed comment state
  public static final StageText ACTION_COMMENT_ADD_ICON_TOOLTIP =
    new StageText("ACTION_COMMENT_ADD_ICON_TOOLTIP");
  // tooltip of a small icon in collapsed comment state
  public static final StageText ACTION_COMMENT_OPEN_ICON_TOOLTIP =
    new StageText("ACTION_COMMENT_OPEN_ICON_TOOLTIP");
  // tooltip of a small icon in opened comment state
  public static final StageText ACTION_COMMENT_CLOSE_ICON_TOOLTIP =
    new StageText("ACTION_COMMENT_CLOSE_ICON_TOOLTIP");
  // tooltip of a comment box when there is no comment
  public static final StageText ACTION_COMMENT_NO_COMMENT_TOOLTIP =
    new StageText("ACTION_COMMENT_NO_COMMENT_TOOLTIP");
  // tooltip of a comment box when this comment can be edited
  public static final StageText ACTION_COMMENT_EDIT_TOOLTIP =
    new StageText("ACTION_COMMENT_EDIT_TOOLTIP");

  /**
   * Labels for a case and for the default case.
   */
  public static final StageText DEFAULT_CASE = new StageText("DEFAULT_CASE");
  public static final StageText CASE = new StageText("CASE");

  /**
   * Headings for the request and response action lists.
   */
  public static final StageText REQUEST_ACTIONS = new StageText("REQUEST_ACTIONS");
  public static final StageText RESPONSE_ACTIONS = new StageText("RESPONSE_ACTIONS");
}
