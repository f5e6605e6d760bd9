/*
 * Builds a fixed set of text handles for the change-management console, each a ChangeMgmtText
 * holding one string id, and ties them all to a single Message object through the getMessage
 * override. The constants are created once, when the class is first initialized, in declaration
 * order, with the shared Message assigned ahead of every one of them. Callers pass a constant
 * wherever the Text superclass is expected. The superclass receives the id from the constructor
 * and the message source from getMessage, so every constant reports the same Message. Adding a
 * string means adding one more constant here whose id string repeats the field name, as every
 * existing one does.
 */
package com.bea.alsb.console.changemgmt;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * Define resource keys for strings and subset of alsb messages displayed to user
 */
public class ChangeMgmtText extends Text
{
  /**
   * Public, so code outside the class can build further instances with any id. Those instances
   * also return the shared MESSAGE from getMessage, since that method reads only the static field
   * and no per-instance state.
   */
  public ChangeMgmtText(String id)
  {
    // The id is handed to Text unchanged. This class keeps no copy and adds no check, so a null or
    // empty id is passed on as is, and Text alone decides what happens with it.
    super(id);
  }

  /**
   * Supplies the message source to the superclass on each call rather than through the
   * constructor. Static fields are initialized in textual order, so MESSAGE is assigned before any
   * constant below is constructed. If MESSAGE were moved beneath the constants, a call to this
   * method made while they are still being built would see null.
   */
  protected Message getMessage()
  {
    // Returns one shared instance, so all constants in this class, and any instance created later,
    // use the same Message object. None of them holds its own.
    return MESSAGE;
  }

  // Messages
  static private final Message MESSAGE = new Message("com.bea.alsb.console.messages.ChangeMgmtTextLocalizer");

  // Column names
  public static final ChangeMgmtText COL_TASK = new ChangeMgmtText("COL_TASK");
  /**
   * In every constant here the id string is spelled exactly like the field name; for example,
   * COL_USER carries "COL_USER". The compiler checks neither that pairing nor whether the key is
   * known anywhere, so renaming a field without its string, or the reverse, still compiles.
   */
  public static final ChangeMgmtText COL_USER = new ChangeMgmtText("COL_USER");
  public static final ChangeMgmtText COL_UNDO_USER = new ChangeMgmtText("COL_UNDO_USER");
  public static final ChangeMgmtText COL_DIST_LOCAL = new ChangeMgmtText("COL_DIST_LOCAL");
  public static final ChangeMgmtText COL_PROPERTIES = new ChangeMgmtText("COL_PROPERTIES");
  public static final ChangeMgmtText COL_TASK_STATUS = new ChangeMgmtText("COL_TASK_STATUS");
  public static final ChangeMgmtText COL_UNDO_STATUS = new ChangeMgmtText("COL_UNDO_STATUS");
  public static final ChangeMgmtText COL_OPTIONS = new ChangeMgmtText("COL_OPTIONS");
  public static final ChangeMgmtText COL_ACTIONS = new ChangeMgmtText("COL_ACTIONS");
  public static final ChangeMgmtText COL_TASK_ID = new ChangeMgmtText("COL_TASK_ID");
  public static final ChangeMgmtText COL_TASK_LABEL = new ChangeMgmtText("COL_TASK_LABEL");
  public static final ChangeMgmtText COL_TASK_EXEC_TIME = new ChangeMgmtText("COL_TASK_EXEC_TIME");

