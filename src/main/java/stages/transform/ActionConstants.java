/*
 * Gathers, as interface constants, the names that the transform stage's action editing screens
 * share: image paths, attribute keys, command strings, request parameter names, fixed option
 * values and option lists. Each Pair array couples a stored value, either a generated config enum
 * constant or a literal string, with the text shown for it, in the order listed. Constants
 * inherited from stages.common.ActionConstants sit alongside these, so an implementing class or a
 * static import reaches both sets through one name. Nothing here holds state beyond these fixed
 * values, and every field is implicitly static and final as interface members are.
 */
package stages.transform;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Pair;
import com.bea.wli.sb.stages.transform.config.HeaderSetType;
import com.bea.wli.sb.stages.transform.config.InsertDocument;
import com.bea.wli.sb.stages.transform.config.MflTransformDocument;
import com.bea.wli.sb.stages.transform.config.ModeType;
import com.bea.wli.sb.stages.transform.config.NxsdTranslationDocument;
import com.bea.wli.sb.stages.transform.config.QoSType;
import com.bea.wli.sb.stages.transform.config.RoutingOptionsDocument;

import javax.xml.namespace.QName;

/**
 * Constants used within the Action GUI custom view screens.
 */
public interface ActionConstants extends stages.common.ActionConstants
{
  /**
   * The path starts with a slash, so it is not relative to this package. The value next to it is a
   * dotted string, not a path, and names the web service callout actions table.
   */
  public static final String HTML_FILE = "/stages/transform/html.properties";
  public static final String HTML_WSCALLOUT_ACTIONS_TABLE = "stages.actions.action.wscallout.actions.table";

  // Context
  public static final String PROP_CONTEXT = "/xbustransform";

  // Image
  public static final String PROP_SHIM_ICON               = PROP_CONTEXT + "/images/shim.gif";
  /**
   * All four image paths are built by concatenating PROP_CONTEXT, so changing the context moves
   * every one of them; for example, PROP_TRASH_IMG resolves to "/xbustransform/images/trash.gif".
   */
  public static final String PROP_TOGGLE_ICON             = PROP_CONTEXT + "/images/contract_tiny.gif";
  public static final String PROP_CONFIG_IMG              = PROP_CONTEXT + "/images/config_bullet.gif";
  public static final String PROP_TRASH_IMG               = PROP_CONTEXT + "/images/trash.gif";

  /**
   * Two choices, each pairing a QoSType enum constant with its display text from TransformText, so
   * the stored side is the schema enum and not a string.
   */
  public static final Pair[] QOS_OPS = {
    new ObjectPair(QoSType.BEST_EFFORT,   TransformText.QOS_BEST_EFFORT_TEXT),
    new ObjectPair(QoSType.EXACTLY_ONCE,  TransformText.QOS_EXACTLY_ONCE_TEXT)
  };

  /**
   * Same shape as QOS_OPS: two ModeType enum constants, request only and request-response, each
   * paired with its display text.
   */
  public static final Pair[] MODE_OPS = {
    new ObjectPair(ModeType.REQUEST,          TransformText.MODE_REQUEST_TEXT),
    new ObjectPair(ModeType.REQUEST_RESPONSE, TransformText.MODE_REQUEST_RESPONSE_TEXT)
  };

  /**
   * Unlike the enum-based lists, the stored side here is the plain upper-case HTTP method string
   * ("GET", "POST", "PUT", "DELETE", "PATCH"), and only the label comes from TransformText.
   */
  public static final Pair[] VERB_OPS = {
    new ObjectPair("GET",     TransformText.HTTP_VERB_GET),
    new ObjectPair("POST",    TransformText.HTTP_VERB_POST),
    new ObjectPair("PUT",     TransformText.HTTP_VERB_PUT),
    new ObjectPair("DELETE",  TransformText.HTTP_VERB_DELETE),
    new ObjectPair("PATCH",   TransformText.HTTP_VERB_PATCH)
  };

