/*
 * Localized texts for message flows. Each constant is a RouterText made from a key string, and all
 * of them resolve through one shared Message bound to the RouterTextLocalizer bundle, which
 * getMessage hands to the base class. The first constants are labels for pipelines and error
 * handlers. The VALIDATE_ ones are validation messages, grouped by the part of the flow their key
 * names.
 */
package com.bea.wli.sb.pipeline;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

/**
 * Texts of the message flows (routers): the names of the pipelines and the messages of their
 * validation ({@code com.bea.wli.sb.pipeline.RouterTextLocalizer}).
 */
public class RouterText extends BaseText
{
    /**
     * The key must match an entry in the bundle. For every constant shown, the key string is
     * exactly the field name.
     */
    public RouterText(String key)
    {
        super(key);
    }

    /**
     * Returns the one static Message, so every instance uses the same bundle.
     */
    @Override
    protected Message getMessage()
    {
        return MESSAGE;
    }

    /** Above the constants, which need it when they are built. */
    private static final Message MESSAGE = new Message("com.bea.wli.sb.pipeline.RouterTextLocalizer");

    /**
     * Labels, not validation messages: the request and response pipeline, the error handler and an
     * unknown pipeline.
     */
    public static final RouterText REQUEST_PIPELINE = new RouterText("REQUEST_PIPELINE");
    public static final RouterText RESPONSE_PIPELINE = new RouterText("RESPONSE_PIPELINE");
    public static final RouterText ERROR_HANDLER = new RouterText("ERROR_HANDLER");
    public static final RouterText UNKNOWN_PIPELINE = new RouterText("UNKNOWN_PIPELINE");
    /**
     * From here on each key starts with VALIDATE_ and names a configuration error.
     */
    public static final RouterText VALIDATE_MISSING_ROUTER_ENTRY = new RouterText("VALIDATE_MISSING_ROUTER_ENTRY");
    public static final RouterText VALIDATE_DUPLICATE_PIPELINE_NAME = new RouterText("VALIDATE_DUPLICATE_PIPELINE_NAME");
    /**
     * Keys for elements that are not allowed at that point: placeholders, a flow or an error
     * handler.
     */
    public static final RouterText VALIDATE_PLACEHOLDERS_NOT_ALLOWED = new RouterText("VALIDATE_PLACEHOLDERS_NOT_ALLOWED");
    public static final RouterText VALIDATE_FLOW_NOT_ALLOWED = new RouterText("VALIDATE_FLOW_NOT_ALLOWED");
    public static final RouterText VALIDATE_ERROR_HANDLER_NOT_ALLOWED = new RouterText("VALIDATE_ERROR_HANDLER_NOT_ALLOWED");
    /**
     * Keys for route or branch nodes in the wrong place, or for node kinds not recognized.
     */
    public static final RouterText VALIDATE_MISPLACED_ROUTE_NODE = new RouterText("VALIDATE_MISPLACED_ROUTE_NODE");
    public static final RouterText VALIDATE_MISPLACED_BRANCH_NODE = new RouterText("VALIDATE_MISPLACED_BRANCH_NODE");
    public static final RouterText VALIDATE_UNKNOWN_NODE = new RouterText("VALIDATE_UNKNOWN_NODE");
    /**
     * Unnamed pipeline, route and branch nodes each have a key of their own.
     */
    public static final RouterText VALIDATE_UNNAMED_PIPELINE_NODE = new RouterText("VALIDATE_UNNAMED_PIPELINE_NODE");
    public static final RouterText VALIDATE_UNNAMED_ROUTE_NODE = new RouterText("VALIDATE_UNNAMED_ROUTE_NODE");
    public static final RouterText VALIDATE_UNNAMED_BRANCH_NODE = new RouterText("VALIDATE_UNNAMED_BRANCH_NODE");
    /**
     * A duplicate node name is one key; unique ids of branch nodes, route nodes and stages each
     * have their own.
     */
    public static final RouterText VALIDATE_DUPLICATE_NODE_NAME = new RouterText("VALIDATE_DUPLICATE_NODE_NAME");
    public static final RouterText VALIDATE_BRANCH_NODE_UNIQUE_ID = new RouterText("VALIDATE_BRANCH_NODE_UNIQUE_ID");
    public static final RouterText VALIDATE_ROUTE_NODE_UNIQUE_ID = new RouterText("VALIDATE_ROUTE_NODE_UNIQUE_ID");
    public static final RouterText VALIDATE_STAGE_UNIQUE_ID = new RouterText("VALIDATE_STAGE_UNIQUE_ID");
    /**
     * Keys for a missing branch table or default branch.
     */
    public static final RouterText VALIDATE_MISSING_BRANCH_TABLE = new RouterText("VALIDATE_MISSING_BRANCH_TABLE");
    public static final RouterText VALIDATE_MISSING_DEFAULT_BRANCH = new RouterText("VALIDATE_MISSING_DEFAULT_BRANCH");
    /**
     * Keys for operation branching: in a template, without a WSDL, and for its variable and path.
     */
    public static final RouterText VALIDATE_OPERATION_BRANCH_IN_TEMPLATE = new RouterText("VALIDATE_OPERATION_BRANCH_IN_TEMPLATE");
    public static final RouterText VALIDATE_OPERATION_BRANCH_NO_WSDL = new RouterText("VALIDATE_OPERATION_BRANCH_NO_WSDL");
    public static final RouterText VALIDATE_OPERATION_BRANCH_VARIABLE = new RouterText("VALIDATE_OPERATION_BRANCH_VARIABLE");
    public static final RouterText VALIDATE_OPERATION_BRANCH_PATH = new RouterText("VALIDATE_OPERATION_BRANCH_PATH");
    /**
     * Keys for REST branching. VALIDATE_REST_VALUES_MISSING and VALIDATE_REST_VALUES_MISSING2 are
     * two separate keys.
     */
    public static final RouterText VALIDATE_REST_BRANCH_NOT_ALLOWED = new RouterText("VALIDATE_REST_BRANCH_NOT_ALLOWED");
    public static final RouterText VALIDATE_REST_BRANCH_VARIABLE = new RouterText("VALIDATE_REST_BRANCH_VARIABLE");
    public static final RouterText VALIDATE_REST_BRANCH_PATH = new RouterText("VALIDATE_REST_BRANCH_PATH");
    public static final RouterText VALIDATE_ONLY_EQUALS_OPERATOR_ALLOWED = new RouterText("VALIDATE_ONLY_EQUALS_OPERATOR_ALLOWED");
    public static final RouterText VALIDATE_REST_VALUES_MISSING = new RouterText("VALIDATE_REST_VALUES_MISSING");
    public static final RouterText VALIDATE_REST_VALUES_MISSING2 = new RouterText("VALIDATE_REST_VALUES_MISSING2");
    public static final RouterText VALIDATE_REST_INVALID_URI = new RouterText("VALIDATE_REST_INVALID_URI");
    public static final RouterText VALIDATE_UNKNOWN_VERB = new RouterText("VALIDATE_UNKNOWN_VERB");
    /**
     * Keys for the variable and path of condition branching.
     */
    public static final RouterText VALIDATE_CONDITION_BRANCH_VARIABLE = new RouterText("VALIDATE_CONDITION_BRANCH_VARIABLE");
    public static final RouterText VALIDATE_CONDITION_BRANCH_PATH = new RouterText("VALIDATE_CONDITION_BRANCH_PATH");
    /**
     * Keys for branch labels (missing, duplicate) and branch values (missing, invalid).
     */
    public static final RouterText VALIDATE_MISSING_BRANCH_LABEL = new RouterText("VALIDATE_MISSING_BRANCH_LABEL");
    public static final RouterText VALIDATE_DUPLICATE_BRANCH_LABEL = new RouterText("VALIDATE_DUPLICATE_BRANCH_LABEL");
    public static final RouterText VALIDATE_MISSING_BRANCH_VALUE = new RouterText("VALIDATE_MISSING_BRANCH_VALUE");
    public static final RouterText VALIDATE_INVALID_BRANCH_VALUE = new RouterText("VALIDATE_INVALID_BRANCH_VALUE");
    /**
     * Keys for pipeline types that are invalid or not recognized.
     */
    public static final RouterText VALIDATE_INVALID_PIPELINE_TYPE = new RouterText("VALIDATE_INVALID_PIPELINE_TYPE");
    public static final RouterText VALIDATE_UNRECOGNIZED_PIPELINE_TYPE = new RouterText("VALIDATE_UNRECOGNIZED_PIPELINE_TYPE");
    /**
     * Keys for stage names that are missing or duplicated.
     */
    public static final RouterText VALIDATE_MISSING_STAGE_NAME = new RouterText("VALIDATE_MISSING_STAGE_NAME");
    public static final RouterText VALIDATE_DUPLICATE_STAGE_NAME = new RouterText("VALIDATE_DUPLICATE_STAGE_NAME");
    /**
     * Keys for placeholder ids that are missing or duplicated.
     */
    public static final RouterText VALIDATE_MISSING_PLACEHOLDER_ID = new RouterText("VALIDATE_MISSING_PLACEHOLDER_ID");
    public static final RouterText VALIDATE_DUPLICATE_PLACEHOLDER_ID = new RouterText("VALIDATE_DUPLICATE_PLACEHOLDER_ID");
    /**
     * Keys for invalid template flow or placeholder configuration, and for action overrides that
     * are invalid or unreachable.
     */
    public static final RouterText VALIDATE_INVALID_TEMPLATE_FLOW_CONFIG = new RouterText("VALIDATE_INVALID_TEMPLATE_FLOW_CONFIG");
    public static final RouterText VALIDATE_INVALID_PLACEHOLDER_CONFIG = new RouterText("VALIDATE_INVALID_PLACEHOLDER_CONFIG");
    public static final RouterText VALIDATE_INVALID_ACTION_OVERRIDE = new RouterText("VALIDATE_INVALID_ACTION_OVERRIDE");
    public static final RouterText VALIDATE_UNREACHABLE_OVERRIDES = new RouterText("VALIDATE_UNREACHABLE_OVERRIDES");
    /**
     * Key for a system variable that cannot be shared.
     */
    public static final RouterText VALIDATE_CANNOT_SHARE_SYSTEM_VAR = new RouterText("VALIDATE_CANNOT_SHARE_SYSTEM_VAR");
    /**
     * Keys for actions: not allowed in a pipeline, route node or pipeline type, unknown, several
     * route actions, invalid, or not registered.
     */
    public static final RouterText VALIDATE_ACTION_NOT_ALLOWED_IN_PIPELINE = new RouterText("VALIDATE_ACTION_NOT_ALLOWED_IN_PIPELINE");
    public static final RouterText VALIDATE_ACTION_NOT_ALLOWED_IN_ROUTE_NODE = new RouterText("VALIDATE_ACTION_NOT_ALLOWED_IN_ROUTE_NODE");
    public static final RouterText VALIDATE_UNKNOWN_ACTION = new RouterText("VALIDATE_UNKNOWN_ACTION");
    public static final RouterText VALIDATE_ACTION_NOT_ALLOWED_IN_PIPELINE_TYPE = new RouterText("VALIDATE_ACTION_NOT_ALLOWED_IN_PIPELINE_TYPE");
    public static final RouterText VALIDATE_MULTIPLE_ROUTE_ACTIONS = new RouterText("VALIDATE_MULTIPLE_ROUTE_ACTIONS");
    public static final RouterText VALIDATE_INVALID_ACTION = new RouterText("VALIDATE_INVALID_ACTION");
    public static final RouterText VALIDATE_ACTION_NOT_REGISTERED = new RouterText("VALIDATE_ACTION_NOT_REGISTERED");
}