  // Task status
  public static final ChangeMgmtText IN_PROGRESS = new ChangeMgmtText("IN_PROGRESS");
  /**
   * Several statuses come in task and undo pairs, such as TASK_COMPLETED with TASK_UNDO_COMPLETED,
   * and EXEC_SUCCESSFUL with UNDO_SUCCESSFUL. Each member is a separate instance with its own id,
   * so adding a new forward status does not add its undo counterpart.
   */
  public static final ChangeMgmtText TASK_COMPLETED = new ChangeMgmtText("TASK_COMPLETED");
  public static final ChangeMgmtText TASK_UNDO_COMPLETED = new ChangeMgmtText("TASK_UNDO_COMPLETED");
  public static final ChangeMgmtText TASK_UNDO_ACTIVATED = new ChangeMgmtText("TASK_UNDO_ACTIVATED");
  public static final ChangeMgmtText TASK_ACTIVATED = new ChangeMgmtText("TASK_ACTIVATED");
  public static final ChangeMgmtText TASK_FAILED = new ChangeMgmtText("TASK_FAILED");
  public static final ChangeMgmtText TASK_DEFERRED = new ChangeMgmtText("TASK_DEFERRED");
  public static final ChangeMgmtText NOT_STARTED = new ChangeMgmtText("NOT_STARTED");
  public static final ChangeMgmtText VALIDATION_SUCCESSFUL = new ChangeMgmtText("VALIDATION_SUCCESSFUL");
  public static final ChangeMgmtText UNDO_SUCCESSFUL = new ChangeMgmtText("UNDO_SUCCESSFUL");
  public static final ChangeMgmtText EXEC_SUCCESSFUL = new ChangeMgmtText("EXEC_SUCCESSFUL");
  public static final ChangeMgmtText UNDO_FAILED = new ChangeMgmtText("UNDO_FAILED");
  public static final ChangeMgmtText EXECUTION_FAILED = new ChangeMgmtText("EXECUTION_FAILED");
  public static final ChangeMgmtText VALIDATION_FAILED = new ChangeMgmtText("VALIDATION_FAILED");

  // Session views, conflicts and resource columns
  public static final ChangeMgmtText VIEW_ALL_SESSIONS = new ChangeMgmtText("VIEW_ALL_SESSIONS");
  /**
   * Entries ending in _DESC or _INFO sit beside the key they accompany, for example
   * VIEW_ALL_SESSIONS with VIEW_ALL_SESSIONS_DESC. They are independent constants, so removing one
   * of a pair leaves the other in place.
   */
  public static final ChangeMgmtText VIEW_ALL_SESSIONS_DESC = new ChangeMgmtText("VIEW_ALL_SESSIONS_DESC");
  public static final ChangeMgmtText SESSION_NAME = new ChangeMgmtText("SESSION_NAME");
  public static final ChangeMgmtText SESSION_NAME_INFO = new ChangeMgmtText("SESSION_NAME_INFO");
  public static final ChangeMgmtText SESSION_CURRENT_USER = new ChangeMgmtText("SESSION_CURRENT_USER");
  public static final ChangeMgmtText SESSION_CURRENT_USER_INFO = new ChangeMgmtText("SESSION_CURRENT_USER_INFO");
  public static final ChangeMgmtText SESSION_CREATOR_USER = new ChangeMgmtText("SESSION_CREATOR_USER");
  public static final ChangeMgmtText SESSION_DATE_CREATED = new ChangeMgmtText("SESSION_DATE_CREATED");
  public static final ChangeMgmtText SESSION_DATE_LAST_MODIFIED = new ChangeMgmtText("SESSION_DATE_LAST_MODIFIED");
  public static final ChangeMgmtText SESSION_NUM_RESOURCES = new ChangeMgmtText("SESSION_NUM_RESOURCES");
  public static final ChangeMgmtText LABEL_VIEW_ALL_SESSIONS = new ChangeMgmtText("LABEL_VIEW_ALL_SESSIONS");
  public static final ChangeMgmtText LABEL_VIEW_CONFLICTS = new ChangeMgmtText("LABEL_VIEW_CONFLICTS");
  public static final ChangeMgmtText LABEL_VIEW_CHANGES = new ChangeMgmtText("LABEL_VIEW_CHANGES");
  public static final ChangeMgmtText LABEL_OPTIONS = new ChangeMgmtText("LABEL_OPTIONS");
  public static final ChangeMgmtText LABEL_NO_CONFLICTS = new ChangeMgmtText("LABEL_NO_CONFLICTS");
  public static final ChangeMgmtText LABEL_SESSION = new ChangeMgmtText("LABEL_SESSION");
  public static final ChangeMgmtText HEADER_CONFLICTS = new ChangeMgmtText("HEADER_CONFLICTS");
  public static final ChangeMgmtText HEADER_CONCURRENT_UPDATES = new ChangeMgmtText("HEADER_CONCURRENT_UPDATES");
  public static final ChangeMgmtText HEADER_ERROR_MESSAGES = new ChangeMgmtText("HEADER_ERROR_MESSAGES");
  public static final ChangeMgmtText HEADER_INFORMATIONAL_MESSAGES = new ChangeMgmtText("HEADER_INFORMATIONAL_MESSAGES");
  public static final ChangeMgmtText CONFLICTS_DESC = new ChangeMgmtText("CONFLICTS_DESC");
  public static final ChangeMgmtText CONCURRENT_UPDATES_DESC = new ChangeMgmtText("CONCURRENT_UPDATES_DESC");
  public static final ChangeMgmtText DIAGNOSTIC_MESSAGES_DESC = new ChangeMgmtText("DIAGNOSTIC_MESSAGES_DESC");
  public static final ChangeMgmtText INFORMATIONAL_MESSAGES_DESC = new ChangeMgmtText("INFORMATIONAL_MESSAGES_DESC");
  public static final ChangeMgmtText COL_HEADER_MISSING_RESOURCE = new ChangeMgmtText("COL_HEADER_MISSING_RESOURCE");
  public static final ChangeMgmtText COL_HEADER_REFERENCES = new ChangeMgmtText("COL_HEADER_REFERENCES");
  public static final ChangeMgmtText COL_HEADER_RESOURCE = new ChangeMgmtText("COL_HEADER_RESOURCE");
  public static final ChangeMgmtText COL_HEADER_RESOURCE_NAME = new ChangeMgmtText("COL_HEADER_RESOURCE_NAME");
  public static final ChangeMgmtText COL_HEADER_RESOURCE_TYPE = new ChangeMgmtText("COL_HEADER_RESOURCE_TYPE");
  public static final ChangeMgmtText COL_HEADER_YOUR_CHANGES = new ChangeMgmtText("COL_HEADER_YOUR_CHANGES");
  public static final ChangeMgmtText COL_HEADER_OTHERS_CHANGES = new ChangeMgmtText("COL_HEADER_OTHERS_CHANGES");
  public static final ChangeMgmtText COL_HEADER_LAST_MODIFIED_BY = new ChangeMgmtText("COL_HEADER_LAST_MODIFIED_BY");
  public static final ChangeMgmtText COL_HEADER_SYNCHRONIZE = new ChangeMgmtText("COL_HEADER_SYNCHRONIZE");
  public static final ChangeMgmtText COL_HEADER_MESSAGES = new ChangeMgmtText("COL_HEADER_MESSAGES");
  public static final ChangeMgmtText COL_HEADER_PATH = new ChangeMgmtText("COL_HEADER_PATH");