  /**
   * Both halves of each pair are the same media type string, so what is shown equals what is
   * stored; five types are offered, two of them XML ("application/xml" and "text/xml").
   */
  public static final Pair[] ACCEPT_OPS = {
    new ObjectPair("application/json", "application/json"),
    new ObjectPair("application/xml",  "application/xml"),
    new ObjectPair("text/xml",         "text/xml"),
    new ObjectPair("text/plain",       "text/plain"),
    new ObjectPair("application/text", "application/text")
  };

  // Attributes of transform
  public static final String ATTR_XML_CFG = "trfXmlCfg";
  /**
   * The three config attribute keys share the "trf" prefix, which keeps them apart from the
   * upper-case attribute names that follow.
   */
  public static final String ATTR_XML_SUB_CFG = "trfXmlSubCfg";
  public static final String ATTR_STR_CFG = "trfStrCfg";
  public static final String ATTR_COMMAND = "COMMAND";
  public static final String ATTR_TRASH_IMG = "TRASH_IMG";

  /**
   * Three keys for the variable name field: its name, its value and its tooltip text.
   */
  public static final String ATTR_VAR_NAME_NAME    = "VAR_NAME_NAME";
  public static final String ATTR_VAR_NAME_VALUE   = "VAR_NAME_VALUE";
  public static final String ATTR_VAR_NAME_TOOLTIPS = "VAR_NAME_TOOLTIPS";
  public static final String ATTR_IF = "IF";

  /**
   * The condition expression key and the comment-or-expression key are separate names, so the two
   * values can be stored side by side.
   */
  public static final String ATTR_CONDITION_EXPRESSION = "CONDITION_EXPRESSION";
  public static final String ATTR_COMMENT_OR_EXPRESSION = "COMMENT_OR_EXPRESSION";

  // Commands for assign
  public static final String CMD_SUBMIT_EXPR_ASSIGN      = "submitExprAssign";

  /**
   * Each submit command names its input kind, XPath or expression, followed by the action it
   * belongs to; a handler must compare against these exact strings.
   */
  public static final String CMD_SUBMIT_XPATH_RENAME	   = "submitXpathRename";
  public static final String CMD_SUBMIT_XPATH_REPLACE	 = "submitXpathReplace";
  public static final String CMD_SUBMIT_EXPR_REPLACE	 = "submitExprReplace";

  public static final String CMD_SUBMIT_XPATH_INSERT	 = "submitXpathInsert";
  public static final String CMD_SUBMIT_EXPR_INSERT	   = "submitExprInsert";

  public static final String CMD_SUBMIT_XPATH_DELETE	 = "submitXpathDelete";

  public static final String CMD_SUBMIT_XPATH_VALIDATE	 = "submitXpathValidate";
  public static final String CMD_SUBMIT_EXPR_VALIDATE    = "submitExprValidate";

  /**
   * Transport headers have only add and delete commands here; the matching submit command is
   * defined further down with the other transport header names.
   */
  public static final String CMD_ADD_TRANSPORT_HEADER       = "addTransportHeader";
  public static final String CMD_DELETE_TRANSPORT_HEADER    = "deleteTransportHeader";

  /**
   * One submit command for each routing option that takes an expression: URI, priority, relative
   * path and query parameter value. The relative path string abbreviates to "RelPath", so it has
   * to be matched by value, not rebuilt from the constant's name.
   */
  public static final String CMD_SUBMIT_EXPR_URI_ROUTINGOPTIONS         = "submitExprUriRoutingOptions";
  public static final String CMD_SUBMIT_EXPR_PRIORITY_ROUTINGOPTIONS         = "submitExprPriorityRoutingOptions";
  public static final String CMD_SUBMIT_EXPR_RELATIVE_PATH_ROUTINGOPTIONS         = "submitExprRelPathRoutingOptions";
  public static final String CMD_SUBMIT_EXPR_QPARAM_VALUE_ROUTINGOPTIONS  = "submitExprQparamValueRoutingOptions";

