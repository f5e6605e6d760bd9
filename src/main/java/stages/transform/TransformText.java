/*
 * Defines a fixed catalogue of shared TransformText constants, each built by passing its own field
 * name, as a string literal, to the BaseText constructor, so other code names a piece of console
 * text by a constant instead of a raw string. Every instance answers getMessage with the same
 * Message object, created once from the localizer name held in MESSAGE. The static getLocale
 * helper reads the console locale from the current CallContext on each call instead of storing it.
 * Static fields initialize from top to bottom, so MESSAGE is assigned before any constant below it
 * is constructed.
 */
package stages.transform;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.BaseText;
import com.bea.wli.config.CallContext;

import java.util.Locale;

/**
 * Subclasses BaseText only to supply one shared Message. Any other per-instance state is whatever
 * BaseText keeps for the id passed to super. The class is not final and the constructor is public,
 * so code elsewhere can create more instances with any id. The constants declared here are the
 * shared ones, and because their references are static final, every caller sees the same instance
 * for a given field.
 */
public class TransformText extends BaseText
{
  /**
   * Built once during class initialization and returned for every instance, so changing the
   * localizer name here affects every constant at once. It is declared above all the constants
   * because Java runs static initializers in textual order. Moved below them, it would still be
   * null while their constructors run, and any getMessage call made during that construction would
   * see null.
   */
  private final static Message MESSAGE =
      new Message("stages.transform.messages.TransformTextLocalizer");

  /**
   * Takes the lookup id and hands it to BaseText unchanged. Nothing here checks it, so an empty or
   * null id reaches BaseText as given. Every constant below passes a literal equal to its field
   * name, for example "WSDL" for WSDL.
   */
  public TransformText(String id)
  {
    super(id);
  }

  /**
   * Overrides the BaseText hook so that every instance resolves through the single static MESSAGE,
   * whatever its id. Only the id differs between constants.
   */
  protected Message getMessage()
  {
    return MESSAGE;
  }

  /**
   * Static, so callers need no instance. It calls CallContext.getCurrentCallContext() each time
   * and reads getConsoleLocale from the result, so the value follows the call context current at
   * the moment of the call and is never cached in this class. Its result therefore depends on a
   * current call context being available wherever it is called.
   */
  public static Locale getLocale() {
    return CallContext.getCurrentCallContext().getConsoleLocale();
  }

  /**
   * Entries shared across the dialogs start here. In each declaration the id is a separate string
   * literal from the field name, so renaming a field alone leaves its id unchanged, and changing
   * the literal alone leaves the field name unchanged.
   */
  public final static TransformText VAR_NAME_TOOLTIPS =
      new TransformText("VAR_NAME_TOOLTIPS");
  /**
   * WSDL and SCHEMA take bare ids with no dialog prefix, unlike most groups below. The literal
   * shown is exactly what BaseText receives.
   */
  public final static TransformText WSDL= new TransformText("WSDL");
  public final static TransformText SCHEMA= new TransformText("SCHEMA");

  public final static TransformText DEFAULT_RESOURCE =
      new TransformText("DEFAULT_RESOURCE");
  public final static TransformText DEFALUT_SERVICE =
      new TransformText("DEFALUT_SERVICE");
  /**
   * The two popup title ids differ only by the SELECTED part of the name. Each is its own
   * constant, so code that picks one of them must choose the field explicitly; neither is derived
   * from the other.
   */
  public final static TransformText SERVICE_POPUP_TITLE =
      new TransformText("SERVICE_POPUP_TITLE");
  public final static TransformText SERVICE_SELECTED_POPUP_TITLE =
      new TransformText("SERVICE_SELECTED_POPUP_TITLE");
  /**
   * OPERATION and SELECT_OPERATIONS are separate ids, one singular and one plural in name. Each
   * maps to its own lookup key.
   */
  public final static TransformText OPERATION =
      new TransformText("OPERATION");
  public final static TransformText SELECT_OPERATIONS =
      new TransformText("SELECT_OPERATIONS");



  /**
   * This block declares one constant per line, but the pattern is the same as elsewhere: a field
   * name and an identical id literal. The QOS_ pair and the MODE_ pair are sibling entries whose
   * ids differ only in their last words.
   */
  public final static TransformText NAME_TEXT = new TransformText("NAME_TEXT");
  public final static TransformText ACTION_TEXT = new TransformText("ACTION_TEXT");
  public final static TransformText OTHER_TEXT = new TransformText("OTHER_TEXT");
  public final static TransformText OPTIONS_TEXT = new TransformText("OPTIONS_TEXT");
  public final static TransformText QOS_BEST_EFFORT_TEXT = new TransformText("QOS_BEST_EFFORT_TEXT");
  public final static TransformText QOS_EXACTLY_ONCE_TEXT = new TransformText("QOS_EXACTLY_ONCE_TEXT");
  public final static TransformText MODE_REQUEST_TEXT = new TransformText("MODE_REQUEST_TEXT");
  public final static TransformText MODE_REQUEST_RESPONSE_TEXT = new TransformText("MODE_REQUEST_RESPONSE_TEXT");
  /**
   * Five HTTP verb ids follow, one for each of GET, POST, PUT, DELETE and PATCH. Each is a
   * distinct instance, so supporting another verb means adding a new constant with a matching
   * literal.
   */
  public final static TransformText HTTP_VERB_GET = new TransformText("HTTP_VERB_GET");
  public final static TransformText HTTP_VERB_POST = new TransformText("HTTP_VERB_POST");
  public final static TransformText HTTP_VERB_PUT = new TransformText("HTTP_VERB_PUT");
  public final static TransformText HTTP_VERB_DELETE = new TransformText("HTTP_VERB_DELETE");
  public final static TransformText HTTP_VERB_PATCH = new TransformText("HTTP_VERB_PATCH");

  // Text used in the assign dialog

  public final static TransformText ASSIGN_FORMATTED_TYPE =
    new TransformText("ASSIGN_FORMATTED_TYPE");
  /**
   * The assign group has three ids: a _FORMATTED_TYPE entry, then an _HTML_ROW and _HTML_VIEW_ROW
   * pair. The FORMATTED_TYPE, HTML_ROW and HTML_VIEW_ROW pattern recurs in several groups below,
   * and the VIEW entry is always a separate id, not something computed from the non-view one.
   */
  public final static TransformText ASSIGN_HTML_ROW =
    new TransformText("ASSIGN_HTML_ROW");
  public final static TransformText ASSIGN_HTML_VIEW_ROW =
    new TransformText("ASSIGN_HTML_VIEW_ROW");

  // Text used in the replace dialog

  public final static TransformText REPLACE_FORMATTED_TYPE =
    new TransformText("REPLACE_FORMATTED_TYPE");
  /**
   * The replace group splits its options into plain ids and _VIEW ids. REPLACE_ENTIRE_NODE_TEXT
   * and REPLACE_CONTENT_ONLY_TEXT each have a counterpart ending in _VIEW further down, so adding
   * an option in the same style takes two constants.
   */
  public final static TransformText REPLACE_HTML_ROW =
    new TransformText("REPLACE_HTML_ROW");
  public final static TransformText REPLACE_ENTIRE_NODE_TEXT =
    new TransformText("REPLACE_ENTIRE_NODE_TEXT");
  public final static TransformText REPLACE_CONTENT_ONLY_TEXT =
    new TransformText("REPLACE_CONTENT_ONLY_TEXT");
  public final static TransformText REPLACE_HTML_VIEW_ROW =
    new TransformText("REPLACE_HTML_VIEW_ROW");
  /**
   * These are the _VIEW counterparts of the two option ids above. Their literals append _VIEW to
   * the same base names.
   */
  public final static TransformText REPLACE_ENTIRE_NODE_TEXT_VIEW =
    new TransformText("REPLACE_ENTIRE_NODE_TEXT_VIEW");
  public final static TransformText REPLACE_CONTENT_ONLY_TEXT_VIEW =
    new TransformText("REPLACE_CONTENT_ONLY_TEXT_VIEW");

  // Text used in the IfThenElse dialog