  // Tool tips
  public static final ChangeMgmtText TOOLTIP_CREATE = new ChangeMgmtText("TOOLTIP_CREATE");
  /**
   * TOOLTIP_CREATE, TOOLTIP_EDIT, TOOLTIP_ACTIVATE, TOOLTIP_DISCARD and TOOLTIP_EXIT line up with
   * the five BUTTON_LABEL constants below. The undo, switch, view and purge tooltips have no
   * button label in this class.
   */
  public static final ChangeMgmtText TOOLTIP_EDIT = new ChangeMgmtText("TOOLTIP_EDIT");
  public static final ChangeMgmtText TOOLTIP_ACTIVATE = new ChangeMgmtText("TOOLTIP_ACTIVATE");
  public static final ChangeMgmtText TOOLTIP_DISCARD = new ChangeMgmtText("TOOLTIP_DISCARD");
  public static final ChangeMgmtText TOOLTIP_EXIT = new ChangeMgmtText("TOOLTIP_EXIT");
  public static final ChangeMgmtText TOOLTIP_UNDO_THIS_TASK = new ChangeMgmtText("TOOLTIP_UNDO_THIS_TASK");
  public static final ChangeMgmtText TOOLTIP_UNDO_THIS_TASK_INTO_SESSION = new ChangeMgmtText("TOOLTIP_UNDO_THIS_TASK_INTO_SESSION");
  public static final ChangeMgmtText TOOLTIP_SWITCH_TO_THIS_SESSION = new ChangeMgmtText("TOOLTIP_SWITCH_TO_THIS_SESSION");
  public static final ChangeMgmtText TOOLTIP_VIEW_CONFLICTS = new ChangeMgmtText("TOOLTIP_VIEW_CONFLICTS");
  public static final ChangeMgmtText TOOLTIP_VIEW_CHANGES = new ChangeMgmtText("TOOLTIP_VIEW_CHANGES");
  public static final ChangeMgmtText TOOLTIP_VIEW_CHANGES_NOT_IN_SESSION = new ChangeMgmtText("TOOLTIP_VIEW_CHANGES_NOT_IN_SESSION");
  public static final ChangeMgmtText TOOLTIP_VIEW_SESSIONS = new ChangeMgmtText("TOOLTIP_VIEW_SESSIONS");