  /**
   * These strings identify each kind of action. Assign and delete carry a "Trf" prefix and the
   * if-then action uses the lower-case "ifAction", so the values do not follow the constant names
   * and must be used exactly as written.
   */
  public static final String ACTION_ASSIGN               = "TrfAssign";
  public static final String ACTION_WSCALLOUT            = "WsCallout";
  public static final String ACTION_ERROR                = "Error";
  public static final String ACTION_DELETE               = "TrfDelete";
  public static final String ACTION_VALIDATE             = "Validate";
  public static final String ACTION_SKIP                 = "Skip";
  public static final String ACTION_REPLY                = "Reply";
  public static final String ACTION_RESUME               = "Resume";
  public static final String ACTION_RENAME		           = "Rename";
  public static final String ACTION_REPLACE		           = "Replace";
  public static final String ACTION_INSERT		           = "Insert";
  public static final String ACTION_FOREACH              = "Foreach";
  public static final String ACTION_TRANSPORT_HEADERS    = "TransportHeaders";
  public static final String ACTION_JAVA_CALLOUT         = "JavaCallout";
  public static final String ACTION_JAVA_SCRIPT          = "JavaScript";
  public static final String ACTION_MFL_TRANSFORM        = "MFLTransform";
  public static final String ACTION_NXSD_TRANSLATION     = "NXSDTranslation";
  public static final String ACTION_ROUTINGOPTIONS       = "RoutingOptions";
  public static final String ACTION_IFTHEN               = "ifAction";
  /**
   * Read from the generated XMLBeans schema type when the interface is initialized rather than
   * written as a literal, so it always matches the document element name in the compiled schema.
   */
  public static final QName QNAME_ROUTINGOPTIONS = RoutingOptionsDocument.type.getDocumentElementName();

  // Parameters for error
  public static final String PARAM_ERROR_CODE    = "errorCode";
  /**
   * Request parameter names for the error action's code and message fields.
   */
  public static final String PARAM_ERROR_MESSAGE = "errorMessage";

  // Parameters for rename
  public static final String PARAM_RENAME_PATH    = "renamepath";
  /**
   * The rename form keeps separate parameters for the local-name-only, namespace-only and
   * both-at-once cases, so each mode reads its own inputs.
   */
  public static final String PARAM_RENAME_VAR_NAME   = "renamevarname";
  public static final String PARAM_RENAME_LOCALNAME  = "renamelocalname";
  public static final String PARAM_RENAME_NAMESPACE  = "renamenamespace";
  public static final String PARAM_RENAME_BOTH_LOCALNAME  = "renamebothlocalname";
  public static final String PARAM_RENAME_BOTH_NAMESPACE  = "renamebothnamespace";

  /**
   * Single parameter naming which rename mode is in effect.
   */
  public static final String PARAM_RENAME_TO = "renameTo";

  /**
   * These three are values, not parameter names. They differ only in letter case from similar
   * parameter names above ("renameLocalName" vs "renamelocalname"), so they must be compared with
   * exact, case-sensitive matching.
   */
  public static final String RENAME_LOCALNAME = "renameLocalName";
  public static final String RENAME_NAMESPACE = "renameNamespace";
  public static final String RENAME_BOTH      = "renameBoth";

  // Parameters for replace
  public static final String PARAM_REPLACE_PATH    = "replacepath";
  /**
   * Replace parameters follow the same path and variable pattern as rename, plus one for the
   * entire-node variant.
   */
  public static final String PARAM_REPLACE_VAR_NAME    = "replacevarname";
  public static final String PARAM_REPLACE_ENTIRE_NODE_NAME    = "replaceentirenodename";

  // Parameters for insert
  public static final String PARAM_INSERT_PATH    = "insertpath";
  /**
   * The insert position parameter sits next to the path and variable parameters.
   */
  public static final String PARAM_INSERT_VAR_NAME    = "insertvarname";
  public static final String PARAM_INSERT_WHERE    = "insertwhere";

  /**
   * Four positions from the generated Insert.Where enum, before, after, first child and last
   * child, each paired with its display text.
   */
  public static final Pair[] INSERT_OPS = {
    new ObjectPair(InsertDocument.Insert.Where.BEFORE, TransformText.INSERT_BEFORE_TEXT),
    new ObjectPair(InsertDocument.Insert.Where.AFTER, TransformText.INSERT_AFTER_TEXT),
    new ObjectPair(InsertDocument.Insert.Where.FIRST_CHILD, TransformText.INSERT_FIRST_CHILD_TEXT),
    new ObjectPair(InsertDocument.Insert.Where.LAST_CHILD, TransformText.INSERT_LAST_CHILD_TEXT)
  };

