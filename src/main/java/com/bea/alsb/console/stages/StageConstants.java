/*
 * Collects string names for stage page commands, forward names, request parameters, expression
 * kinds and the action comment state, plus one int id. Implementing both Constants interfaces
 * makes their fields reachable by simple name here and in subclasses.
 */
package com.bea.alsb.console.stages;

import com.bea.alsb.console.Constants;

/**
 * If both interfaces declare a field with the same name, an unqualified use of that name in this
 * class is a compile error and must be qualified with the interface.
 */
public class StageConstants implements Constants, com.bea.alsb.console.xquery.Constants
{
  /**
   * Command values for opening the stage, submitting it and handling an action.
   */
  public static final String CMD_INIT_STAGE = "init";
  public static final String CMD_SUBMIT_STAGE = "submit";
  public static final String CMD_HANDLE_ACTION = "action";

  /**
   * Command values for editing routes, case lists and the transform and expression builders.
   */
  public static final String CMD_EDIT_ROUTE = "route";
  public static final String CMD_INSERT_ROUTE = "insertroute";
  public static final String CMD_DELETE_ROUTE = "deleteroute";
  public static final String CMD_INSERT_CASE = "insertcase";
  public static final String CMD_ADD_DEFAULT_CASE = "addcasedefault";
  public static final String CMD_DELETE_CASE = "deletecase";
  public static final String CMD_DELETE_DEFAULT_CASE = "deletecasedefault";
  public static final String CMD_DELETE_CASE_XFORM = "deletecasexform";
  public static final String CMD_BUILD_TRANSFORM = "buildtransform";
  public static final String CMD_BUILD_EXPR = "buildexpr";
  public static final String CMD_SUBMIT_BUILD = "submitbuild";
  public static final String CMD_CANCEL_BUILD = "cancelbuild";

  /**
   * Command values for editing the action list: add, delete, reorder, and clipboard copy, cut and
   * paste.
   */
  public static final String CMD_DELETE_ACTION = "deleteaction";
  public static final String CMD_ADD_ACTION = "addaction";
  public static final String CMD_MOVEUP = "moveup";
  public static final String CMD_MOVEDOWN = "movedown";
  public static final String CMD_COPY = "copy";
  public static final String CMD_CUT = "cut";
  public static final String CMD_PASTE = "paste";

  /**
   * Command values that show or hide action comments, either for all actions or for one.
   */
  public static final String CMD_VIEW_ALL_ACTION_COMMENTS = "viewAllActionComments";
  public static final String CMD_HIDE_ALL_ACTION_COMMENTS = "hideAllActionComments";
  public static final String CMD_VIEW_ACTION_COMMENT = "viewActionComment";
  public static final String CMD_HIDE_ACTION_COMMENT = "hideActionComment";


  /**
   * Command values for saving, validating, cancelling or clearing the stage edit.
   */
  public static final String CMD_SAVE = "save";
  public static final String CMD_VALIDATE = "validate";
  public static final String CMD_CANCEL = "cancel";
  public static final String CMD_CLEAR = "clear";

  /**
   * Command values for the expression editors; the XQuery and condition kinds each have an edit
   * and a submit value, while XPath has only an edit value here.
   */
  public static final String CMD_EDIT_XQEXPR = "editxqexpr";
  public static final String CMD_EDIT_CONDEXPR = "editcondexpr";
  public static final String CMD_EDIT_XPATHEXPR = "editxpathexpr";
  public static final String CMD_SUBMIT_XQEXPR = "submitxqexpr";
  public static final String CMD_SUBMIT_CONDEXPR = "submitcondexpr";

  /**
   * Route transform builder commands: open, submit and cancel.
   */
  public static final String CMD_BUILD_ROUTE_TRANSFORM = "buildroutetransform";
  public static final String CMD_SUBMIT_ROUTE_TRANSFORM_BUILD = "submitroutetranbuild";
  public static final String CMD_CANCEL_ROUTE_TRANSFORM_BUILD = "cancelsubmitroutetranbuild";

  public static final String CMD_DELETE_XFORM = "deletexform";
  public static final String CMD_RELOAD_PAGE = "reloadpage";


  /**
   * Forward names for success, failure and re-entering the page.
   */
  public static final String FORWARD_SUCCESS = "success";
  public static final String FORWARD_FAILED = "failed";
  public static final String FORWARD_REENTER = "reenter";