  // Button names
  public static final ChangeMgmtText BUTTON_LABEL_CREATE = new ChangeMgmtText("BUTTON_LABEL_CREATE");
  /**
   * There are exactly five button labels. A new button action needs its own constant here, because
   * nothing derives a label from a tooltip key or the reverse.
   */
  public static final ChangeMgmtText BUTTON_LABEL_EDIT = new ChangeMgmtText("BUTTON_LABEL_EDIT");
  public static final ChangeMgmtText BUTTON_LABEL_ACTIVATE = new ChangeMgmtText("BUTTON_LABEL_ACTIVATE");
  public static final ChangeMgmtText BUTTON_LABEL_EXIT = new ChangeMgmtText("BUTTON_LABEL_EXIT");
  public static final ChangeMgmtText BUTTON_LABEL_DISCARD = new ChangeMgmtText("BUTTON_LABEL_DISCARD");

  // Synchronize
  public static final ChangeMgmtText SYNCHRONIZE_TOOL_TIP = new ChangeMgmtText("SYNCHRONIZE_TOOL_TIP");
  /**
   * SYNCHRONIZE_TOOL_TIP does not use the TOOLTIP_ prefix found above, so a search by that prefix
   * misses it. The column header for the same word, COL_HEADER_SYNCHRONIZE, is a third, separate
   * key.
   */
  public static final ChangeMgmtText SYNCHRONIZE = new ChangeMgmtText("SYNCHRONIZE");

  // View task details
  public static final ChangeMgmtText VIEW_TASK_DETAILS_TITLE = new ChangeMgmtText("VIEW_TASK_DETAILS_TITLE");
  /**
   * Follows the same _TITLE and _DESC naming as PURGE_TITLE and PURGE_DESC further down. The two
   * are separate constants with no link between them in code.
   */
  public static final ChangeMgmtText VIEW_TASK_DETAILS_DESC = new ChangeMgmtText("VIEW_TASK_DETAILS_DESC");

  // Messages
  public static final ChangeMgmtText MSG_TASK_UNDO_SUCCESSFUL = new ChangeMgmtText("MSG_TASK_UNDO_SUCCESSFUL");
  /**
   * Undo outcomes are split into separate keys: success, unsuccessful, success into a session, and
   * two NOTAUTHORIZED variants, SUBSEQUENT_CHANGE and DIFFERENT_USER. Callers select one constant
   * per case instead of composing a message.
   */
  public static final ChangeMgmtText MSG_TASK_UNDO_UNSUCCESSFUL = new ChangeMgmtText("MSG_TASK_UNDO_UNSUCCESSFUL");
  public static final ChangeMgmtText MSG_TASK_UNDO_INTO_SESSION_SUCCESSFUL = new ChangeMgmtText("MSG_TASK_UNDO_INTO_SESSION_SUCCESSFUL");
  public static final ChangeMgmtText ARE_YOU_SURE_UNDO = new ChangeMgmtText("ARE_YOU_SURE_UNDO");
  public static final ChangeMgmtText ARE_YOU_SURE_DISCARD = new ChangeMgmtText("ARE_YOU_SURE_DISCARD");
  public static final ChangeMgmtText MSG_NO_CONFLICTS = new ChangeMgmtText("MSG_NO_CONFLICTS");
  public static final ChangeMgmtText MSG_TASK_UNDO_NOTAUTHORIZED_SUBSEQUENT_CHANGE = new ChangeMgmtText("MSG_TASK_UNDO_NOTAUTHORIZED_SUBSEQUENT_CHANGE");
  public static final ChangeMgmtText MSG_TASK_UNDO_NOTAUTHORIZED_DIFFERENT_USER = new ChangeMgmtText("MSG_TASK_UNDO_NOTAUTHORIZED_DIFFERENT_USER");

