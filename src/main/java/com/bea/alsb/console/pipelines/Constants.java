/*
 * Gathers the names the pipeline editing code uses: forward names, request and session key names,
 * command values, comparison operator symbols and page-context names, all as Strings, followed by
 * PipelinesText objects each built from an upper-case key. The String fields are compile-time
 * constants, so their values are copied into every class that uses them, and a changed value only
 * takes effect there once those classes are recompiled. The PipelinesText fields are ordinary
 * objects created when the interface is initialised and shared by every reader.
 */
package com.bea.alsb.console.pipelines;

/**
 * As interface members, every field is implicitly public static final, so the written modifiers
 * change nothing. A class may implement the interface to use the names unqualified, or refer to
 * them as Constants.NAME.
 */
public interface Constants {

    /**
     * Four general outcome names, all distinct.
     */
    public static final String FORWARD_SUCCESS = "success";
    public static final String FORWARD_FAILED = "failed";
    public static final String FORWARD_REENTER = "reenter";
    public static final String FORWARD_TO_PARENT = "toParent";

    /**
     * Two more success forward names. Their values differ from FORWARD_SUCCESS, so a result
     * compared with "success" by equals does not match them.
     */
    public static final String FORWARD_SUCCESS_TO_PIPELINE = "forwardSuccessToPipeline";
    public static final String FORWARD_SUCCESS_TO_ERRORHANDLER = "forwardSuccessToErrorHandler";
    public static final String PARAM_OLD_PIPELINE_NODE_NAME = "oldPipelineNodeName";
    public static final String PARAM_PIPELINE_NODE_DEFAULT_NAME = "pipelineNodeDefaultName";
    public static final String PARAM_OLD_PIPELINE_BRANCH_NAMES = "oldPipelineBranchNames";
    public static final String PARAM_PIPELINE_STAGE_DEFAULT_NAME = "pipelineStageDefaultName";
    public static final String PARAM_OLD_PIPELINE_STAGE_NAME = "oldPipelineStageName";
    /**
     * From here to PARAM_FORMATTED_ERROR_HANDLER_CONTEXT_NAME the values are upper case with
     * underscores, unlike the camel-case ones above. PARAM_MESSAGE_FLOW_WAS_EDITED alone keeps its
     * PARAM_ prefix in the value.
     */
    public static final String PARAM_EDIT_PIPELINE_PARENT_CONTEXT = "EDIT_PIPELINE_PARENT_CONTEXT";
    public static final String PARAM_ERROR_HANDLER_CANCEL_URL = "ERROR_HANDLER_CANCEL_URL";
    public static final String PARAM_OBJECT_MESSAGE_FLOW_CLIPBOARD_INFO = "OBJECT_MESSAGE_FLOW_CLIPBOARD_INFO";
    public static final String PARAM_MESSAGE_FLOW_WAS_EDITED = "PARAM_MESSAGE_FLOW_WAS_EDITED";
    public static final String PARAM_FORMATTED_ERROR_HANDLER_CONTEXT_NAME = "FORMATTED_ERROR_HANDLER_CONTEXT_NAME";
    public static final String PARAM_BR_VALIDATION_MESSAGES = "branchValidationMessages";

    /**
     * Two view names and two object names. The object values begin with "object", like
     * OBJECT_ERROR_HANDLER further down.
     */
    public static final String MAPPING_TREE_VIEW = "TreeView";
    public static final String MAPPING_DETAIL_VIEW = "DetailView";
    public static final String OBJECT_PIPE_LINE_VO = "objectPipelinVo";
    public static final String OBJECT_ROUTER_INFO = "objectRouterInfo";

    /**
     * menuaction and nodeviewaction are all lower case, while the three names after them are camel
     * case; an equals comparison needs the exact case.
     */
    public static final String PARAM_MENU_ACTION = "menuaction";
    public static final String PARAM_NODE_VIEW_ACTION = "nodeviewaction";
    public static final String PARAM_NODE_NAME = "nodeName";
    public static final String PARAM_FLOW_TYPE_ID = "flowTypeId";
    public static final String PARAM_FLOW_NODE_ID = "flowNodeId";

    public static final String PARAM_BRANCH_NODE_NAME = "branchNodeName";
    public static final String PARAM_ROUTE_NODE_NAME = "routeNodeName";
    public static final String PARAM_BRANCH_NODE_TYPE_NAME = "branchNodeTypeName";

    /**
     * These eight values come in name and comment pairs for pp, branch, route and stage, each
     * ending in an underscore. None is a prefix of another, so a startsWith test on any one of
     * them matches only names that begin with that value.
     */
    public static final String PARAM_PP_NAME = "pp_name_";
    public static final String PARAM_PP_COMMENT = "pp_comment_";

    public static final String PARAM_BRACH_NAME = "branch_name_";
    public static final String PARAM_BRACH_COMMENT = "branch_comment_";

    public static final String PARAM_ROUTE_NAME = "route_name_";
    public static final String PARAM_ROUTE_COMMENT = "route_comment_";