  public final static TransformText IF_FORMATTED_TYPE =
    new TransformText("IF_FORMATTED_TYPE");
  /**
   * Condition ids cover the if, then, else-if and else parts. The three _MENU ids after them are
   * named for adding an else-if branch, adding an else branch and deleting a condition.
   */
  public final static TransformText IF_CONDITION_TEXT =
    new TransformText("IF_CONDITION_TEXT");
  public final static TransformText THEN_TEXT =
    new TransformText("THEN_TEXT");
  public final static TransformText ELSE_IF_CONDITION_TEXT =
    new TransformText("ELSE_IF_CONDITION_TEXT");
  public final static TransformText ELSE_CONDITION_TEXT =
    new TransformText("ELSE_CONDITION_TEXT");
  public final static TransformText ADD_ELSE_IF_MENU =
    new TransformText("ADD_ELSE_IF_MENU");
  public final static TransformText ADD_ELSE_MENU =
    new TransformText("ADD_ELSE_MENU");
  public final static TransformText DELETE_CONDITION_MENU =
    new TransformText("DELETE_CONDITION_MENU");

  // Text used in ForEach dialog
  public final static TransformText FOREACH_FORMATTED_TYPE =
    new TransformText("FOREACH_FORMATTED_TYPE");
  /**
   * The row numbers are part of the id literals. ROW1 and ROW2 pair with VIEW_ROW1 and VIEW_ROW2,
   * with FOREACH_DO_TEXT between them. No index is computed at run time, so each numbered row
   * needs its own constant.
   */
  public final static TransformText FOREACH_HTML_ROW1 =
    new TransformText("FOREACH_HTML_ROW1");
  public final static TransformText FOREACH_HTML_ROW2 =
    new TransformText("FOREACH_HTML_ROW2");
  public final static TransformText FOREACH_DO_TEXT =
    new TransformText("FOREACH_DO_TEXT");
  public final static TransformText FOREACH_HTML_VIEW_ROW1 =
    new TransformText("FOREACH_HTML_VIEW_ROW1");
  public final static TransformText FOREACH_HTML_VIEW_ROW2 =
    new TransformText("FOREACH_HTML_VIEW_ROW2");


 /**
  * The MFLTRANSFORM_ ids hold two direction entries, XML to non-XML and non-XML to XML, then three
  * numbered edit rows and the view rows. View row 2 has a second id with _EXPRESSION inserted, so
  * view row 2 has two ids where the other view rows have one.
  */
 public final static TransformText MFLTRANSFORM_FORMATTED_TYPE =
    new TransformText("MFLTRANSFORM_FORMATTED_TYPE");
  public final static TransformText MFLTRANSFORM_XML_TO_NONXML_TEXT =
    new TransformText("MFLTRANSFORM_XML_TO_NONXML_TEXT");
  public final static TransformText MFLTRANSFORM_NONXML_TO_XML_TEXT =
    new TransformText("MFLTRANSFORM_NONXML_TO_XML_TEXT");
  public final static TransformText MFLTRANSFORM_HTML_ROW1 =
    new TransformText("MFLTRANSFORM_HTML_ROW1");
  public final static TransformText MFLTRANSFORM_HTML_ROW2 =
    new TransformText("MFLTRANSFORM_HTML_ROW2");
  public final static TransformText MFLTRANSFORM_HTML_ROW3 =
    new TransformText("MFLTRANSFORM_HTML_ROW3");
  public final static TransformText MFLTRANSFORM_HTML_VIEW_ROW1 =
    new TransformText("MFLTRANSFORM_HTML_VIEW_ROW1");
  /**
   * The extra spaces after the type in these declarations have no effect; the id literal still
   * matches the field name exactly.
   */
  public final static TransformText  MFLTRANSFORM_HTML_VIEW_ROW2 =
    new TransformText("MFLTRANSFORM_HTML_VIEW_ROW2");
  public final static TransformText  MFLTRANSFORM_HTML_VIEW_EXPRESSION_ROW2 =
    new TransformText("MFLTRANSFORM_HTML_VIEW_EXPRESSION_ROW2");
  public final static TransformText  MFLTRANSFORM_HTML_VIEW_ROW3 =
    new TransformText("MFLTRANSFORM_HTML_VIEW_ROW3");
  /**
   * MFLNAME_ ids come as a static and a dynamic entry, each with its own literal, spelled exactly
   * as its field. A caller must use the field names as written here.
   */
  public final static TransformText MFLNAME_STATIC_VAR_TEXT =
    new TransformText("MFLNAME_STATIC_VAR_TEXT");
  public final static TransformText MFLNAME_DYANAMIC_VAR_TEXT =
    new TransformText("MFLNAME_DYANAMIC_VAR_TEXT");


 /**
  * The NXSDTRANSLATION_ group mirrors the MFL group: a _FORMATTED_TYPE id, two direction ids (XML
  * to native and native to XML) and one edit row id.
  */
 public final static TransformText NXSDTRANSLATION_FORMATTED_TYPE =
    new TransformText("NXSDTRANSLATION_FORMATTED_TYPE");
  public final static TransformText NXSDTRANSLATION_XML_TO_NATIVE_TEXT =
    new TransformText("NXSDTRANSLATION_XML_TO_NATIVE_TEXT");
  public final static TransformText NXSDTRANSLATION_NATIVE_TO_XML_TEXT =
    new TransformText("NXSDTRANSLATION_NATIVE_TO_XML_TEXT");
  public final static TransformText NXSDTRANSLATION_HTML_ROW1 =
    new TransformText("NXSDTRANSLATION_HTML_ROW1");
  /**
   * These ids follow the edit row: an assign-output-to entry, a variable entry, an enforce text
   * and description pair, and a content body entry. Each is its own constant.
   */
  public final static TransformText NXSDTRANSLATION_ASSIGN_OUTPUT_TO =
    new TransformText("NXSDTRANSLATION_ASSIGN_OUTPUT_TO");
  public final static TransformText NXSDTRANSLATION_VARIABLE=
    new TransformText("NXSDTRANSLATION_VARIABLE");
  public final static TransformText NXSDTRANSLATION_ENFORCE_TEXT =
    new TransformText("NXSDTRANSLATION_ENFORCE_TEXT");
  public final static TransformText NXSDTRANSLATION_ENFORCE_DESC =
    new TransformText("NXSDTRANSLATION_ENFORCE_DESC");
  public final static TransformText NXSDTRANSLATION_CONTENT_BODY =
    new TransformText("NXSDTRANSLATION_CONTENT_BODY");
  /**
   * View rows here also use numbers. Row 2 has both a plain id and an _EXPRESSION id, and row 3
   * comes only as the VAR_ROW3 and BODY_ROW3 variants, with no plain ROW3 id in this group.
   */
  public final static TransformText NXSDTRANSLATION_HTML_VIEW_ROW1 =
    new TransformText("NXSDTRANSLATION_HTML_VIEW_ROW1");
  public final static TransformText NXSDTRANSLATION_HTML_VIEW_ROW2 =
    new TransformText("NXSDTRANSLATION_HTML_VIEW_ROW2");
  public final static TransformText NXSDTRANSLATION_HTML_VIEW_EXPRESSION_ROW2 =
    new TransformText("NXSDTRANSLATION_HTML_VIEW_EXPRESSION_ROW2");
  public final static TransformText NXSDTRANSLATION_HTML_VIEW_VAR_ROW3 =
    new TransformText("NXSDTRANSLATION_HTML_VIEW_VAR_ROW3");
  public final static TransformText NXSDTRANSLATION_HTML_VIEW_BODY_ROW3 =
    new TransformText("NXSDTRANSLATION_HTML_VIEW_BODY_ROW3");
  /**
   * NXSDNAME_ entries cover a static variable text, an element format and two resource popup
   * tooltips, one named NEW and one named SCHEMA.
   */
  public final static TransformText NXSDNAME_STATIC_VAR_TEXT =
    new TransformText("NXSDNAME_STATIC_VAR_TEXT");
  public final static TransformText NXSDNAME_ELEMENT_FORMAT =
    new TransformText("NXSDNAME_ELEMENT_FORMAT");
  public final static TransformText NXSDNAME_RESOURCE_NEW_POPUP_TOOLTIP =
    new TransformText("NXSDNAME_RESOURCE_NEW_POPUP_TOOLTIP");
  public final static TransformText NXSDNAME_RESOURCE_SCHEMA_POPUP_TOOLTIP =
    new TransformText("NXSDNAME_RESOURCE_SCHEMA_POPUP_TOOLTIP");