  // Operation labels
  public static final ChangeMgmtText LABEL_TASK_DETAILS_CREATE = new ChangeMgmtText("LABEL_TASK_DETAILS_CREATE");
  /**
   * There is one label per operation kind. RENAME and RENAME_WITH_UPDATE are kept as distinct
   * keys, and UNKNOWN is a key of its own beside the named operations.
   */
  public static final ChangeMgmtText LABEL_TASK_DETAILS_DELETE = new ChangeMgmtText("LABEL_TASK_DETAILS_DELETE");
  public static final ChangeMgmtText LABEL_TASK_DETAILS_UPDATE = new ChangeMgmtText("LABEL_TASK_DETAILS_UPDATE");
  public static final ChangeMgmtText LABEL_TASK_DETAILS_RENAME = new ChangeMgmtText("LABEL_TASK_DETAILS_RENAME");
  public static final ChangeMgmtText LABEL_TASK_DETAILS_RENAME_WITH_UPDATE = new ChangeMgmtText("LABEL_TASK_DETAILS_RENAME_WITH_UPDATE");
  public static final ChangeMgmtText LABEL_TASK_DETAILS_UNKNOWN = new ChangeMgmtText("LABEL_TASK_DETAILS_UNKNOWN");
  public static final ChangeMgmtText LABEL_TASK_DETAILS_MOVE = new ChangeMgmtText("LABEL_TASK_DETAILS_MOVE");

  // Activate session messages
  public static final ChangeMgmtText ACTIVATE_SESSION = new ChangeMgmtText("ACTIVATE_SESSION");
  /**
   * Activation errors are split into three cases: no user session, session not existing, and
   * critical conflicts. ERROR_GENERAL is declared alongside them, so each failure case maps to
   * exactly one constant.
   */
  public static final ChangeMgmtText ACTIVATE_SESSION_DESC = new ChangeMgmtText("ACTIVATE_SESSION_DESC");
  public static final ChangeMgmtText SESSION_DESC_INFO = new ChangeMgmtText("SESSION_DESC_INFO");
  public static final ChangeMgmtText TOOLTIP_CANCEL_ACTIVATE = new ChangeMgmtText("TOOLTIP_CANCEL_ACTIVATE");
  public static final ChangeMgmtText ACTIVATE_ERROR_NO_USER_SESSION = new ChangeMgmtText("ACTIVATE_ERROR_NO_USER_SESSION");
  public static final ChangeMgmtText ACTIVATE_ERROR_SESSION_NOT_EXIST = new ChangeMgmtText("ACTIVATE_ERROR_SESSION_NOT_EXIST");
  public static final ChangeMgmtText ACTIVATE_ERROR_CRITICAL_CONFLICTS = new ChangeMgmtText("ACTIVATE_ERROR_CRITICAL_CONFLICTS");
  public static final ChangeMgmtText NEW_CONFLICTS = new ChangeMgmtText("NEW_CONFLICTS");
  public static final ChangeMgmtText ERROR_GENERAL = new ChangeMgmtText("ERROR_GENERAL");
  public static final ChangeMgmtText MSG_ACTIVATION_IN_PROGRESS = new ChangeMgmtText("MSG_ACTIVATION_IN_PROGRESS");
  public static final ChangeMgmtText MSG_SESSION_DOESNOT_EXIST_ANYMORE = new ChangeMgmtText("MSG_SESSION_DOESNOT_EXIST_ANYMORE");