  // Parameters for assign
  public static final String PARAM_ASSIGN_VAR_NAME    = "assignvarname";

  // Parameters for Routing Options
  public static final String PARAM_ROUTINGOPTIONS_URI_CHECKBOX_NAME = "uriCheckboxName";
  /**
   * Each routing option comes as a pair: a checkbox name plus a text or select input name. QoS,
   * mode, verb and accept use a select; URI, retry interval, retry count, priority and relative
   * path use a text field.
   */
  public static final String PARAM_ROUTINGOPTIONS_URI_TEXT_NAME = "uriTextName";

  /**
   * QoS choices come from a select input, not free text.
   */
  public static final String PARAM_ROUTINGOPTIONS_QOS_CHECKBOX_NAME = "qosCheckboxName";
  public static final String PARAM_ROUTINGOPTIONS_QOS_SELECT_NAME = "qosSelectName";

  public static final String PARAM_ROUTINGOPTIONS_MODE_CHECKBOX_NAME = "modeCheckboxName";
  public static final String PARAM_ROUTINGOPTIONS_MODE_SELECT_NAME = "modeSelectName";

  /**
   * Retry interval and retry count both use free text fields rather than selects.
   */
  public static final String PARAM_ROUTINGOPTIONS_INTERVAL_CHECKBOX_NAME = "retryIntervalCheckboxName";
  public static final String PARAM_ROUTINGOPTIONS_INTERVAL_TEXT_NAME = "retryIntervalTextName";

  public static final String PARAM_ROUTINGOPTIONS_COUNT_CHECKBOX_NAME = "retryCountCheckboxName";
  public static final String PARAM_ROUTINGOPTIONS_COUNT_TEXT_NAME = "retryCountTextName";

  public static final String PARAM_ROUTINGOPTIONS_PRIORITY_CHECKBOX_NAME = "priorityCheckboxName";
  public static final String PARAM_ROUTINGOPTIONS_PRIORITY_TEXT_NAME = "priorityTextName";

  /**
   * Verb and accept use select inputs, matching the fixed lists in VERB_OPS and ACCEPT_OPS above.
   */
  public static final String PARAM_ROUTINGOPTIONS_VERB_CHECKBOX_NAME = "verbCheckboxName";
  public static final String PARAM_ROUTINGOPTIONS_VERB_SELECT_NAME = "verbSelectName";

  public static final String PARAM_ROUTINGOPTIONS_RELATIVE_PATH_CHECKBOX_NAME = "relPathCheckboxName";
  public static final String PARAM_ROUTINGOPTIONS_RELATIVE_PATH_TEXT_NAME = "relPathTextName";

  public static final String PARAM_ROUTINGOPTIONS_ACCEPT_CHECKBOX_NAME = "acceptCheckboxName";
  public static final String PARAM_ROUTINGOPTIONS_ACCEPT_SELECT_NAME = "acceptSelectName";

  /**
   * Query parameters have only a checkbox here; each individual parameter is then addressed
   * through the id and text names below.
   */
  public static final String PARAM_ROUTINGOPTIONS_QUERY_PARAMS_CHECKBOX_NAME = "queryParamsCheckboxName";

  /**
   * One name carries a query parameter's id and the other its text field.
   */
  public static final String PARAM_ROUTINGOPTIONS_QPARAM_ID = "queryParamId";
  public static final String PARAM_ROUTINGOPTIONS_QPARAM_TEXT_NAME = "queryParamTextName";

  /**
   * Four commands edit the query parameter list: add, delete, and move one entry up or down.
   */
  public static final String CMD_ADD_QUERY_PARAMETER     = "addQueryParameter";
  public static final String CMD_DELETE_QUERY_PARAMETER  = "deleteQueryParameter";
  public static final String CMD_MOVE_UP_QUERY_PARAMETER  = "moveUpQueryParameter";
  public static final String CMD_MOVE_DOWN_QUERY_PARAMETER  = "moveDownQueryParameter";