  /**
   * The dynamic NXSDNAME_ id is declared after the tooltips rather than next to its static
   * sibling. Declaration order affects only initialization order, not lookup.
   */
  public final static TransformText NXSDNAME_DYNAMIC_VAR_TEXT =
    new TransformText("NXSDNAME_DYNAMIC_VAR_TEXT");
  // Text used in the TransportHeaders dialog

  public final static TransformText TRANSPORTHEADERS_FORMATTED_TYPE =
    new TransformText("TRANSPORTHEADERS_FORMATTED_TYPE");
  /**
   * Two direction ids, outbound request and inbound response, come first in the transport header
   * group. The headerset row and copy-all text and description pair follow.
   */
  public final static TransformText TRANSPORTHEADERS_OUTBOUND_REQUEST_TEXT =
    new TransformText("TRANSPORTHEADERS_OUTBOUND_REQUEST_TEXT");
  public final static TransformText TRANSPORTHEADERS_INBOUND_RESPONSE_TEXT =
    new TransformText("TRANSPORTHEADERS_INBOUND_RESPONSE_TEXT");
  public final static TransformText TRANSPORTHEADERS_HEADERSET_ROW =
    new TransformText("TRANSPORTHEADERS_HEADERSET_ROW");
  public final static TransformText TRANSPORTHEADERS_COPY_ALL_TEXT =
    new TransformText("TRANSPORTHEADERS_COPY_ALL_TEXT");
  public final static TransformText TRANSPORTHEADERS_COPY_ALL_DESC =
    new TransformText("TRANSPORTHEADERS_COPY_ALL_DESC");
  /**
   * The header value ids are named for setting from an expression, deleting, copying, copying from
   * inbound, copying from outbound and a bare expression entry. Each action is its own constant,
   * not a formatted variant of one id.
   */
  public final static TransformText TRANSPORTHEADERS_HEADER_VALUE_SET_EXPR_TEXT =
    new TransformText("TRANSPORTHEADERS_HEADER_VALUE_SET_EXPR_TEXT");
  public final static TransformText TRANSPORTHEADERS_HEADER_VALUE_DELETE_TEXT =
    new TransformText("TRANSPORTHEADERS_HEADER_VALUE_DELETE_TEXT");
  public final static TransformText TRANSPORTHEADERS_HEADER_VALUE_COPY_TEXT =
    new TransformText("TRANSPORTHEADERS_HEADER_VALUE_COPY_TEXT");
  public final static TransformText TRANSPORTHEADERS_HEADER_VALUE_COPY_FROM_INBOUND_TEXT =
    new TransformText("TRANSPORTHEADERS_HEADER_VALUE_COPY_FROM_INBOUND_TEXT");
  public final static TransformText TRANSPORTHEADERS_HEADER_VALUE_COPY_FROM_OUTBOUND_TEXT =
    new TransformText("TRANSPORTHEADERS_HEADER_VALUE_COPY_FROM_OUTBOUND_TEXT");
  public final static TransformText TRANSPORTHEADERS_HEADER_VALUE_EXPR_TEXT =
    new TransformText("TRANSPORTHEADERS_HEADER_VALUE_EXPR_TEXT");
  /**
   * Add, other-header tooltip, transport headers title, delete tooltip, view row and no-header ids
   * close the transport header group. The no-header id is the last of the group.
   */
  public final static TransformText TRANSPORTHEADERS_ADD_HEADER_TEXT =
    new TransformText("TRANSPORTHEADERS_ADD_HEADER_TEXT");
  public final static TransformText TRANSPORTHEADERS_OTHER_HEADER_TOOLTIP =
    new TransformText("TRANSPORTHEADERS_OTHER_HEADER_TOOLTIP");
  public final static TransformText TRANSPORTHEADERS_TRANSPORT_HEADERS_TEXT =
    new TransformText("TRANSPORTHEADERS_TRANSPORT_HEADERS_TEXT");
  public final static TransformText TRANSPORTHEADERS_DELETE_HEADER_TOOLTIP =
    new TransformText("TRANSPORTHEADERS_DELETE_HEADER_TOOLTIP");
  public final static TransformText TRANSPORTHEADERS_HEADERSET_VIEW_ROW =
    new TransformText("TRANSPORTHEADERS_HEADERSET_VIEW_ROW");
  public final static TransformText TRANSPORTHEADERS_NO_HEADER_TEXT =
    new TransformText("TRANSPORTHEADERS_NO_HEADER_TEXT");

  // Text used in the RoutingOptions dialog