  // Concurrent update operations
  public static final ChangeMgmtText CONCURRENT_UPDATE_OPERATION_CREATE = new ChangeMgmtText("CONCURRENT_UPDATE_OPERATION_CREATE");
  /**
   * Four operations are covered here: create, update, delete and rename. Unlike the task detail
   * labels above, there is no move or rename-with-update variant, so those operations have no
   * concurrent-update key in this class.
   */
  public static final ChangeMgmtText CONCURRENT_UPDATE_OPERATION_UPDATE = new ChangeMgmtText("CONCURRENT_UPDATE_OPERATION_UPDATE");
  public static final ChangeMgmtText CONCURRENT_UPDATE_OPERATION_DELETE = new ChangeMgmtText("CONCURRENT_UPDATE_OPERATION_DELETE");
  public static final ChangeMgmtText CONCURRENT_UPDATE_OPERATION_RENAME = new ChangeMgmtText("CONCURRENT_UPDATE_OPERATION_RENAME");

  // Purge tasks messages
  public static final ChangeMgmtText PURGE_TITLE = new ChangeMgmtText("PURGE_TITLE");
  /**
   * The purge group holds both the dialog text and the date validation messages.
   * MSG_PURGE_SUCCESS_ALL and MSG_PURGE_SUCCESS_BY_DATE are distinct keys, so a purge of all tasks
   * and a purge by date each report through their own constant.
   */
  public static final ChangeMgmtText PURGE_DESC = new ChangeMgmtText("PURGE_DESC");
  public static final ChangeMgmtText LABEL_PURGE = new ChangeMgmtText("LABEL_PURGE");
  public static final ChangeMgmtText LABEL_PURGE_TASKS = new ChangeMgmtText("LABEL_PURGE_TASKS");
  public static final ChangeMgmtText LABEL_PURGE_SELECTION = new ChangeMgmtText("LABEL_PURGE_SELECTION");
  public static final ChangeMgmtText LABEL_PURGE_ALL_TASKS = new ChangeMgmtText("LABEL_PURGE_ALL_TASKS");
  public static final ChangeMgmtText LABEL_PURGE_TASKS_FROM = new ChangeMgmtText("LABEL_PURGE_TASKS_FROM");
  public static final ChangeMgmtText PURGE_MSG_CONFIRM = new ChangeMgmtText("PURGE_MSG_CONFIRM");
  public static final ChangeMgmtText ERROR_MESSAGE_FOR_DATE = new ChangeMgmtText("ERROR_MESSAGE_FOR_DATE");
  public static final ChangeMgmtText DATE_VALIDATION_MSG = new ChangeMgmtText("DATE_VALIDATION_MSG");
  public static final ChangeMgmtText TOOLTIP_PURGE = new ChangeMgmtText("TOOLTIP_PURGE");
  public static final ChangeMgmtText MSG_PURGE_SUCCESS_ALL = new ChangeMgmtText("MSG_PURGE_SUCCESS_ALL");
  public static final ChangeMgmtText MSG_PURGE_SUCCESS_BY_DATE = new ChangeMgmtText("MSG_PURGE_SUCCESS_BY_DATE");
  public static final ChangeMgmtText MSG_NO_TASKS_FOUND = new ChangeMgmtText("MSG_NO_TASKS_FOUND");
  public static final ChangeMgmtText MSG_INVALID_DATE = new ChangeMgmtText("MSG_INVALID_DATE");
  public static final ChangeMgmtText MSG_INVALID_END_DATE = new ChangeMgmtText("MSG_INVALID_END_DATE");
  public static final ChangeMgmtText MSG_DATE_EMPTY = new ChangeMgmtText("MSG_DATE_EMPTY");
  public static final ChangeMgmtText MSG_PURGE_IN_PROGRESS = new ChangeMgmtText("MSG_PURGE_IN_PROGRESS");

  // Session related messages
  public static final ChangeMgmtText MSG_SESSION_ACTIVATION_FAILED = new ChangeMgmtText("MSG_SESSION_ACTIVATION_FAILED");
  /**
   * This is the last constant in the class. A key appended after it is still created after
   * MESSAGE, because the shared field stays declared ahead of all constants.
   */
  public static final ChangeMgmtText MSG_FAILED_TO_SET_SESSION_DESC = new ChangeMgmtText("MSG_FAILED_TO_SET_SESSION_DESC");
}