  /**
   * Key for the id that goes with a command.
   */
  public static final String ATTR_CMD_ID = "commandId";

  // Attributes for Actions
  public static final String ATTR_OPTIONS                = "OPTIONS";
  /**
   * Upper-case attribute names used to describe an action on screen: options, help texts, id,
   * labels, title, icon, service name and event handlers.
   */
  public static final String ATTR_OPTIONS_HELP_TEXT      = "OPTIONS_HELP_TEXT";
  public static final String ATTR_TOGGLE_CLOSE_HELP_TEXT = "TOGGLE_CLOSE_HELP_TEXT";
  public static final String ATTR_ACTION_TITLE_HELP_TEXT = "ACTION_TITLE_HELP_TEXT";
  public static final String ATTR_ACTION_ID              = "ACTION_ID";
  public static final String ATTR_LABEL_VARIABLE_NAME    = "LABEL_VARIABLE_NAME";
  public static final String ATTR_ACTION_TITLE           = "ACTION_TITLE";
  public static final String ATTR_ICON                   = "ICON";
  public static final String ATTR_SERVICE_NAME           = "SERVICE_NAME";
  public static final String ATTR_ON_CHANGE              = "ON_CHANGE";
  public static final String ATTR_ON_CLICK               = "ON_CLICK";

  // Parameters for delete
  public static final String PARAM_DELETE_WHAT       = "deleteWhat";
  /**
   * "Var" and "XpathVar" are short values, unlike the "deleteVar" and "deleteXpathVar" parameter
   * names beside them, and the two sets should not be mixed up.
   */
  public static final String DELETE_VAR              = "Var";
  public static final String DELETE_XPATH_VAR        = "XpathVar";
  public static final String PARAM_DELETE_VAR        = "deleteVar";
  public static final String PARAM_DELETE_XPATH_VAR  = "deleteXpathVar";

  // Parameters and values for ws callout

  public static final String PARAM_WS_CALLOUT_SERVICE    = "wsc_service_seq_id_";
  /**
   * Web service callout parameter names end in "_seq_id_", as do most callout, validate, reply and
   * Java callout names below.
   */
  public static final String PARAM_WS_CALLOUT_OPERATION  = "wsc_operation_seq_id_";

  /**
   * Request and response each have their own body, payload, parameter, attachment and SOAP header
   * name, making ten names in all.
   */
  public static final String PARAM_WS_CALL_OUT_REQ_BODY              = "wsc_reqBody_seq_id_";
  public static final String PARAM_WS_CALL_OUT_RES_BODY              = "wsc_resBody_seq_id_";
  public static final String PARAM_WS_CALL_OUT_REQ_PAYLOAD           = "wsc_reqPayload_seq_id_";
  public static final String PARAM_WS_CALL_OUT_RES_PAYLOAD           = "wsc_resPayload_seq_id_";
  public static final String PARAM_WS_CALL_OUT_REQ_PARAM             = "wsc_reqParam_seq_id_";
  public static final String PARAM_WS_CALL_OUT_RES_PARAM             = "wsc_resParam_seq_id_";
  public static final String PARAM_WS_CALL_OUT_REQ_ATTACHMENTS       = "wsc_reqAttachments_seq_id_";
  public static final String PARAM_WS_CALL_OUT_RES_ATTACHMENTS       = "wsc_resAttachments_seq_id_";
  public static final String PARAM_CALL_OUT_SOAP_REQ_HEADER          = "wsc_reqHeader_seq_id_";
  public static final String PARAM_CALL_OUT_SOAP_RES_HEADER          = "wsc_resHeader_seq_id_";

  /**
   * The config parameter holds "0" for the SOAP body style and "1" for the payload style; both are
   * strings, so compare them as strings, not as numbers.
   */
  public static final String PARAM_WS_CALLOUT_CONFIG = "wsc_config_seq_id_";
  public static final String VALUE_SVC_CALLOUT_CONFIG_SOAP_BODY = "0";
  public static final String VALUE_SVC_CALLOUT_CONFIG_PAYLOAD   = "1";