  public final static TransformText ROUTINGOPTIONS_FORMATTED_TYPE =
    new TransformText("ROUTINGOPTIONS_FORMATTED_TYPE");
  /**
   * The routing options group begins with the usual _FORMATTED_TYPE and _HTML_ROW pair. Most
   * settings after that come as a _TEXT id with a matching _TOOLTIPS id.
   */
  public final static TransformText ROUTINGOPTIONS_HTML_ROW =
    new TransformText("ROUTINGOPTIONS_HTML_ROW");
  public final static TransformText ROUTINGOPTIONS_URI_TEXT =
    new TransformText("ROUTINGOPTIONS_URI_TEXT");
  public final static TransformText ROUTINGOPTIONS_URI_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_URI_TOOLTIPS");
  public final static TransformText ROUTINGOPTIONS_QOS_TEXT =
    new TransformText("ROUTINGOPTIONS_QOS_TEXT");
  public final static TransformText ROUTINGOPTIONS_QOS_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_QOS_TOOLTIPS");
  /**
   * QoS and mode each have three ids: _TEXT, _TOOLTIPS and _SELECT_TOOLTIPS. The _SELECT_TOOLTIPS
   * id is separate from the plain tooltip id.
   */
  public final static TransformText ROUTINGOPTIONS_QOS_SELECT_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_QOS_SELECT_TOOLTIPS");
  public final static TransformText ROUTINGOPTIONS_MODE_TEXT =
    new TransformText("ROUTINGOPTIONS_MODE_TEXT");
  public final static TransformText ROUTINGOPTIONS_MODE_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_MODE_TOOLTIPS");
  public final static TransformText ROUTINGOPTIONS_MODE_SELECT_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_MODE_SELECT_TOOLTIPS");
  /**
   * Interval and count each have a _TEXT, a _TOOLTIPS and a _TEXT_TOOLTIPS id. The interval also
   * has a _UNIT_TEXT id that count lacks.
   */
  public final static TransformText ROUTINGOPTIONS_INTERVAL_TEXT =
    new TransformText("ROUTINGOPTIONS_INTERVAL_TEXT");
  public final static TransformText ROUTINGOPTIONS_INTERVAL_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_INTERVAL_TOOLTIPS");
  public final static TransformText ROUTINGOPTIONS_INTERVAL_TEXT_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_INTERVAL_TEXT_TOOLTIPS");
  public final static TransformText ROUTINGOPTIONS_INTERVAL_UNIT_TEXT =
    new TransformText("ROUTINGOPTIONS_INTERVAL_UNIT_TEXT");
  public final static TransformText ROUTINGOPTIONS_COUNT_TEXT =
    new TransformText("ROUTINGOPTIONS_COUNT_TEXT");
  public final static TransformText ROUTINGOPTIONS_COUNT_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_COUNT_TOOLTIPS");
  public final static TransformText ROUTINGOPTIONS_COUNT_TEXT_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_COUNT_TEXT_TOOLTIPS");
  /**
   * The invalid integer message and no-data text sit inside the routing group, not in the VAL_
   * section further down. Where an id is declared here has no bearing on how it is looked up.
   */
  public final static TransformText ROUTINGOPTIONS_INVALID_INTEGER_MSG =
    new TransformText("ROUTINGOPTIONS_INVALID_INTEGER_MSG");
  public final static TransformText ROUTINGOPTIONS_NODATA_TEXT =
    new TransformText("ROUTINGOPTIONS_NODATA_TEXT");
  public final static TransformText ROUTINGOPTIONS_PRIORITY_TEXT =
    new TransformText("ROUTINGOPTIONS_PRIORITY_TEXT");
  public final static TransformText ROUTINGOPTIONS_PRIORITY_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_PRIORITY_TOOLTIPS");
  /**
   * The REST options entries start here. Verb and accept each follow the _TEXT, _TOOLTIPS and
   * _SELECT_TOOLTIPS triple, and relative path has only a _TEXT and _TOOLTIPS pair.
   */
  public final static TransformText ROUTINGOPTIONS_REST_OPTIONS =
    new TransformText("ROUTINGOPTIONS_REST_OPTIONS");
  public final static TransformText ROUTINGOPTIONS_VERB_TEXT =
    new TransformText("ROUTINGOPTIONS_VERB_TEXT");
  public final static TransformText ROUTINGOPTIONS_VERB_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_VERB_TOOLTIPS");
  public final static TransformText ROUTINGOPTIONS_VERB_SELECT_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_VERB_SELECT_TOOLTIPS");
  public final static TransformText ROUTINGOPTIONS_RELATIVE_PATH_TEXT =
    new TransformText("ROUTINGOPTIONS_RELATIVE_PATH_TEXT");
  public final static TransformText ROUTINGOPTIONS_RELATIVE_PATH_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_RELATIVE_PATH_TOOLTIPS");
  public final static TransformText ROUTINGOPTIONS_ACCEPT_TEXT =
    new TransformText("ROUTINGOPTIONS_ACCEPT_TEXT");
  public final static TransformText ROUTINGOPTIONS_ACCEPT_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_ACCEPT_TOOLTIPS");
  public final static TransformText ROUTINGOPTIONS_ACCEPT_SELECT_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_ACCEPT_SELECT_TOOLTIPS");
  /**
   * Query parameter ids cover the section text and tooltip, name and value labels, an add text,
   * four _MENU ids named for add, delete, move up and move down, and two tooltips for a parameter
   * name and a delete control.
   */
  public final static TransformText ROUTINGOPTIONS_QUERY_PARAMS_TEXT =
    new TransformText("ROUTINGOPTIONS_QUERY_PARAMS_TEXT");
  public final static TransformText ROUTINGOPTIONS_QUERY_PARAMS_TOOLTIPS =
    new TransformText("ROUTINGOPTIONS_QUERY_PARAMS_TOOLTIPS");
  public final static TransformText ROUTINGOPTIONS_PARAM_NAME_TEXT =
    new TransformText("ROUTINGOPTIONS_PARAM_NAME_TEXT");
  public final static TransformText ROUTINGOPTIONS_PARAM_VALUE_TEXT =
    new TransformText("ROUTINGOPTIONS_PARAM_VALUE_TEXT");
  public final static TransformText ROUTINGOPTIONS_ADD_QPARAM_TEXT =
    new TransformText("ROUTINGOPTIONS_ADD_QPARAM_TEXT");
  public final static TransformText ROUTINGOPTIONS_ADD_QPARAM_MENU =
    new TransformText("ROUTINGOPTIONS_ADD_QPARAM_MENU");
  public final static TransformText ROUTINGOPTIONS_DELETE_QPARAM_MENU =
    new TransformText("ROUTINGOPTIONS_DELETE_QPARAM_MENU");
  public final static TransformText ROUTINGOPTIONS_MOVE_UP_QPARAM_MENU =
    new TransformText("ROUTINGOPTIONS_MOVE_UP_QPARAM_MENU");
  public final static TransformText ROUTINGOPTIONS_MOVE_DOWN_QPARAM_MENU =
    new TransformText("ROUTINGOPTIONS_MOVE_DOWN_QPARAM_MENU");
  public final static TransformText ROUTINGOPTIONS_QPARAM_NAME_TOOLTIP =
    new TransformText("ROUTINGOPTIONS_QPARAM_NAME_TOOLTIP");
  public final static TransformText ROUTINGOPTIONS_QPARAM_DELETE_TOOLTIP =
    new TransformText("ROUTINGOPTIONS_QPARAM_DELETE_TOOLTIP");

  // Text used in the insert dialog

  public final static TransformText INSERT_FORMATTED_TYPE =
    new TransformText("INSERT_FORMATTED_TYPE");
  /**
   * Insert position ids come as four named options: before, after, first child and last child. The
   * edit row, view row and where-text ids follow them.
   */
  public final static TransformText INSERT_BEFORE_TEXT =
    new TransformText("INSERT_BEFORE_TEXT");
  public final static TransformText INSERT_AFTER_TEXT =
    new TransformText("INSERT_AFTER_TEXT");
  public final static TransformText INSERT_FIRST_CHILD_TEXT =
    new TransformText("INSERT_FIRST_CHILD_TEXT");
  public final static TransformText INSERT_LAST_CHILD_TEXT =
    new TransformText("INSERT_LAST_CHILD_TEXT");
  public final static TransformText INSERT_HTML_ROW =
    new TransformText("INSERT_HTML_ROW");
  public final static TransformText INSERT_HTML_VIEW_ROW =
    new TransformText("INSERT_HTML_VIEW_ROW");
  public final static TransformText INSERT_WHERE_TEXT =
    new TransformText("INSERT_WHERE_TEXT");

  // Text used in the delete dialog

  public final static TransformText DELETE_FORMATTED_TYPE =
    new TransformText("DELETE_FORMATTED_TYPE");
  /**
   * The delete group keeps separate ids for the variable case and the XPath case, each with its
   * own view row. DELETE_XPATH_ROW has no non-view variable counterpart here, only
   * DELETE_VAR_TEXT.
   */
  public final static TransformText DELETE_VAR_TEXT =
    new TransformText("DELETE_VAR_TEXT");
  public final static TransformText DELETE_XPATH_ROW =
    new TransformText("DELETE_XPATH_ROW");
  public final static TransformText DELETE_XPATH_VIEW_ROW =
    new TransformText("DELETE_XPATH_VIEW_ROW");
  public final static TransformText DELETE_VAR_VIEW_ROW =
    new TransformText("DELETE_VAR_VIEW_ROW");

  // Text used in the rename dialog

  public final static TransformText RENAME_FORMATTED_TYPE =
    new TransformText("RENAME_FORMATTED_TYPE");
  /**
   * Rename has an edit row, local name and namespace texts, and one tooltip for each, with ids
   * spelled exactly like their fields.
   */
  public final static TransformText RENAME_HTML_ROW =
    new TransformText("RENAME_HTML_ROW");
  public final static TransformText RENAME_LOCALNAME_TEXT =
    new TransformText("RENAME_LOCALNAME_TEXT");
  public final static TransformText RENAME_NAMESPACE_TEXT =
    new TransformText("RENAME_NAMESPACE_TEXT");
  public final static TransformText RENAME_LOCALNAME_TOOTIPS =
    new TransformText("RENAME_LOCALNAME_TOOTIPS");
  public final static TransformText RENAME_NAMESPACE_TOOTIPS =
    new TransformText("RENAME_NAMESPACE_TOOTIPS");
  /**
   * Four view row ids follow: a general one, then one for local name with namespace, one for local
   * name only and one for namespace only. Three distinct combinations mean three separate view
   * ids.
   */
  public final static TransformText RENAME_HTML_VIEW_ROW =
    new TransformText("RENAME_HTML_VIEW_ROW");
  public final static TransformText RENAME_LOCALNAME_NAMESPACE_VIEW_ROW =
    new TransformText("RENAME_LOCALNAME_NAMESPACE_VIEW_ROW");
  public final static TransformText RENAME_LOCALNAME_VIEW_ROW =
    new TransformText("RENAME_LOCALNAME_VIEW_ROW");
  public final static TransformText RENAME_NAMESPACE_VIEW_ROW =
    new TransformText("RENAME_NAMESPACE_VIEW_ROW");

  // Text used in the reply dialog

  public final static TransformText REPLY_FORMATTED_TYPE =
    new TransformText("REPLY_FORMATTED_TYPE");
  /**
   * Reply has two outcome ids, success and failure, and one view row id. There is no separate
   * non-view row id in this group.
   */
  public final static TransformText REPLY_WITH_SUCCESS_TEXT =
    new TransformText("REPLY_WITH_SUCCESS_TEXT");
  public final static TransformText REPLY_WITH_FAILURE_TEXT =
    new TransformText("REPLY_WITH_FAILURE_TEXT");
  public final static TransformText REPLY_HTML_VIEW_ROW =
    new TransformText("REPLY_HTML_VIEW_ROW");