    public static final String PARAM_STAGE_NAME = "stage_name_";
    public static final String PARAM_STAGE_COMMENT = "stage_comment_";

    /**
     * actionSubmit is a prefix of actionSubmitAll, so a startsWith test on the first also matches
     * the second, while equals keeps them apart.
     */
    public static final String PARAM_ACTION_SUBMIT = "actionSubmit";
    public static final String PARAM_ACTION_SUBMIT_ALL = "actionSubmitAll";
    public static final String PARAM_ACTION_CANCEL = "actionCancel";
    public static final String PARAM_ACTION_CLEAR = "actionClear";

    public static final String PARAM_IS_EDIT_ROUTE_NODE = "isEditRouteNode";
    public static final String PARAM_PIPELINE_TREE_EXPAND_OR_COLLAPSE = "pipelineTreeExpandOrCollapse";
    public static final String PARAM_REMOVE_MESSAGE_FLOW_EDIT_FLAG = "removeMessageFlowEditFlag";
    public static final String PARAM_REMOVE_MESSAGE_FLOW_TREE_NODE_EDIT_FLAG = "removeMessageFlowTreeNodeEditFlag";
    public static final String PARAM_MESSAGE_FLOW_CURRENT_PAGE_CONTEXT = "messageFlowCurrentPageContext";

    /* Generic Parameter Names */
    public static final String COMMAND = "command";
    public static final String STAGE_TYPE = "type";
    public static final String STAGE_ID = "stageId";
    /**
     * pipelinename is a prefix of PIPELINE_NAME_FOR_BUILDER's value, so only an exact comparison
     * tells the two apart.
     */
    public static final String PIPELINE_NAME = "pipelinename";
    public static final String OBJECT_ERROR_HANDLER = "objectErrorHandler";
    /**
     * errorType is a prefix of every errorType value from PARAM_ERROR_TYPE_SERVICE on, so a
     * startsWith test on it matches all of them.
     */
    public static final String ERROR_TYPE = "errorType";

    /* Specific Parameter Names */

    public static final String PARAM_BRANCH_NODE = "branchnode";
    /**
     * routenode occurs inside convertroutenode and deleteroutenode, just as branchnode occurs
     * inside editbranchnode; a contains test would match those longer values too.
     */
    public static final String PARAM_ROUTE_NODE = "routenode";
    public static final String PARAM_EDIT_STAGE_FROM_TREE = "editStageFromTree";
    public static final String PIPELINE_NAME_FOR_BUILDER = "pipelinename_for_builder";
    public static final String NODE_NAME_FOR_BUILDER = "nodename_for_builder";
    public static final String SCHEMA_FLOW_NODE_ID = "pipelineSchemaFlowNodeId";
    /**
     * JS_ACTION_SUBMIT is the plain word "submit", which begins submitPP, submitBranch,
     * submitPipeline and others here; only equals singles it out.
     */
    public static final String JS_ACTION_SUBMIT = "submit";
    /**
     * These values are all lower case except cancelNode and the three submit values, which are
     * camel case.
     */
    public static final String PARAM_CONVERT_ROUTE_NODE = "convertroutenode";
    public static final String PARAM_CANCEL_NODE = "cancelNode";
    public static final String PARAM_ADD_PAIR = "addpair";
    public static final String PARAM_DELETE_PIPELINE_NODE = "deleteplnode";
    public static final String PARAM_DELETE_PIPELINE_PAIR_NODE = "deleteppnode";
    public static final String PARAM_DELETE_BRANCH_NODE = "deletebrnode";
    public static final String PARAM_DELETE_ROUTE_NODE = "deleteroutenode";
    public static final String PARAM_RENAME_PIPELINE_NODE = "renameplnode";
    public static final String PARAM_MOVEUP_PIPELINE_NODE = "moveupplnode";
    public static final String PARAM_MOVEDOWN_PIPELINE_NODE = "movedownplnode";
    public static final String PARAM_ADD_ROUTE = "addroute";
    public static final String PARAM_ADD_OP_BRANCH = "addopbranch";
    public static final String PARAM_ADD_CONDITIONAL_BRANCH = "addcondbranch";
    public static final String PARAM_SUBMIT_PP = "submitPP";
    public static final String PARAM_SUBMIT_BRANCH = "submitBranch";
    public static final String PARAM_SUBMIT_ROUTE = "submitRoute";

    public static final String PARAM_EXPAND_NODE = "expandNode";
    public static final String PARAM_COLLAPSE_NODE = "collapseNode";

    /**
     * Submit, cancel and clear values, one trio for the pipeline and one for the stage; the error
     * handler trio is PARAM_SUBMIT_ERROR, PARAM_CLEAR_ERROR and PARAM_CANCEL_ERROR below.
     */
    public static final String PARAM_SUBMIT_PIPELINE = "submitPipeline";
    public static final String PARAM_CANCEL_PIPELINE = "cancelPipeline";
    public static final String PARAM_CLEAR_PIPELINE = "clearPipeline";
    public static final String PARAM_SUBMIT_STAGE = "submitStage";
    public static final String PARAM_CANCEL_STAGE = "cancelStage";
    public static final String PARAM_CLEAR_STAGE = "clearStage";