  /**
   * Despite the name, this is the string "-1", not an int.
   */
  public static final String CONSTANT_DEFAULT_1 = "-1";

  // Parameters for validate
  public static final String PARAM_ACTION_VALIDATE_AGAINST="validateAgainst";
  /**
   * Validation runs against either a resource or an expression, and each has its own parameter
   * name.
   */
  public static final String PARAM_ACTION_VALIDATE_AGAINST_RESOURCE="validateAgainstResource";
  public static final String PARAM_ACTION_VALIDATE_AGAINST_EXPR="validateAgainstExpr";
  public static final String PARAM_ACTION_VALIDATE_VAR_NAME="validate_var_seq_id_";
  public static final String PARAM_ACTION_VALIDATE_SCHEMA="validate_schema_seq_id_";
  public static final String PARAM_ACTION_VALIDATE_WSDL="validate_wsdl_seq_id_";
  public static final String PARAM_ACTION_VALIDATE_RESULT_VAR_NAME="validate_result_var_seq_id_";
  public static final String PARAM_ACTION_VALIDATE_RESULT_RDO_NAME="validate_result_var_rdo_seq_id_";

  // Parameters for reply
  public static final String PARAM_ACTION_REPLY_VALUE      = "reply_value_seq_id_";
  /**
   * Reply outcomes are ints, 0 for fault and 1 for success, unlike the string values used
   * elsewhere in this interface.
   */
  public static final int PARAM_ACTION_REPLY_FAULT         = 0;
  public static final int PARAM_ACTION_REPLY_SUCCESS       = 1;

  // Parameters for replace
  public static final String PARAM_REPLACE_WITH = "replaceWith";
  /**
   * Two replace modes: the whole node or only its content.
   */
  public static final String REPLACE_ENTIRE_NODE = "entireNode";
  public static final String REPLACE_CONTENT_ONLY = "contentOnly";

  /**
   * Condition editing commands: insert, delete, add a default branch, submit and cancel.
   */
  public static final String CMD_INSERT_CONDITION      = "insertcond";
  public static final String CMD_DELETE_CONDITION      = "deletecond";
  public static final String CMD_ADD_DEFAULT_CONDITION = "addconddefault";
  public static final String CMD_SUBMIT_CONDITION      = "submitcond";
  public static final String CMD_CANCEL_CONDITION      = "cancelcond";

  /**
   * Shared parameters that carry the condition id, the command string and the action id.
   */
  public static final String PARAM_CONDITION_ID = "ifthenelse_condId";
  public static final String PARAM_COMMAND = "command";
  public static final String PARAM_ACTION_ID = "actionId";

  // Parameters for foreach
  public static final String PARAM_FOREACH_VAR_NAME    = "foreachVarName";
  /**
   * Foreach takes four variable names: the target variable, the XPath variable, the index variable
   * and the count variable.
   */
  public static final String PARAM_FOREACH_XPATH_VAR_NAME    = "foreachXpathVarName";
  public static final String PARAM_FOREACH_INDEX_VAR_NAME    = "foreachIndexVarName";
  public static final String PARAM_FOREACH_COUNT_VAR_NAME    = "foreachCountVarName";

  /**
   * Submit command for the foreach action's XPath.
   */
  public static final String CMD_SUBMIT_XPATH_FOREACH = "submitXpathForeach";

  // MFLTransform
  public static final Pair[] MFL_TRANSFORM_TYPE_OPS = {
    new ObjectPair(MflTransformDocument.MflTransform.Type.XML_TO_NON_XML, TransformText.MFLTRANSFORM_XML_TO_NONXML_TEXT),
    new ObjectPair(MflTransformDocument.MflTransform.Type.NON_XML_TO_XML, TransformText.MFLTRANSFORM_NONXML_TO_XML_TEXT)
  };