  // Text used in the error dialog

  public final static TransformText ERROR_FORMATTED_TYPE =
    new TransformText("ERROR_FORMATTED_TYPE");
  /**
   * Error entries pair an edit row with a view row. The message text and the two tooltips, one
   * named for the error code and one for the message, lie between them.
   */
  public final static TransformText ERROR_HTML_ROW =
    new TransformText("ERROR_HTML_ROW");
  public final static TransformText ERROR_WITH_MESSAGE_TEXT =
    new TransformText("ERROR_WITH_MESSAGE_TEXT");
  public final static TransformText ERROR_ERROR_CODE_TOOLTIP =
    new TransformText("ERROR_ERROR_CODE_TOOLTIP");
  public final static TransformText ERROR_ERROR_MESSAGE_TOOLTIP =
    new TransformText("ERROR_ERROR_MESSAGE_TOOLTIP");
  public final static TransformText ERROR_HTML_VIEW_ROW =
      new TransformText("ERROR_HTML_VIEW_ROW");

  // Text used in the resume dialog

	public final static TransformText RESUME_FORMATTED_TYPE =
		new TransformText("RESUME_FORMATTED_TYPE");

  // Text used in the skip dialog

	public final static TransformText SKIP_FORMATTED_TYPE =
		new TransformText("SKIP_FORMATTED_TYPE");

	// Text used in the callout dialog

	public final static TransformText CALLOUT_FORMATTED_TYPE =
    new TransformText("CALLOUT_FORMATTED_TYPE");
	/**
	 * The callout group starts with service state ids: a default entry, a present entry and a
	 * service-with-operation entry. Their _VIEW versions come a little further down.
	 */
	public final static TransformText CALLOUT_SERVICE_DEFALUT =
    new TransformText("CALLOUT_SERVICE_DEFALUT");
	public final static TransformText CALLOUT_SERVICE_PRESENT =
    new TransformText("CALLOUT_SERVICE_PRESENT");
	public final static TransformText CALLOUT_SERVICE_OP_PRESENT =
    new TransformText("CALLOUT_SERVICE_OP_PRESENT");
	/**
	 * Request and response each have a document variable id and a parameters id. The SOAP header,
	 * attachments and body ids below also come as request and response pairs.
	 */
	public final static TransformText CALLOUT_REQUEST_DOCUMENT_VAR =
    new TransformText("CALLOUT_REQUEST_DOCUMENT_VAR");
	public final static TransformText CALLOUT_RESPONSE_DOCUMENT_VAR =
    new TransformText("CALLOUT_RESPONSE_DOCUMENT_VAR");
	public final static TransformText CALLOUT_REQUEST_PARAMETERS =
    new TransformText("CALLOUT_REQUEST_PARAMETERS");
	public final static TransformText CALLOUT_RESPONSE_PARAMETERS =
    new TransformText("CALLOUT_RESPONSE_PARAMETERS");
	public final static TransformText CALLOUT_SERVICE_PRESENT_VIEW =
      new TransformText("CALLOUT_SERVICE_PRESENT_VIEW");
	public final static TransformText CALLOUT_SERVICE_OP_PRESENT_VIEW =
      new TransformText("CALLOUT_SERVICE_OP_PRESENT_VIEW");
    /**
     * The change in indentation from here on has no meaning to the compiler; these are ordinary
     * members of the same class.
     */
    public final static TransformText CALLOUT_REQUEST_SOAP_HEADER_VAR =
      new TransformText("CALLOUT_REQUEST_SOAP_HEADER_VAR");
    public final static TransformText CALLOUT_RESPONSE_SOAP_HEADER_VAR =
      new TransformText("CALLOUT_RESPONSE_SOAP_HEADER_VAR");
    public final static TransformText CALLOUT_REQUEST_ATTACHMENTS_VAR =
      new TransformText("CALLOUT_REQUEST_ATTACHMENTS_VAR");
    public final static TransformText CALLOUT_RESPONSE_ATTACHMENTS_VAR =
      new TransformText("CALLOUT_RESPONSE_ATTACHMENTS_VAR");
    public final static TransformText CALLOUT_REQUEST_SOAP_BODY =
      new TransformText("CALLOUT_REQUEST_SOAP_BODY");
	public final static TransformText CALLOUT_RESPONSE_SOAP_BODY =
      new TransformText("CALLOUT_RESPONSE_SOAP_BODY");
	/**
	 * Transport header ids for the callout are kept apart from the TRANSPORTHEADERS_ group above.
	 * The same concept has different ids in the two groups, so changes to one group do not carry
	 * over to the other.
	 */
	public final static TransformText CALLOUT_ADD_TRANS_HEADERS =
      new TransformText("CALLOUT_ADD_TRANS_HEADERS");
	public final static TransformText CALLOUT_NAME =
      new TransformText("CALLOUT_NAME");
	public final static TransformText CALLOUT_OTHER =
      new TransformText("CALLOUT_OTHER");
	public final static TransformText CALLOUT_ACTION =
      new TransformText("CALLOUT_ACTION");
	public final static TransformText CALLOUT_TRANS_HEADER_VARIABLE =
      new TransformText("CALLOUT_TRANS_HEADER_VARIABLE");
	public final static TransformText CALLOUT_ADD_HEADER =
      new TransformText("CALLOUT_ADD_HEADER");
	public final static TransformText CALLOUT_TRNASPORT_HEADERS =
      new TransformText("CALLOUT_TRNASPORT_HEADERS");
	/**
	 * The QoS text and description are callout-specific ids, separate from
	 * ROUTINGOPTIONS_QOS_TEXT.
	 */
	public final static TransformText CALLOUT_QOS_TEXT =
      new TransformText("CALLOUT_QOS_TEXT");
	public final static TransformText CALLOUT_QOS_DESC =
      new TransformText("CALLOUT_QOS_DESC");
    /**
     * Three label ids are named for the config body, a payload document and payload parameters.
     * They close the callout group.
     */
    public final static TransformText CALLOUT_CONFIG_BODY_LABEL =
      new TransformText("CALLOUT_CONFIG_BODY_LABEL");
    public final static TransformText CALLOUT_CONFIG_PAYLOAD_DOC_LABEL =
      new TransformText("CALLOUT_CONFIG_PAYLOAD_DOC_LABEL");
    public final static TransformText CALLOUT_CONFIG_PAYLOAD_PARAMS_LABEL =
      new TransformText("CALLOUT_CONFIG_PAYLOAD_PARAMS_LABEL");

  // Text used in the validate dialog