    /**
     * Error-type and delete-error values come in pairs for service, pipeline, stage, route node
     * and branch node. The stage pair is split, with its delete value first.
     */
    public static final String PARAM_ERROR_TYPE_SERVICE = "errorTypeService";
    public static final String PARAM_ERROR_TYPE_PIPELINE = "errorTypePipeline";
    public static final String PARAM_DELETE_SERVICE_ERROR = "deleteServiceError";
    public static final String PARAM_DELETE_PIPELINE_ERROR = "deletePipelineError";
    public static final String PARAM_DELETE_STAGE_ERROR = "deleteStageError";
    public static final String PARAM_ERROR_TYPE_STAGE = "errorTypeStage";
    public static final String PARAM_SUBMIT_ERROR = "submitErrorHandler";
    public static final String PARAM_CLEAR_ERROR = "clearErrorHandler";
    public static final String PARAM_CANCEL_ERROR = "cancelErrorHandler";
    public static final String PARAM_ERROR_TYPE_ROUTE_NODE = "errorTypeRouteNode";
    public static final String PARAM_DELETE_ROUTE_NODE_ERROR = "deleteRouteNodeError";
    public static final String PARAM_ERROR_TYPE_BRANCH_NODE = "errorTypeBranchNode";
    public static final String PARAM_DELETE_BRANCH_NODE_ERROR = "deleteBranchNodeError";

    public static final String PARAM_IS_ACTUAL_DELETE = "isActualDelete";
    /**
     * createCondBranchNode and createOpBranchNode differ only by Cond and Op, parallel in spelling
     * to addcondbranch and addopbranch above.
     */
    public static final String PARAM_CREATE_COND_BRANCH_NODE = "createCondBranchNode";
    public static final String PARAM_CREATE_OP_BRANCH_NODE = "createOpBranchNode";

    /**
     * editxpath, submitxpath and cancelxpath share the xpath suffix. addbranch, deletebranch,
     * moveupbranch and movedownbranch share the branch suffix, which they also share with
     * editbranchnode's stem.
     */
    public static final String PARAM_EDIT_BRANCH_NODE = "editbranchnode";
    public static final String PARAM_EDIT_XPATH = "editxpath";
    public static final String PARAM_SUBMIT_XPATH = "submitxpath";
    public static final String PARAM_CANCEL_XPATH = "cancelxpath";
    public static final String PARAM_ADD_BRANCH = "addbranch";
    public static final String PARAM_DELETE_BRANCH = "deletebranch";
    public static final String PARAM_MOVEUP_BRANCH = "moveupbranch";
    public static final String PARAM_MOVEDOWN_BRANCH = "movedownbranch";
    public static final String PARAM_BRANCH_ID = "branchid";
    public static final String PARAM_NODE_DESC = "nodedesc";
    public static final String PARAM_BRANCH_TABLE_VAR = "branchtablevar";
    /**
     * branchtable_ is a prefix of the four values after it, so a startsWith test on it also
     * matches names built on those. branchtablevar, with no underscore, is not matched.
     */
    public static final String PARAM_BRANCH_TABLE = "branchtable_";
    public static final String PARAM_BRANCH_TABLE_OP = "branchtable_op_";
    public static final String PARAM_BRANCH_TABLE_VALUE = "branchtable_value_";
    public static final String PARAM_BRANCH_TABLE_LABEL = "branchtable_label_";
    public static final String PARAM_BRANCH_TABLE_OPTIONS = "branchtable_options_";
    /**
     * Upper case, unlike the values around it.
     */
    public static final String PARAM_ERROR_MSG = "ERROR_MSG";
    public static final String PARAM_BRANCH_NODE_INFO = "branchNodeInfo";

    /**
     * The six operators as their symbols. "<" is a prefix of "<=" and ">" of ">=", so a startsWith
     * or indexOf check on the short forms also matches the long ones.
     */
    public static final String OP_EQUALS = "=";
    public static final String OP_NOT_EQUAL_TO = "!=";
    public static final String OP_LESS_THAN = "<";
    public static final String OP_LESS_THAN_EQUAL_TO = "<=";
    public static final String OP_GREATER_THAN = ">";
    public static final String OP_GREATER_THAN_EQUAL_TO = ">=";
    /**
     * A run of hyphens, not an operator; it equals none of the six above.
     */
    public static final String OP_SEPERATOR = "-----------------";