  /**
   * The MFL service parameter ends in an underscore rather than "_seq_id_". The MFL name can come
   * from a static resource or a dynamic XQuery, and each source has its own parameter.
   */
  public static final String PARAM_MFL_TRANSFORM_SERVICE = "mflTransformService_";
  public static final String PARAM_MFLNAME_WHAT = "mflNameWhat";
  public static final String PARAM_MFLNAME_WHAT_STATIC =  "mflNameWhatStatic";
  public static final String PARAM_MFLNAME_WHAT_DYNAMIC =  "mflNameWhatDynamic";
  public static final String PARAM_MFLTRANSFORM_TYPE_VAR_NAME = "mflTransformType";
  public static final String PARAM_MFLRESOURCE_XQUERY_VAR_NAME = "mflTransformXqueryMFLResource";
  public static final String PARAM_MFLRESOURCE_STATIC_VAR_NAME = "mflTransformResourceName";
  public static final String PARAM_MFLTRANSFORM_ASSIGN_VAR_NAME = "mflTransformAssignVarName";

  /**
   * Two XQuery submit commands for MFL transform: one for the resource expression and one for the
   * source.
   */
  public static final String CMD_SUBMIT_XQUERY_MFLTRANSFORM = "submitExprXqueryMFLTransform";
  public static final String CMD_SUBMIT_XQUERY_SOURCE_MFLTRANSFORM = "submitExprSourceXqueryMFLTransform";

  // NXSDTranslation
  public static final Pair[] NXSD_TRANSLATION_TYPE_OPS = {
    new ObjectPair(NxsdTranslationDocument.NxsdTranslation.Type.XML_TO_NATIVE, TransformText.NXSDTRANSLATION_XML_TO_NATIVE_TEXT),
    new ObjectPair(NxsdTranslationDocument.NxsdTranslation.Type.NATIVE_TO_XML, TransformText.NXSDTRANSLATION_NATIVE_TO_XML_TEXT)
  };

  /**
   * NXSD names follow the MFL pattern: a static or dynamic resource source, a direction type, and
   * an output to either a variable or the body.
   */
  public static final String PARAM_NXSD_RESOURCE_NAME = "nxsdResourceName_";
  public static final String PARAM_NXSDTRANSLATION_TYPE_VAR_NAME = "nxsdTranslationType";
  public static final String PARAM_NXSDNAME_WHAT = "nxsdNameWhat";
  public static final String PARAM_NXSDNAME_WHAT_STATIC =  "nxsdNameWhatStatic";
  public static final String PARAM_NXSDNAME_WHAT_DYNAMIC =  "nxsdNameWhatDynamic";
  public static final String PARAM_NXSD_OUTPUT = "nxsdOutput";
  public static final String PARAM_NXSD_OUTPUT_VAR = "nxsdOutputVar";
  public static final String PARAM_NXSD_OUTPUT_BODY = "nxsdOutputBody";
  public static final String PARAM_NXSD_ASSIGN_VAR_NAME = "nxsdAssignVarName";
  public static final String PARAM_NXSD_ENFORCE_SCHEMA_ORDER = "nxsdEnforceSchemaOrder";

  /**
   * NXSD keeps two separate XQuery submit commands, one for the source and one for the resource
   * name.
   */
  public static final String CMD_SUBMIT_XQUERY_SOURCE_NXSDTRANSLATION = "submitExprSourceXqueryNXSDTranslation";
  public static final String CMD_SUBMIT_XQUERY_NXSDTRANSLATION = "submitExprXqueryNXSDTranslation";

  // Transport Headers
  public static final Pair[] HEADERSET_OPS = {
          new ObjectPair(HeaderSetType.OUTBOUND_REQUEST, TransformText.TRANSPORTHEADERS_OUTBOUND_REQUEST_TEXT),
          new ObjectPair(HeaderSetType.INBOUND_RESPONSE, TransformText.TRANSPORTHEADERS_INBOUND_RESPONSE_TEXT)
  };

  /**
   * "Copy all" and the radio name choosing between a predefined header and a custom one.
   */
  public static final String PARAM_TRANSPORTHEADERS_HEADERSET = "headerset";
  public static final String PARAM_TRANSPORTHEADERS_COPY_ALL = "copyAll";
  public static final String PARAM_TRANSPORTHEADERS_HEADER_NAME = "transportHeaderRdoName";
  /**
   * These are again the strings "0" and "1", the same as the callout config values; only the
   * parameter they come with tells them apart.
   */
  public static final String VALUE_TRANSPORTHEADERS_PREDEFINED_HEADER = "0";
  public static final String VALUE_TRANSPORTHEADERS_OTHER_HEADER = "1";