	public final static TransformText VALIDATE_FORMATTED_TYPE =
      new TransformText("VALIDATE_FORMATTED_TYPE");
  /**
   * Validate ids pair edit entries with _VIEW entries. The row, result variable and exception
   * texts each have a view form declared later in the group.
   */
  public final static TransformText VALIDATE_XPATH_VAR_RESOURCE_ROW =
      new TransformText("VALIDATE_XPATH_VAR_RESOURCE_ROW");
  public final static TransformText VALIDATE_RESULT_VAR_TEXT =
      new TransformText("VALIDATE_RESULT_VAR_TEXT");
  public final static TransformText VALIDATE_EXCEPTION_TEXT =
      new TransformText("VALIDATE_EXCEPTION_TEXT");
  public final static TransformText VALIDATE_VAR_NAME_TOOLTIP =
      new TransformText("VALIDATE_VAR_NAME_TOOLTIP");
  public final static TransformText VALIDATE_RESULT_VAR_NAME_TOOLTIP =
      new TransformText("VALIDATE_RESULT_VAR_NAME_TOOLTIP");
  /**
   * Resource tooltips split by popup and view and by WSDL and schema: one general popup id, a
   * popup and view pair for WSDL, and a popup and view pair for schema.
   */
  public final static TransformText VALIDATE_RESOURCE_POPUP_TOOLTIP =
      new TransformText("VALIDATE_RESOURCE_POPUP_TOOLTIP");
  public final static TransformText VALIDATE_RESOURCE_WSDL_POPUP_TOOLTIP =
      new TransformText("VALIDATE_RESOURCE_WSDL_POPUP_TOOLTIP");
  public final static TransformText VALIDATE_RESOURCE_WSDL_VIEW_TOOLTIP =
      new TransformText("VALIDATE_RESOURCE_WSDL_VIEW_TOOLTIP");
  public final static TransformText VALIDATE_RESOURCE_SCHEMA_POPUP_TOOLTIP =
      new TransformText("VALIDATE_RESOURCE_SCHEMA_POPUP_TOOLTIP");
  public final static TransformText VALIDATE_RESOURCE_SCHEMA_VIEW_TOOLTIP =
      new TransformText("VALIDATE_RESOURCE_SCHEMA_VIEW_TOOLTIP");
  /**
   * Two format ids are named for element and type. Callers must pick the field that matches the
   * reference kind; nothing here chooses between them.
   */
  public final static TransformText VALIDATE_RESOURCE_ELEMNT_FORMAT =
      new TransformText("VALIDATE_RESOURCE_ELEMNT_FORMAT");
  public final static TransformText VALIDATE_RESOURCE_TYPE_FORMAT =
      new TransformText("VALIDATE_RESOURCE_TYPE_FORMAT");
  public final static TransformText VALIDATE_XPATH_VAR_RESOURCE_ROW_VIEW =
      new TransformText("VALIDATE_XPATH_VAR_RESOURCE_ROW_VIEW");
  public final static TransformText VALIDATE_AGAINST_EXPRESSION_ROW_VIEW =
      new TransformText("VALIDATE_AGAINST_EXPRESSION_ROW_VIEW");
  public final static TransformText VALIDATE_RESULT_VAR_TEXT_VIEW =
      new TransformText("VALIDATE_RESULT_VAR_TEXT_VIEW");
  public final static TransformText VALIDATE_EXCEPTION_TEXT_VIEW =
      new TransformText("VALIDATE_EXCEPTION_TEXT_VIEW");
  /**
   * The two "against" ids, named for resource and expression, are edit-side texts. The view
   * counterpart for the expression case is VALIDATE_AGAINST_EXPRESSION_ROW_VIEW above.
   */
  public final static TransformText VALIDATE_AGAINST_RESOURCE_TEXT =
      new TransformText("VALIDATE_AGAINST_RESOURCE_TEXT");
  public final static TransformText VALIDATE_AGAINST_EXPR_TEXT =
      new TransformText("VALIDATE_AGAINST_EXPR_TEXT");

  // Text used in the java callout dialog

	public final static TransformText JAVA_CALLOUT_FORMATTED_TYPE =
      new TransformText("JAVA_CALLOUT_FORMATTED_TYPE");
  /**
   * Java callout ids come as edit and _VIEW pairs for archive, service account and
   * return-parameter-as-reference. The parameters and result texts have no _VIEW version.
   */
  public final static TransformText JAVA_CALLOUT_ARCHIVE =
      new TransformText("JAVA_CALLOUT_ARCHIVE");
  public final static TransformText JAVA_CALLOUT_SVC_ACCT =
      new TransformText("JAVA_CALLOUT_SVC_ACCT");
  public final static TransformText JAVA_CALLOUT_PARAMETERS_TEXT =
      new TransformText("JAVA_CALLOUT_PARAMETERS_TEXT");
  public final static TransformText JAVA_CALLOUT_RESULT_TEXT =
      new TransformText("JAVA_CALLOUT_RESULT_TEXT");
  public final static TransformText JAVA_CALLOUT_ARCHIVE_VIEW =
      new TransformText("JAVA_CALLOUT_ARCHIVE_VIEW");
  public final static TransformText JAVA_CALLOUT_SVC_ACCT_VIEW =
      new TransformText("JAVA_CALLOUT_SVC_ACCT_VIEW");
  public final static TransformText JAVA_CALLOUT_RETURN_PARAM_AS_REF =
      new TransformText("JAVA_CALLOUT_RETURN_PARAM_AS_REF");
  public final static TransformText JAVA_CALLOUT_RETURN_PARAM_AS_REF_VIEW =
      new TransformText("JAVA_CALLOUT_RETURN_PARAM_AS_REF_VIEW");

  // Text used in the javascript dialog

  public final static TransformText JAVA_SCRIPT_FORMATTED_TYPE =
      new TransformText("JAVA_SCRIPT_FORMATTED_TYPE");
  /**
   * JavaScript ids cover the execute text, two resource popup tooltips (new and selected), and the
   * resource and inline choices.
   */
  public final static TransformText JAVA_SCRIPT_EXECUTE_TEXT =
      new TransformText("JAVA_SCRIPT_EXECUTE_TEXT");
  public final static TransformText JAVA_SCRIPT_RESOURCE_NEW_POPUP_TOOLTIP =
      new TransformText("JAVA_SCRIPT_RESOURCE_NEW_POPUP_TOOLTIP");
  public final static TransformText JAVA_SCRIPT_RESOURCE_SELECTED_POPUP_TOOLTIP =
      new TransformText("JAVA_SCRIPT_RESOURCE_SELECTED_POPUP_TOOLTIP");
  public final static TransformText JAVA_SCRIPT_WITH_RESOURCE =
      new TransformText("JAVA_SCRIPT_WITH_RESOURCE");
  public final static TransformText JAVA_SCRIPT_WITH_INLINE =
      new TransformText("JAVA_SCRIPT_WITH_INLINE");
  /**
   * The timeout ids include a text, a system default entry, a seconds entry, a tooltip and a none
   * entry, each a separate constant.
   */
  public final static TransformText JAVA_SCRIPT_TIMEOUT_TEXT =
      new TransformText("JAVA_SCRIPT_TIMEOUT_TEXT");
  public final static TransformText JAVA_SCRIPT_SYSTEM_DEFAULT =
      new TransformText("JAVA_SCRIPT_SYSTEM_DEFAULT");
  public final static TransformText JAVA_SCRIPT_TIMEOUT_SECONDS =
      new TransformText("JAVA_SCRIPT_TIMEOUT_SECONDS");
  public final static TransformText JAVA_SCRIPT_TIMEOUT_TOOLTIP =
      new TransformText("JAVA_SCRIPT_TIMEOUT_TOOLTIP");
  public final static TransformText JAVA_SCRIPT_NONE =
      new TransformText("JAVA_SCRIPT_NONE");
  /**
   * View ids split the source into resource and statements, and the timeout into system, none and
   * override. That makes three timeout view ids in total.
   */
  public final static TransformText JAVA_SCRIPT_VIEW_WITH_RESOURCE =
      new TransformText("JAVA_SCRIPT_VIEW_WITH_RESOURCE");
  public final static TransformText JAVA_SCRIPT_VIEW_WITH_STMTS =
      new TransformText("JAVA_SCRIPT_VIEW_WITH_STMTS");
  public final static TransformText JAVA_SCRIPT_VIEW_TIMEOUT_SYSTEM =
      new TransformText("JAVA_SCRIPT_VIEW_TIMEOUT_SYSTEM");
  public final static TransformText JAVA_SCRIPT_VIEW_TIMEOUT_NONE =
      new TransformText("JAVA_SCRIPT_VIEW_TIMEOUT_NONE");
  public final static TransformText JAVA_SCRIPT_VIEW_TIMEOUT_OVERRIDE =
      new TransformText("JAVA_SCRIPT_VIEW_TIMEOUT_OVERRIDE");



	// Text used in validation errors