    /* Command Parameter Values */
    public static final String COMMAND_INSERT = "insert";
    /**
     * Lower case apart from deleteallError and the last four, which are camel case. "delete" is a
     * prefix of "deleteall", "deleteallError" and "deleteMessageFlow", and "cut", "copy" and
     * "paste" begin their RouteNode forms, so only equals keeps each command distinct.
     */
    public static final String COMMAND_EDIT = "edit";
    public static final String COMMAND_RENAME = "rename";
    public static final String COMMAND_DELETE = "delete";
    public static final String COMMAND_CUT = "cut";
    public static final String COMMAND_COPY = "copy";
    public static final String COMMAND_PASTE = "paste";
    public static final String COMMAND_DELETE_ALL = "deleteall";
    public static final String COMMAND_DELETE_ALL_ERROR = "deleteallError";
    public static final String COMMAND_MOVE_UP = "moveup";
    public static final String COMMAND_MOVE_DOWN = "movedown";
    public static final String COMMAND_CUT_ROUTE_NODE = "cutRouteNode";
    public static final String COMMAND_COPY_ROUTE_NODE = "copyRouteNode";
    public static final String COMMAND_PASTE_ROUTE_NODE = "pasteRouteNode";
    public static final String COMMAND_DELETE_MESSAGE_FLOW = "deleteMessageFlow";

    /* Page Context Values */
    public static final String MESSAGE_FLOW_MAIN_PAGE = "MessageFlowMainPage";
    /**
     * Each page-context value starts with "MessageFlow" and ends with "Page", and none is a prefix
     * of another.
     */
    public static final String MESSAGE_FLOW_ERROR_HANDLER_PAGE = "MessageFlowErrorHandlerPage";
    public static final String MESSAGE_FLOW_BRANCH_NODE_PAGE = "MessageFlowBranchNodePage";
    public static final String MESSAGE_FLOW_STAGE_PAGE = "MessageFlowStagePage";

    /* Labels,Buttons,Menu Items,etc.. */
    public static final PipelinesText PROJECTS_GROUP = new PipelinesText("PIPELINES_GROUP");

    /**
     * From here on, each field is a PipelinesText built from a key, not a String, so these are not
     * compile-time constants. Each object is created once when the interface is initialised and
     * then shared. The field above, PROJECTS_GROUP, is given the key "PIPELINES_GROUP".
     */
    public static final PipelinesText TEXT_TITLE_PIPELINE_MAP = new PipelinesText("TITLE_PIPELINE_MAP");
    public static final PipelinesText TEXT_TITLE_MESSAGE_FLOW = new PipelinesText("TITLE_MESSAGE_FLOW");
    public static final PipelinesText TEXT_TITLE_VIEW_MESSAGE_FLOW = new PipelinesText("TITLE_VIEW_MESSAGE_FLOW");
    /**
     * Name-error keys. The five ERROR_BR_ keys cover a taken, unset or invalid name and add unset
     * operator and unset value cases that the plain name keys lack.
     */
    public static final PipelinesText TEXT_ERROR_NAME_SPECIFY = new PipelinesText("ERROR_NAME_SPECIFY");
    public static final PipelinesText TEXT_ERROR_NAME_EXISTS = new PipelinesText("ERROR_NAME_EXISTS");
    public static final PipelinesText TEXT_ERROR_NAME_INVALID = new PipelinesText("ERROR_NAME_INVALID");
    public static final PipelinesText TEXT_ERROR_BR_NAME_EXISTS = new PipelinesText("ERROR_BR_NAME_EXISTS");
    public static final PipelinesText TEXT_ERROR_BR_NAME_NOT_SET = new PipelinesText("ERROR_BR_NAME_NOT_SET");
    public static final PipelinesText TEXT_ERROR_BR_OPERATOR_NOT_SET = new PipelinesText("ERROR_BR_OPERATOR_NOT_SET");
    public static final PipelinesText TEXT_ERROR_BR_VALUE_NOT_SET = new PipelinesText("ERROR_BR_VALUE_NOT_SET");
    public static final PipelinesText TEXT_ERROR_BR_NAME_INVALID = new PipelinesText("ERROR_BR_NAME_INVALID");
    public static final PipelinesText TEXT_DEFAULT_BRANCH = new PipelinesText("DEFAULT_BRANCH");
    public static final PipelinesText TEXT_FORMAT_DEFAULT_BRANCH = new PipelinesText("FORMAT_DEFAULT_BRANCH");
    public static final PipelinesText TEXT_GENERAL_ERROR = new PipelinesText("GENERAL_ERROR");
    public static final PipelinesText TEXT_GENERAL_ERROR_RETRY = new PipelinesText("GENERAL_ERROR_RETRY");
    public static final PipelinesText TEXT_SERVICE_NOT_FOUND_ERROR = new PipelinesText("SERVICE_NOT_FOUND_ERROR");
    public static final PipelinesText TEXT_TX_ERROR_SUBMIT_AGAIN = new PipelinesText("TX_ERROR_SUBMIT_AGAIN");