  public static final String PARAM_TRANSPORTHEADERS_PREDEFINED_HEADERS = "predefinedHeadersSelectName";
  public static final String PARAM_TRANSPORTHEADERS_OTHER_HEADER_NAME= "otherHeaderName";
  public static final String PARAM_TRANSPORTHEADERS_HEADER_ACTION = "headerAction";
  /**
   * Three header operations: set, delete and copy.
   */
  public static final String VALUE_TRANSPORTHEADERS_SET_HEADER="setheader";
  public static final String VALUE_TRANSPORTHEADERS_DELETE_HEADER="deleteheader";
  public static final String VALUE_TRANSPORTHEADERS_COPY_HEADER="copyheader";
  /**
   * This parameter name and the add command further down share the value "addHeader", so a check
   * on that string alone cannot tell which of the two it came from.
   */
  public static final String PARAM_TRANSPORTHEADERS_ADD_HEADER = "addHeader";
  public static final String PARAM_DELETE_HEADER_NAME = "deleteHeaderName";

  /**
   * Submit command for the transport header expression.
   */
  public static final String CMD_SUBMIT_EXPR_TRANSPORTHEADERS = "submitExprTransportHeaders";

  /**
   * Add and delete commands for individual transport headers.
   */
  public static final String CMD_SUBMIT_TRANSPORTHEADERS_ADD_HEADER = "addHeader";
  public static final String CMD_SUBMIT_TRANSPORTHEADERS_DELETE_HEADER = "deleteHeader";

  /**
   * Identifies a single transport header row.
   */
  public static final String PARAM_TRANSPORTHEADERS_HEADER_ID = "transportHeaderId";

  // Java Callout
  public static final String PARAM_JAVA_CALLOUT_ARCHIVE_DETAILS = "java_callout_archive_details_seq_id_";
  /**
   * Java callout names cover archive details, the return value, return as reference, and whether a
   * service account is used together with its value.
   */
  public static final String PARAM_JAVA_CALLOUT_RETRUN_VALUE_ID = "java_callout_return_value_seq_id_";
  public static final String PARAM_JAVA_CALLOUT_RETURN_AS_REF = "java_callout_return_as_ref_id__";
  public static final String PARAM_JAVA_CALLOUT_SVC_ACCT_USED = "java_callout_svc_acct_used_seq_id_";
  public static final String PARAM_JAVA_CALLOUT_SVC_ACCT_VALUE = "java_callout_svc_acct_value_seq_id_";

  /**
   * Submit command for the Java callout expression.
   */
  public static final String CMD_SUBMIT_EXPR_JAVA_CALL_OUT      = "submitExprJavaCallout";

  // JavaScript
  public static final String PARAM_JS_WHAT = "jsWhat";
  /**
   * The script source is either a resource or an inline expression, picked through the "jsWhat"
   * parameter.
   */
  public static final String VALUE_JS_RESOURCE = "jsResource";
  public static final String VALUE_JS_EXPR = "jsExpression";
  public static final String PARAM_JS_RESOURCE_NAME = "jsResourceName";
  public static final String PARAM_JS_TIMEOUT = "jsTimeout";
  /**
   * Three timeout choices: the system default, an override, or none.
   */
  public static final String VALUE_JS_TIMEOUT_SYSTEM = "jsTimeoutSystem";
  public static final String VALUE_JS_TIMEOUT_OVERRIDE = "jsTimeoutOverride";
  public static final String VALUE_JS_TIMEOUT_NONE = "jsTimeoutNone";
  /**
   * Same string as VALUE_JS_TIMEOUT_OVERRIDE, so the two are interchangeable wherever only the
   * string value is compared.
   */
  public static final String PARAM_JS_TIMEOUT_OVERRIDE = "jsTimeoutOverride";

  /**
   * Submit command that runs the JavaScript action.
   */
  public static final String CMD_SUBMIT_JAVASCRIPT_EXECUTE = "submitJavaScriptExecute";


}