	public final static TransformText VAL_PARSE_CONFIG_EXCEPTION =
    new TransformText("VAL_PARSE_CONFIG_EXCEPTION");
	/**
	 * VAL_ ids begin here. They cover configuration parsing, missing XQuery and failed XQuery,
	 * XPath and variable validation, with a separate XQuery id for the Java callout case.
	 */
	public final static TransformText VAL_NO_XQUERY =
    new TransformText("VAL_NO_XQUERY");
  public final static TransformText VAL_XQUERY_VALIDATION_FAILED =
    new TransformText("VAL_XQUERY_VALIDATION_FAILED");
  public final static TransformText VAL_XQUERY_VALIDATION_FAILED_IN_JAVA_CALLOUT =
    new TransformText("VAL_XQUERY_VALIDATION_FAILED_IN_JAVA_CALLOUT");
  public final static TransformText VAL_XPATH_VALIDATION_FAILED =
    new TransformText("VAL_XPATH_VALIDATION_FAILED");
  public final static TransformText VAL_VAR_VALIDATION_FAILED =
    new TransformText("VAL_VAR_VALIDATION_FAILED");
  /**
   * Service and operation lookups have separate ids for not specified and not found, and there is
   * also an id named for a WSDL that cannot be accessed.
   */
  public final static TransformText VAL_NO_SERVICE =
    new TransformText("VAL_NO_SERVICE");
  public final static TransformText VAL_OPERATION_NOT_FOUND =
    new TransformText("VAL_OPERATION_NOT_FOUND");
  public final static TransformText VAL_SERVICE_NOT_FOUND =
    new TransformText("VAL_SERVICE_NOT_FOUND");
  public final static TransformText VAL_CANNOT_ACCESS_WSDL =
    new TransformText("VAL_CANNOT_ACCESS_WSDL");
  /**
   * Case, error code and condition checks each have their own id, so one failed rule maps to one
   * constant.
   */
  public final static TransformText VAL_NO_CASES =
    new TransformText("VAL_NO_CASES");
  public final static TransformText VAL_CASE_MISSING_ID =
    new TransformText("VAL_CASE_MISSING_ID");
  public final static TransformText VAL_NO_ERROR_CODE =
      new TransformText("VAL_NO_ERROR_CODE");
  public final static TransformText VAL_XQUERY_COND_FAILED =
    new TransformText("VAL_XQUERY_COND_FAILED");
  public final static TransformText VAL_COND_MISSING =
    new TransformText("VAL_COND_MISSING");
  public final static TransformText VAL_NEED_XQUERY =
    new TransformText("VAL_NEED_XQUERY");
  public final static TransformText VAL_NEED_WHERE =
    new TransformText("VAL_NEED_WHERE");
  /**
   * Schema and type checks mirror each other: a "no" id for each and a "not found" id for each.
   */
  public final static TransformText VAL_NO_SCHEMA =
    new TransformText("VAL_NO_SCHEMA");
  public final static TransformText VAL_NO_TYPE =
    new TransformText("VAL_NO_TYPE");
  public final static TransformText VAL_SCHEMA_NOT_FOUND =
    new TransformText("VAL_SCHEMA_NOT_FOUND");
  public final static TransformText VAL_TYPE_NOT_FOUND =
    new TransformText("VAL_TYPE_NOT_FOUND");
  /**
   * Request, WSDL binding and operation, and payload checks follow, with failed, missing and
   * wrong-kind ids kept apart, for example VAL_MESSAGE_NOT_BODY versus VAL_NO_REQUEST_BODY.
   */
  public final static TransformText VAL_NO_REQUEST =
    new TransformText("VAL_NO_REQUEST");
  public final static TransformText VAL_NO_WSDL_BINDING =
    new TransformText("VAL_NO_WSDL_BINDING");
  public final static TransformText VAL_NO_WSDL_OPERATION =
    new TransformText("VAL_NO_WSDL_OPERATION");
  public final static TransformText VAL_WSDL_VALIDATION_FAILED =
    new TransformText("VAL_WSDL_VALIDATION_FAILED");
  public final static TransformText VAL_MESSAGE_NOT_BODY =
    new TransformText("VAL_MESSAGE_NOT_BODY");
  public final static TransformText VAL_NO_REQUEST_BODY =
    new TransformText("VAL_NO_REQUEST_BODY");
  public final static TransformText VAL_NO_RESPONSE =
    new TransformText("VAL_NO_RESPONSE");
  public final static TransformText VAL_RESPONSE_VALIDATION_FAILED =
    new TransformText("VAL_RESPONSE_VALIDATION_FAILED");
  public final static TransformText VAL_MESSAGE_NOT_PAYLOAD =
    new TransformText("VAL_MESSAGE_NOT_PAYLOAD");
  public final static TransformText VAL_NO_MESSAGE_PAYLOAD =
    new TransformText("VAL_NO_MESSAGE_PAYLOAD");
  public final static TransformText VAL_PAYLOAD_VALIDATION_FAILED =
    new TransformText("VAL_PAYLOAD_VALIDATION_FAILED");
  /**
   * Parameter checks are split into request and response cases. The one-way, WSDL mismatch, action
   * tag and outbound request ids follow them.
   */
  public final static TransformText VAL_MESSAGE_NOT_PARAMS =
    new TransformText("VAL_MESSAGE_NOT_PARAMS");
  public final static TransformText VAL_NO_REQUEST_PARAMETER_VAR =
    new TransformText("VAL_NO_REQUEST_PARAMETER_VAR");
  public final static TransformText VAL_NO_RESPONSE_PARAMETERS =
    new TransformText("VAL_NO_RESPONSE_PARAMETERS");
  public final static TransformText VAL_NO_RESPONSE_PARAMETER_VAR =
    new TransformText("VAL_NO_RESPONSE_PARAMETER_VAR");
  public final static TransformText VAL_ONE_WAY =
    new TransformText("VAL_ONE_WAY");
  public final static TransformText VAL_WSDL_MISMATCH =
    new TransformText("VAL_WSDL_MISMATCH");
  public final static TransformText VAL_ACTION_TAG =
    new TransformText("VAL_ACTION_TAG");
  public final static TransformText VAL_OUTBOUND_REQUEST_INVALID =
    new TransformText("VAL_OUTBOUND_REQUEST_INVALID");
  /**
   * Header checks each have one id per rule: empty name, duplicate name, illegal or invalid
   * expression, and empty or unknown action.
   */
  public final static TransformText VAL_HEADER_NAME_EMPTY =
    new TransformText("VAL_HEADER_NAME_EMPTY");
  public final static TransformText VAL_HEADER_NAME_DUPLICATE =
    new TransformText("VAL_HEADER_NAME_DUPLICATE");
  public final static TransformText VAL_HEADER_EXPRESSION_ILLEGAL =
    new TransformText("VAL_HEADER_EXPRESSION_ILLEGAL");
  public final static TransformText VAL_HEADER_EXPRESSION_INVALID =
    new TransformText("VAL_HEADER_EXPRESSION_INVALID");
  public final static TransformText VAL_HEADER_ACTION_EMPTY =
    new TransformText("VAL_HEADER_ACTION_EMPTY");
  public final static TransformText VAL_HEADER_ACTION_UNKNOWN =
    new TransformText("VAL_HEADER_ACTION_UNKNOWN");
  /**
   * The Java callout checks run in pairs of not specified and not found for archive, class and
   * method. Argument count, input and output types, static, public and return checks come after.
   */
  public final static TransformText VAL_ARCHIVE_RESOURCE_NOT_SPECIFIED =
    new TransformText("VAL_ARCHIVE_RESOURCE_NOT_SPECIFIED");
  public final static TransformText VAL_ARCHIVE_RESOURCE_NOT_FOUND =
    new TransformText("VAL_ARCHIVE_RESOURCE_NOT_FOUND");
  public final static TransformText VAL_CLASS_NOT_SPECIFIED =
    new TransformText("VAL_CLASS_NOT_SPECIFIED");
  public final static TransformText VAL_CLASS_NOT_FOUND =
    new TransformText("VAL_CLASS_NOT_FOUND");
  public final static TransformText VAL_METHOD_NOT_SPECIFIED =
    new TransformText("VAL_METHOD_NOT_SPECIFIED");
  public final static TransformText VAL_METHOD_NOT_FOUND =
    new TransformText("VAL_METHOD_NOT_FOUND");
  public final static TransformText VAL_INCOMPATIBLE_NUM_ARGS =
    new TransformText("VAL_INCOMPATIBLE_NUM_ARGS");
  public final static TransformText VAL_UNSUPPORTED_INPUT_TYPE =
    new TransformText("VAL_UNSUPPORTED_INPUT_TYPE");
  public final static TransformText VAL_UNSUPPORTED_OUTPUT_TYPE =
    new TransformText("VAL_UNSUPPORTED_OUTPUT_TYPE");
  public final static TransformText VAL_NON_STATIC_METHOD =
     new TransformText("VAL_NON_STATIC_METHOD");
  public final static TransformText VAL_NON_PUBLIC_METHOD =
     new TransformText("VAL_NON_PUBLIC_METHOD");
  public final static TransformText VAL_NO_RETURN_VALUE =
     new TransformText("VAL_NO_RETURN_VALUE");
  public final static TransformText VAL_NO_RETURN_VARIABLE =
     new TransformText("VAL_NO_RETURN_VARIABLE");