    /**
     * Add, edit, view and delete keys at the service level. The same four verbs recur for PL
     * further down, while the stage set has no view key.
     */
    public static final PipelinesText TEXT_ADD_ERROR_HANDLING_SERVICE = new PipelinesText("ADD_ERROR_HANDLING_SERVICE");
    public static final PipelinesText TEXT_EDIT_ERROR_HANDLING_SERVICE = new PipelinesText("EDIT_ERROR_HANDLING_SERVICE");
    public static final PipelinesText TEXT_VIEW_ERROR_HANDLING_SERVICE = new PipelinesText("VIEW_ERROR_HANDLING_SERVICE");
    public static final PipelinesText TEXT_DELETE_ERROR_HANDLING_SERVICE = new PipelinesText("DELETE_ERROR_HANDLING_SERVICE");

    public static final PipelinesText TEXT_DELETE_MESSAGE_FLOW = new PipelinesText("DELETE_MESSAGE_FLOW");


    /**
     * Bare verb keys. The keys after them pair these verbs with a branch node, route node, stage,
     * error handler or pipeline.
     */
    public static final PipelinesText TEXT_ADD = new PipelinesText("ADD");
    public static final PipelinesText TEXT_EDIT = new PipelinesText("EDIT");
    public static final PipelinesText TEXT_RENAME = new PipelinesText("RENAME");
    public static final PipelinesText TEXT_DELETE = new PipelinesText("DELETE");
    public static final PipelinesText TEXT_MOVE_UP = new PipelinesText("MOVE_UP");
    public static final PipelinesText TEXT_MOVE_DOWN = new PipelinesText("MOVE_DOWN");
    public static final PipelinesText TEXT_EDIT_BRANCH_NODE = new PipelinesText("EDIT_BRANCH_NODE");
    public static final PipelinesText TEXT_VIEW_BRANCH_NODE = new PipelinesText("VIEW_BRANCH_NODE");
    public static final PipelinesText TEXT_VIEW_BRANCH = new PipelinesText("VIEW_BRANCH");
    public static final PipelinesText TEXT_DELETE_BRANCH_NODE = new PipelinesText("DELETE_BRANCH_NODE");
    public static final PipelinesText TEXT_DELETE_ROUTE_NODE = new PipelinesText("DELETE_ROUTE_NODE");
    public static final PipelinesText TEXT_CONVERT_ECHO_NODE = new PipelinesText("CONVERT_ECHO_NODE");
    public static final PipelinesText TEXT_CONVERT_ROUTE_NODE = new PipelinesText("CONVERT_ROUTE_NODE");
    public static final PipelinesText TEXT_CONFIGURE_ROUTE_NODE = new PipelinesText("CONFIGURE_ROUTE_NODE");
    public static final PipelinesText TEXT_ROUTE_NODE = new PipelinesText("ROUTE_NODE");
    public static final PipelinesText TEXT_VIEW_ROUTE_NODE = new PipelinesText("VIEW_ROUTE_NODE");
    public static final PipelinesText TEXT_ADD_STAGE = new PipelinesText("ADD_STAGE");
    public static final PipelinesText TEXT_PASTE_STAGE = new PipelinesText("PASTE_STAGE");
    public static final PipelinesText TEXT_ADD_STAGES = new PipelinesText("ADD_STAGES");
    public static final PipelinesText TEXT_ADD_ERROR_HANDLING_STAGE = new PipelinesText("ADD_ERROR_HANDLING_STAGE");
    public static final PipelinesText TEXT_EDIT_ERROR_HANDLING_STAGE = new PipelinesText("EDIT_ERROR_HANDLING_STAGE");
    public static final PipelinesText TEXT_DELETE_ERROR_HANDLING_STAGE = new PipelinesText("DELETE_ERROR_HANDLING_STAGE");
    public static final PipelinesText TEXT_ADD_ERROR_HANDLING_PL = new PipelinesText("ADD_ERROR_HANDLING_PL");
    public static final PipelinesText TEXT_EDIT_ERROR_HANDLING_PL = new PipelinesText("EDIT_ERROR_HANDLING_PL");
    public static final PipelinesText TEXT_VIEW_ERROR_HANDLING_PL = new PipelinesText("VIEW_ERROR_HANDLING_PL");
    public static final PipelinesText TEXT_DELETE_ERROR_HANDLING_PL = new PipelinesText("DELETE_ERROR_HANDLING_PL");
    public static final PipelinesText TEXT_DELETE_STAGE = new PipelinesText("DELETE_STAGE");
    public static final PipelinesText TEXT_EDIT_STAGE = new PipelinesText("EDIT_STAGE");
    public static final PipelinesText TEXT_VIEW_STAGE = new PipelinesText("VIEW_STAGE");
    public static final PipelinesText TEXT_STAGE = new PipelinesText("STAGE");
    public static final PipelinesText TEXT_ADD_ERROR_HANDLING = new PipelinesText("ADD_ERROR_HANDLING");
    public static final PipelinesText TEXT_EDIT_ERROR_HANDLING = new PipelinesText("EDIT_ERROR_HANDLING");
    public static final PipelinesText TEXT_VIEW_ERROR_HANDLING = new PipelinesText("VIEW_ERROR_HANDLING");
    /**
     * A view key for the route error handler, which the add, edit and delete route error handler
     * keys further down do not include.
     */
    public static final PipelinesText TEXT_VIEW_ROUTE_ERROR_HANDLER = new PipelinesText("VIEW_ROUTE_ERROR_HANDLER");
    public static final PipelinesText TEXT_DELETE_ERROR_HANDLING = new PipelinesText("DELETE_ERROR_HANDLING");
    public static final PipelinesText TEXT_SERVICE_ERROR_HANDLER = new PipelinesText("SERVICE_ERROR_HANDLER");
    public static final PipelinesText TEXT_REQUEST_PIPELINE = new PipelinesText("REQUEST_PIPELINE");
    public static final PipelinesText TEXT_RESPONSE_PIPELINE = new PipelinesText("RESPONSE_PIPELINE");
    public static final PipelinesText TEXT_STAGE_ERROR_HANDLER = new PipelinesText("STAGE_ERROR_HANDLER");
    public static final PipelinesText TEXT_VIEW_STAGE_ERROR_HANDLER = new PipelinesText("VIEW_STAGE_ERROR_HANDLER");