  /**
   * Request parameter names. The values are the keys as they appear in requests, so a change to
   * one must be matched wherever that key is written.
   */
  public static final String PARAM_COMMAND = "command";
  public static final String PARAM_STAGE_OBJECT = "stage";
  public static final String PARAM_STAGE_ID = "stageId";
  public static final String PARAM_ACTION_ID = "actionId";
  public static final String PARAM_ACTION_SUBID = "actionsubId";
  public static final String PARAM_EVENT_ID = "eventId";
  public static final String PARAM_PARENT_ACTION_ID = "parentActionId";
  public static final String PARAM_ACTION_TYPE = "actionType";
  public static final String PARAM_COND_ID = "condId";
  /**
   * These values end in an underscore, and the underscore is part of the string.
   */
  public static final String PARAM_ACTION_SEQ = "seq_";
  public static final String PARAM_ACTION_CASE_ID = "caseId_";
  public static final String PARAM_ACTION_ROUTE_ID = "routeId_";
  public static final String PARAM_ACTION_CLIPBOARD = "actionClipboard";
  public static final String PARAM_ORG_TYPECONTEXT = "orgTypeContext";
  public static final String PARAM_ROUTE = "route_";
  public static final String PARAM_ROUTE_SERVICE = "routeservice";
  public static final String PARAM_ROUTE_XFORM = "routexform_";
  public static final String PARAM_ROUTE_OPERATION = "routeoperation";
  public static final String PARAM_ROUTINGTABLE_CONDITION_EXPR = "tablecondexpr_";
  public static final String PARAM_ROUTINGTABLE_CONDITION_EXPR_BUILD = "tablecondexprbuild_";
  public static final String PARAM_ROUTINGTABLE_CONDITION_OP = "tablecondop_";
  public static final String PARAM_ROUTINGTABLE_CONDITION_VALUE = "tablecondvalue_";
  public static final String PARAM_ROUTINGTABLE_SERVICE = "tableservice_";
  public static final String PARAM_EXPR_BUILD_INFO = "exprbuildinfo";
  public static final String PARAM_ROUTE_SEQID = "routing_seqid";
  public static final String PARAM_ROUTE_CASEID = "routing_caseid";
  public static final String PARAM_ROUTE_ROUTEID = "routing_routeid";
  public static final String PARAM_ROUTE_CMDID = "routing_cmdid";
  public static final String PARAM_ROUTE_TRANSID = "routing_transid";
  public static final String PARAM_COMMENT_NAME = "commentName";
  public static final String XBUS_BUILD_EXPR_URL = "xbusBuildExprUrl";

  /**
   * An int, unlike the String parameter names around it; its value is negative.
   */
  public static final int PARENT_DEFAULT_ACTION_ID = -9;
  public static final String PARAM_REPORT_KEY_ID = "reportKeyId";

  public static final String DEFAULT_ACTION_GROUP = "DEFAULT_GROUP";

  /**
   * Expression kind names; there are three, one each for general expressions, XPath and
   * conditions.
   */
  public static final String EXPRESSION_TYPE_EXPR = "expr";
  public static final String EXPRESSION_TYPE_XPATH = "xpath";
  public static final String EXPRESSION_TYPE_CONDITION = "condition";

  /**
   * The default comment state is the string "false", not a boolean, so it is compared or parsed as
   * text.
   */
  public static final String KEY_STAGE_ACTION_COMMENT_STATE = "KEY_STAGE_ACTION_COMMENT_STATE";
  public static final String STAGE_ACTION_COMMENT_DEFAULT_STATE = "false";

  /**
   * Parameter names for per-action comment state, the states of all actions and the error details
   * shown for an action.
   */
  public static final String PARAM_ACTION_COMMENT_STATE = "actionCommentState";
  public static final String PARAM_ACTIONS_STATES = "actionsStates";
  public static final String PARAM_ERROR_ACTION_ID = "errorActionId";
  public static final String PARAM_ACTION_DIAGS = "actionDiags";
  public static final String PARAM_ACTION_FIRST_ERROR_POSITION_ID = "firstErrorPositionId";
  public static final String PARAM_ACTION_ERROR_MESSAGE = "actionErrorMsg";
}