  /**
   * Routing option checks have one invalid id each for URI expression, mode, QoS, retry count,
   * priority and retry interval.
   */
  public final static TransformText VAL_URI_EXPRESSION_INVALID =
     new TransformText("VAL_URI_EXPRESSION_INVALID");
  public final static TransformText VAL_MODE_INVALID =
     new TransformText("VAL_MODE_INVALID");
  public final static TransformText VAL_QOS_INVALID =
     new TransformText("VAL_QOS_INVALID");
  public final static TransformText VAL_RETRY_COUNT_INVALID =
     new TransformText("VAL_RETRY_COUNT_INVALID");
  public final static TransformText VAL_PRIORITY_INVALID =
     new TransformText("VAL_PRIORITY_INVALID");
  public final static TransformText VAL_RETRY_INTERVAL_INVALID =
     new TransformText("VAL_RETRY_INTERVAL_INVALID");

	/**
	 * The service account checks distinguish an invalid account from one that is not found.
	 */
	public final static TransformText VAL_INVALID_SERVICE_ACCOUNT =
     new TransformText("VAL_INVALID_SERVICE_ACCOUNT");
	public final static TransformText VAL_SERVICE_ACCOUNT_NOT_FOUND =
     new TransformText("VAL_SERVICE_ACCOUNT_NOT_FOUND");

	// Text used in validateType transform validation errors

  public final static TransformText VAL_VALIDATE_TYPE_NOCONFIG =
			new TransformText("VAL_VALIDATE_TYPE_NOCONFIG");

	// Text used in mfl resource reference validation errors

  public final static TransformText VAL_MFL_RESOURCE_NOCONFIG =
			new TransformText("VAL_MFL_RESOURCE_NOCONFIG");

	// Text used in mfl resource reference transform validation error

  public final static TransformText VAL_MFL_RESOURCE_NOT_FOUND =
			new TransformText("VAL_MFL_RESOURCE_NOT_FOUND");


  // Text used in schema or element reference for nxsd translation validation errors

  public final static TransformText VAL_NXSD_RESOURCE_NOCONFIG =
			new TransformText("VAL_NXSD_RESOURCE_NOCONFIG");

    // Text used in schema or element reference for nxsd translation transform validation error

  public final static TransformText VAL_NXSD_RESOURCE_NOT_FOUND =
			new TransformText("VAL_NXSD_RESOURCE_NOT_FOUND");

	// Text used in Schema element for translation validation error
	public final static TransformText VAL_NXSD_SCHEMAELEMENT_MISSING =
			new TransformText("VAL_NXSD_SCHEMAELEMENT_MISSING");

  // Text used in validation of variable name errors
  public final static TransformText VAL_VARIABLE_REQUIRED =
			new TransformText("VAL_VARIABLE_REQUIRED");
  /**
   * Variable checks follow, including an id named for deleting a system variable and two ids named
   * for large content.
   */
  public final static TransformText VAL_CANNOT_DELETE_SYSVAR =
			new TransformText("VAL_CANNOT_DELETE_SYSVAR");
  public final static TransformText VAL_INPLACE_UPDATE_ILLEGAL_FOR_LARGE =
      new TransformText("VAL_INPLACE_UPDATE_ILLEGAL_FOR_LARGE");
  public final static TransformText VAL_ILLEGAL_OPERATION_FOR_LARGE =
      new TransformText("VAL_ILLEGAL_OPERATION_FOR_LARGE");

  // Text used in rename validation of namespace, localName
    public final static TransformText VAL_LOCALNAME_NAMESPACE_NULL =
  			new TransformText("VAL_LOCALNAME_NAMESPACE_NULL");
    /**
     * Rename checks keep null, invalid local name and invalid namespace as three separate ids.
     */
    public final static TransformText VAL_LOCALNAME_INVALID =
  			new TransformText("VAL_LOCALNAME_INVALID");
    public final static TransformText VAL_NAMESPACE_INVALID =
  			new TransformText("VAL_NAMESPACE_INVALID");

  // Text used for variables prep transform errors
    public final static TransformText VAL_VAR_CANNOT_BE_SHARED =
  			new TransformText("VAL_VAR_CANNOT_BE_SHARED");

  /**
   * These single VAL_ ids stand alone between groups; their position has no effect beyond
   * initialization order.
   */
  public final static TransformText VAL_XOP_AND_ATTACHMENTS =
			new TransformText("VAL_XOP_AND_ATTACHMENTS");

    public final static TransformText VAL_NXSD_VERSION_NOT_FOUND =
			new TransformText("VAL_NXSD_VERSION_NOT_FOUND");

  /**
   * JavaScript checks cover failed validation, no statements, resource not configured and not
   * found, and invalid timeout. One more id is named for mixing JavaScript and XQuery conditions.
   */
  public final static TransformText VAL_JAVASCRIPT_VALIDATION_FAILED =
		new TransformText("VAL_JAVASCRIPT_VALIDATION_FAILED");
  public final static TransformText VAL_JAVASCRIPT_NO_STMTS =
		new TransformText("VAL_JAVASCRIPT_NO_STMTS");
  public final static TransformText VAL_JAVASCRIPT_RESOURCE_NOCONFIG =
		new TransformText("VAL_JAVASCRIPT_RESOURCE_NOCONFIG");
  public final static TransformText VAL_JAVASCRIPT_RESOURCE_NOT_FOUND =
		new TransformText("VAL_JAVASCRIPT_RESOURCE_NOT_FOUND");
  public final static TransformText VAL_JAVASCRIPT_TIMEOUT_INVALID =
		new TransformText("VAL_JAVASCRIPT_TIMEOUT_INVALID");
  public final static TransformText VAL_ALL_JAVASCRIPT_OR_XQUERY_COND =
		new TransformText("VAL_ALL_JAVASCRIPT_OR_XQUERY_COND");
  /**
   * VAL_NO_WADL_OPERATION is the last VAL_ id, declared after the JavaScript checks.
   */
  public final static TransformText VAL_NO_WADL_OPERATION =
		new TransformText("VAL_NO_WADL_OPERATION");

  // Text used in exception messages

  public final static TransformText EX_IFTHENELSE_INVALID =
      new TransformText("EX_IFTHENELSE_INVALID");
  /**
   * EX_ ids are named for the if-then-else, callout and Java callout failures, and form a family
   * separate from the VAL_ ids.
   */
  public final static TransformText EX_CALLOUT_PORT_INVALID =
      new TransformText("EX_CALLOUT_PORT_INVALID");
  public final static TransformText EX_CALLOUT_OP_NOT_FOUND =
      new TransformText("EX_CALLOUT_OP_NOT_FOUND");
  public final static TransformText EX_CALLOUT_BINDING_NOT_FOUND =
      new TransformText("EX_CALLOUT_BINDING_NOT_FOUND");
  public final static TransformText EX_CALLOUT_EXPECT_VAR_NAME =
      new TransformText("EX_CALLOUT_EXPECT_VAR_NAME");
  public final static TransformText EX_JAVA_CALLOUT_FAILED =
      new TransformText("EX_JAVA_CALLOUT_FAILED");

  // Text used in diagnostic messages

  public final static TransformText DIAG_INCOMPATIBLE_TYPES =
      new TransformText("DIAG_INCOMPATIBLE_TYPES");
  /**
   * DIAG_ ids are short pieces for incompatible types or elements, a joining word and a no-nodes
   * case. DIAG_AND has no meaning on its own.
   */
  public final static TransformText DIAG_INCOMPATIBLE_ELEMENTS =
      new TransformText("DIAG_INCOMPATIBLE_ELEMENTS");
  public final static TransformText DIAG_AND =
      new TransformText("DIAG_AND");
  public final static TransformText DIAG_NO_NODES =
      new TransformText("DIAG_NO_NODES");


  /**
   * The request and response action ids are the last members. Because the class has no trailing
   * static code, nothing runs after these two constants are built.
   */
  public final static TransformText REQUEST_ACTIONS =
      new TransformText("REQUEST_ACTIONS");
  public final static TransformText RESPONSE_ACTIONS =
      new TransformText("RESPONSE_ACTIONS");
}