    /**
     * Each error handler key here is named for one place it applies to: pipeline or route node.
     */
    public static final PipelinesText TEXT_PIPELINE_ERROR_HANDLER = new PipelinesText("PIPELINE_ERROR_HANDLER");
    public static final PipelinesText TEXT_ROUTE_NODE_ERROR_HANDLER = new PipelinesText("ROUTE_NODE_ERROR_HANDLER");
    public static final PipelinesText TEXT_CONFIRM_MESSAGE = new PipelinesText("CONFIRM_MESSAGE");
    public static final PipelinesText TEXT_DEFAULT_PP_NAME = new PipelinesText("DEFAULT_PP_NAME");
    public static final PipelinesText TEXT_DEFAULT_ROUTE_NAME = new PipelinesText("DEFAULT_ROUTE_NAME");
    public static final PipelinesText TEXT_DEFAULT_BRANCH_NAME = new PipelinesText("DEFAULT_BRANCH_NAME");
    public static final PipelinesText TEXT_PIPELINE_FLOW_PAGE_TITLE = new PipelinesText("PIPELINE_FLOW_PAGE_TITLE");
    public static final PipelinesText TEXT_VIEW_PIPELINE_FLOW_PAGE_TITLE = new PipelinesText("VIEW_PIPELINE_FLOW_PAGE_TITLE");
    public static final PipelinesText TEXT_ADD_PIPELINE_PAIR = new PipelinesText("ADD_PIPELINE_PAIR");
    public static final PipelinesText TEXT_ADD_ROUTE_NODE = new PipelinesText("ADD_ROUTE_NODE");
    public static final PipelinesText TEXT_ADD_OP_BRANCH_NODE = new PipelinesText("ADD_OP_BRANCH_NODE");
    public static final PipelinesText TEXT_ADD_COND_BRANCH_NODE = new PipelinesText("ADD_COND_BRANCH_NODE");
    public static final PipelinesText TEXT_ECHO_NODE = new PipelinesText("ECHO_NODE");
    public static final PipelinesText TEXT_LABEL_NAME = new PipelinesText("LABEL_NAME");
    public static final PipelinesText TEXT_LABEL_DESC = new PipelinesText("LABEL_DESC");
    public static final PipelinesText TEXT_EXPAND_PIPELINE_TITLE = new PipelinesText("EXPAND_PIPELINE_TITLE");
    public static final PipelinesText TEXT_CLOSE_PIPELINE_TITLE = new PipelinesText("CLOSE_PIPELINE_TITLE");
    public static final PipelinesText TEXT_ERROR_HANDLER_TITLE = new PipelinesText("ERROR_HANDLER_TITLE");
    public static final PipelinesText TEXT_ERROR_HANDLER_NAME = new PipelinesText("ERROR_HANDLER_NAME");
    public static final PipelinesText TEXT_VIEW_ERROR_HANDLER_NAME = new PipelinesText("VIEW_ERROR_HANDLER_NAME");
    public static final PipelinesText TEXT_BRANCH_CONFIG_TITLE = new PipelinesText("BRANCH_CONFIG_TITLE");
    public static final PipelinesText TEXT_BRANCH_CONFIGURATION = new PipelinesText("BRANCH_CONFIGURATION");
    public static final PipelinesText TEXT_BRANCH_DEFN_TITLE = new PipelinesText("BRANCH_DEFN_TITLE");
    public static final PipelinesText TEXT_BRANCH_DEFINATIONS = new PipelinesText("BRANCH_DEFINATIONS");
    public static final PipelinesText TEXT_SELECTED_PATH = new PipelinesText("SELECTED_PATH");
    public static final PipelinesText TEXT_EDIT_SELECTED_PATH = new PipelinesText("EDIT_SELECTED_PATH");
    public static final PipelinesText TEXT_VARIABLE = new PipelinesText("VARIABLE");
    public static final PipelinesText TEXT_OPERATOR = new PipelinesText("OPERATOR");
    public static final PipelinesText TEXT_VALUE = new PipelinesText("VALUE");
    public static final PipelinesText TEXT_LABEL = new PipelinesText("LABEL");
    public static final PipelinesText TEXT_OPTIONS = new PipelinesText("OPTIONS");
    public static final PipelinesText TEXT_ELSE_DEFAULT_BRANCH = new PipelinesText("ELSE_DEFAULT_BRANCH");
    public static final PipelinesText TEXT_BRANCH_OPTIONS = new PipelinesText("BRANCH_OPTIONS");
    public static final PipelinesText TEXT_ADD_NEW_BRANCH = new PipelinesText("ADD_NEW_BRANCH");
    public static final PipelinesText TEXT_DELETE_BRANCH = new PipelinesText("DELETE_BRANCH");
    /**
     * DELETE_BRANCH2 is a separate key from DELETE_BRANCH, just as PASTE_ROUTE_NODE2 and the
     * numbered CREATE_ keys below are separate from their partners.
     */
    public static final PipelinesText TEXT_DELETE_BRANCH2 = new PipelinesText("DELETE_BRANCH2");
    public static final PipelinesText TEXT_MOVE_BRANCH_UP = new PipelinesText("MOVE_BRANCH_UP");
    public static final PipelinesText TEXT_MOVE_BRANCH_DOWN = new PipelinesText("MOVE_BRANCH_DOWN");

    public static final PipelinesText TEXT_OP_BRANCH_CONFIG = new PipelinesText("OP_BRANCH_CONFIG");
    public static final PipelinesText TEXT_OP_BRANCH_CONFIG_TITLE = new PipelinesText("OP_BRANCH_CONFIG_TITLE");
    public static final PipelinesText TEXT_OP_BRANCH_DEFN_TITLE = new PipelinesText("OP_BRANCH_DEFN_TITLE");
    public static final PipelinesText TEXT_OP_BRANCH_DEFINATIONS = new PipelinesText("OP_BRANCH_DEFINATIONS");
    /**
     * Each key equals its field name without the TEXT_ prefix, except this key and
     * TEXT_OPERATION_TITLE's, which keep it.
     */
    public static final PipelinesText TEXT_OP_TITLE = new PipelinesText("TEXT_OP_TITLE");
    public static final PipelinesText TEXT_OPERATION_TITLE = new PipelinesText("TEXT_OPERATION_TITLE");
    public static final PipelinesText TEXT_EDIT_MESSAGE_FLOW = new PipelinesText("EDIT_MESSAGE_FLOW");
    public static final PipelinesText TEXT_VIEW_MESSAGE_FLOW = new PipelinesText("VIEW_MESSAGE_FLOW");
    public static final PipelinesText TEXT_EDIT_MESSAGE_FLOW_DISABLED = new PipelinesText("EDIT_MESSAGE_FLOW_DISABLED");
    public static final PipelinesText TEXT_NAME_AND_DESC = new PipelinesText("NAME_AND_DESC");
    public static final PipelinesText TEXT_ERROR_HANDLER = new PipelinesText("ERROR_HANDLER");
    public static final PipelinesText TEXT_BRANCH_NODE = new PipelinesText("BRANCH_NODE");
    public static final PipelinesText TEXT_PASTE_ROUTE_NODE = new PipelinesText("PASTE_ROUTE_NODE");
    public static final PipelinesText TEXT_PASTE_ROUTE_NODE2 = new PipelinesText("PASTE_ROUTE_NODE2");
    public static final PipelinesText TEXT_CONFIGURE_MESSAGE_FLOW = new PipelinesText("CONFIGURE_MESSAGE_FLOW");
    public static final PipelinesText TEXT_CLICK_START_OPTIONS = new PipelinesText("CLICK_START_OPTIONS");
    public static final PipelinesText TEXT_CONFIRM_CANCEL_ALL_MSG = new PipelinesText("CONFIRM_CANCEL_ALL_MSG");
    /**
     * Two keys each for creating a cond and an op branch node, numbered 1 and 2, followed by a
     * confirmation key.
     */
    public static final PipelinesText TEXT_CREATE_COND_BRANCH_NODE1 = new PipelinesText("CREATE_COND_BRANCH_NODE1");
    public static final PipelinesText TEXT_CREATE_COND_BRANCH_NODE2 = new PipelinesText("CREATE_COND_BRANCH_NODE2");
    public static final PipelinesText TEXT_CREATE_OP_BRANCH_NODE1 = new PipelinesText("CREATE_OP_BRANCH_NODE1");
    public static final PipelinesText TEXT_CREATE_OP_BRANCH_NODE2 = new PipelinesText("CREATE_OP_BRANCH_NODE2");
    public static final PipelinesText TEXT_CONFIRM_CREATE_BRANCH_NODE_MSG = new PipelinesText("CONFIRM_CREATE_BRANCH_NODE_MSG");

    /**
     * Error handler keys in the order service, REQ_PL, RES_PL, their STAGE forms and RT_NODE; the
     * ERROR_HANDLER_ set below follows the same order.
     */
    public static final PipelinesText TEXT_STAGE_SERVICE_ERROR_HANDLER = new PipelinesText("STAGE_SERVICE_ERROR_HANDLER");
    public static final PipelinesText TEXT_REQ_PL_STAGE_ERROR_HANDLER = new PipelinesText("REQ_PL_STAGE_ERROR_HANDLER");
    public static final PipelinesText TEXT_RES_PL_STAGE_ERROR_HANDLER = new PipelinesText("RES_PL_STAGE_ERROR_HANDLER");
    public static final PipelinesText TEXT_REQ_PL_STAGE_STAGE_ERROR_HANDLER = new PipelinesText("REQ_PL_STAGE_STAGE_ERROR_HANDLER");
    public static final PipelinesText TEXT_RES_PL_STAGE_STAGE_ERROR_HANDLER = new PipelinesText("RES_PL_STAGE_STAGE_ERROR_HANDLER");
    public static final PipelinesText TEXT_RT_NODE_ERROR_HANDLER = new PipelinesText("RT_NODE_ERROR_HANDLER");

    public static final PipelinesText TEXT_REQ_PL_STAGE_NAME = new PipelinesText("REQ_PL_STAGE_NAME");
    public static final PipelinesText TEXT_RES_PL_STAGE_NAME = new PipelinesText("RES_PL_STAGE_NAME");

    public static final PipelinesText TEXT_ERROR_HANDLER_SERVICE = new PipelinesText("ERROR_HANDLER_SERVICE");
    public static final PipelinesText TEXT_ERROR_HANDLER_REQ_PL = new PipelinesText("ERROR_HANDLER_REQ_PL");
    public static final PipelinesText TEXT_ERROR_HANDLER_RES_PL = new PipelinesText("ERROR_HANDLER_RES_PL");
    public static final PipelinesText TEXT_ERROR_HANDLER_REQ_PL_STAGE = new PipelinesText("ERROR_HANDLER_REQ_PL_STAGE");
    public static final PipelinesText TEXT_ERROR_HANDLER_RES_PL_STAGE = new PipelinesText("ERROR_HANDLER_RES_PL_STAGE");
    public static final PipelinesText TEXT_ERROR_HANDLER_RT_NODE = new PipelinesText("ERROR_HANDLER_RT_NODE");

    public static final PipelinesText TEXT_EDIT_ROUTE = new PipelinesText("EDIT_ROUTE");

    /**
     * Add, edit and delete keys for the route error handler; its view key is
     * VIEW_ROUTE_ERROR_HANDLER further up.
     */
    public static final PipelinesText TEXT_ADD_ROUTE_ERROR_HANDLER = new PipelinesText("ADD_ROUTE_ERROR_HANDLER");
    public static final PipelinesText TEXT_EDIT_ROUTE_ERROR_HANDLER = new PipelinesText("EDIT_ROUTE_ERROR_HANDLER");
    public static final PipelinesText TEXT_DELETE_ROUTE_ERROR_HANDLER = new PipelinesText("DELETE_ROUTE_ERROR_HANDLER");
    public static final PipelinesText TEXT_EDIT_BRANCH = new PipelinesText("EDIT_BRANCH");


    public static final PipelinesText TEXT_EDIT_MESSAGE_FLOW_SUCCESS = new PipelinesText("EDIT_MESSAGE_FLOW_SUCCESS");
    public static final PipelinesText TEXT_BACK_TO_PARENT_BRANCH = new PipelinesText("BACK_TO_PARENT_BRANCH");
    public static final PipelinesText TEXT_BACK_TO_PARENT_BRANCH_TITLE = new PipelinesText("BACK_TO_PARENT_BRANCH_TITLE");
    public static final PipelinesText TEXT_COMMENT_ICON_TOOLTIP = new PipelinesText("COMMENT_ICON_TOOLTIP");
    /**
     * Shared-variable keys: two validation messages, a label, a remove tooltip and
     * SHARED_VARIABLES.
     */
    public static final PipelinesText TEXT_SHARED_VAR_ALREADY_EXISTS = new PipelinesText("SHARED_VAR_ALREADY_EXISTS");
    public static final PipelinesText TEXT_SHARED_VAR_CANNOT_BE_EMPTY = new PipelinesText("SHARED_VAR_CANNOT_BE_EMPTY");
    public static final PipelinesText TEXT_LABEL_VARIABLE = new PipelinesText("LABEL_VARIABLE");
    public static final PipelinesText TEXT_REMOVE_SHARED_VAR_TOOLTIP = new PipelinesText("REMOVE_SHARED_VAR_TOOLTIP");
    public static final PipelinesText TEXT_SHARED_VARIABLES = new PipelinesText("SHARED_VARIABLES");
}
