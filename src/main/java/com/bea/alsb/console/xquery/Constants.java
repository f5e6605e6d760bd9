/*
 * Collects the shared names for the XQuery editing pages. These are builder kinds, variable type
 * names, ten CommandId objects, the names of request parameters, and the values those parameters
 * can carry. All ten commands use the XQUERY group and the EDIT_PROXY authorization constant, and
 * differ only in path and in an extra true argument. As interface fields every entry is implicitly
 * public, static and final, so the explicit final on some entries changes nothing. Several names
 * hold the same string, so they address the same parameter or match the same submitted value.
 */
package com.bea.alsb.console.xquery;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

/**
 * An implementing class can use these names without qualification; the CommandId objects are built
 * once, when the interface is initialized.
 */
public interface Constants
{
  /**
   * Three builder kinds; the three editor-info keys further down follow the same expression, XPath
   * and condition split.
   */
  String BUILDER_COND="cond";
  String BUILDER_EXPR="expr";
  String BUILDER_XPATH="xpath";

  /**
   * These six plain values do not equal the "vartype_"-prefixed PROP_VARTYPE values further down,
   * so comparing a value from one set with a constant from the other never matches.
   */
  String VAR_TYPE_STRING="string";
  String VAR_TYPE_ANY_XML="any_xml";
  String VAR_TYPE_XML="xml";
  String VAR_TYPE_XML_TYPED="typedxml";
  String VAR_TYPE_WSDL="wsdl";
  String VAR_TYPE_MFL="mfl";

  /**
   * Only the three Edit commands for expression, condition and XPath pass the extra true argument;
   * the submit, WS callout and view commands use the shorter constructor.
   */
  final CommandId CMD_EXPR_EDIT = new CommandId (Group.XQUERY, "/EditXQueryExpression", true, AuthorizationConstants.EDIT_PROXY);
  final CommandId CMD_EXPR_SUBMIT = new CommandId (Group.XQUERY, "/SubmitXQueryExpression", AuthorizationConstants.EDIT_PROXY);
  final CommandId CMD_COND_EDIT = new CommandId (Group.XQUERY, "/EditXQueryCondition", true, AuthorizationConstants.EDIT_PROXY);
  final CommandId CMD_COND_SUBMIT = new CommandId (Group.XQUERY, "/SubmitXQueryCondition", AuthorizationConstants.EDIT_PROXY);
  final CommandId CMD_XPATH_EDIT = new CommandId (Group.XQUERY, "/EditXPathExpression", true, AuthorizationConstants.EDIT_PROXY);
  final CommandId CMD_XPATH_SUBMIT = new CommandId (Group.XQUERY, "/SubmitXPathExpression", AuthorizationConstants.EDIT_PROXY);
  /**
   * Unlike the other Edit commands, this one uses the three-argument form without the true flag.
   */
  final CommandId CMD_WSCALLOUT_EDIT = new CommandId (Group.XQUERY, "/EditWSCallOut", AuthorizationConstants.EDIT_PROXY);
  final CommandId CMD_VIEW_NAMESPACES = new CommandId (Group.XQUERY, "/ViewNamespaces", AuthorizationConstants.EDIT_PROXY);
  final CommandId CMD_VIEW_VAR = new CommandId (Group.XQUERY, "/ViewXQueryVariable", AuthorizationConstants.EDIT_PROXY);
  final CommandId CMD_VIEW_XFN = new CommandId (Group.XQUERY, "/ViewXQueryFunctions", AuthorizationConstants.EDIT_PROXY);

  /**
   * Each value here is the literal parameter name, so renaming a value changes the key read or
   * written wherever the constant is used.
   */
  String PARAM_URL_SUBMIT="submitUrl";
  String PARAM_URL_CANCEL="cancelUrl";
  String PARAM_CFG_TYPES="cfgTypes";
  String PARAM_CFG_COND="cfgCond";
  String PARAM_CFG_EXPR="cfgExpr";
  String PARAM_CFG_WSCALLOUT="cfgWscallout";
  String PARAM_ACTIONID_WSCALLOUT="actionId";
  String PARAM_CFG_COND_XML="cfgCondXml";
  String PARAM_CFG_EXPR_XML="cfgExprXml";
  String PARAM_PREFIX="prefix";
  String PARAM_NAMESPACE="namespace";
  String PARAM_BUILDER="builder";
  String PARAM_VAR_NAME="varname";
  /**
   * A separate name from PARAM_VAR_NAME, so a request can carry two variable names at once.
   */
  String PARAM_VAR_NAME2="varname2";
  String PARAM_MCV_NAME="mcv_name";
  String PARAM_VAR_LABEL="varlabel";
  String PARAM_VAR_PATH="varpath";
  String PARAM_VAR_TYPE="vartype";
  String PARAM_BUILDER_TYPE="buildertype";
  String PARAM_VAR_DEF_XML="vardefxml";
  String PARAM_VAR_DEF_WSDL="vardefwsdl";
  String PARAM_VAR_DEF_MFL="vardefmfl";


//  *************************************************************************** /
//                                  Input Parameters                            /
//  *************************************************************************** /

  String PARAM_SUBMIT_ID="Submit";
  /**
   * PARAM_SUBMIT_ID holds "Submit", the same string as PROP_SUBMIT_SUBMIT, so the parameter name
   * and that submit value are equal.
   */
  String PARAM_VIEW_ID="workspaceView";

  /**
   * PARAM_XQUERY_TEXT and PARAM_VIEW_TEXT both hold "xqueryText", so either constant reads and
   * writes one and the same parameter.
   */
  String PARAM_XQUERY_TEXT="xqueryText";
  String PARAM_DYN_XQUERY_TEXT="dynXqueryText";
  String PARAM_XPATH_TEXT="xpathText";

  String PARAM_VIEW_TEXT="xqueryText";

  String PARAM_VIEW_XQ_SELECTED="xqSelected";
  /**
   * The value ends in an underscore, unlike most names here; PARAM_XQ_PARAM holds the same string.
   */
  String PARAM_VIEW_XQ_PARAM="xqParam_";
  String PARAM_VIEW_XQ_NAMES="xqParamNames";
  String PARAM_VIEW_XQ_TYPES="xqParamTypes";

  String PARAM_VIEW_XSLT_SELECTED="xsltSelected";
  String PARAM_VIEW_XSLT_PARAM="xsltParam_";
  String PARAM_VIEW_XSLT_NAMES="xsltParamNames";
  String PARAM_VIEW_XSLT_TYPES="xsltParamTypes";
  /**
   * PARAM_XSLT_INPUT_DOC holds the same "xsltInputDoc" string.
   */
  String PARAM_VIEW_XSLT_INPUT_DOC="xsltInputDoc";

  /**
   * These condition-builder names share the "cond" prefix and are distinct from the expression and
   * XPath parameter names above.
   */
  String PARAM_VIEW_COND_BUILDER="condBuilder";
  String PARAM_VIEW_COND_COMP_LEFTPATH="condCompLeftPath";
  String PARAM_VIEW_COND_COMP_RIGHTPATH="condCompRightPath";
  String PARAM_VIEW_COND_COMP_OP="condCompOp";
  String PARAM_VIEW_COND_UNARY_NOT="condUnaryNot";
  String PARAM_VIEW_COND_UNARY_PATH="condUnaryPath";
  String PARAM_VIEW_COND_BOOL_OP="condBoolOp";
  String PARAM_VIEW_COND_SELECTED_EXPR="condSelectedExpr";

//  *************************************************************************** /
//                                  Input Properties                            /
//  *************************************************************************** /

  String PROP_VIEW_TEXT="Text";
  /**
   * The view kinds "XQ", "XSLT" and "DYN_XQ" are upper-case, so a case-sensitive comparison
   * against "xq" does not match.
   */
  String PROP_VIEW_XQ="XQ";
  String PROP_VIEW_XSLT="XSLT";
  String PROP_VIEW_DYN_XQ="DYN_XQ";

  String PROP_VIEW_COND_BUILDER="CondBuilder";
  /**
   * "comp" and "unary" differ from PROP_COMPARISON_EXPR ("comp_expr") and PROP_UNARY_EXPR
   * ("unary_expr"), so the two sets cannot be used in place of one another.
   */
  String PROP_VIEW_COND_COMP="comp";
  String PROP_VIEW_COND_UNARY="unary";

  /**
   * Title-case submit values; PROP_SUBMIT_CANCEL equals PROP_SUBMIT_NAMESPACE_CANCEL, so both
   * report a submitted "Cancel".
   */
  String PROP_SUBMIT_SUBMIT="Submit";
  String PROP_SUBMIT_SAVE="Save";
  String PROP_SUBMIT_VALIDATE="Validate";
  String PROP_SUBMIT_TEST="Test";
  String PROP_SUBMIT_CANCEL="Cancel";
  String PROP_SUBMIT_CLEAR="Clear";
  String PROP_SUBMIT_NAVIGATE="Navigate";

  /**
   * PROP_SUBMIT_COND_ADD and PROP_SUBMIT_NAMESPACE_ADD are both "Add", so that submitted value
   * alone cannot tell a condition add from a namespace add.
   */
  String PROP_SUBMIT_COND_ADD="Add";
  String PROP_SUBMIT_COND_REMOVE="Remove";
  String PROP_SUBMIT_COND_UPDATE="Update";
  String PROP_SUBMIT_COND_UP="Up";
  String PROP_SUBMIT_COND_DOWN="Down";


  String PROP_SUBMIT_LOGOUT="Logout";

  /**
   * The "Expr" suffix keeps these values apart from the bare condition values, for example
   * "AddExpr" versus "Add".
   */
  String PROP_SUBMIT_ADD_EXPR="AddExpr";
  String PROP_SUBMIT_EDIT_EXPR="EditExpr";
  String PROP_SUBMIT_UPDATE_EXPR="UpdateExpr";
  String PROP_SUBMIT_CLEAR_EXPR="ClearExpr";
  String PROP_SUBMIT_REMOVE_EXPR="RemoveExpr";
  String PROP_SUBMIT_MOVE_EXPR_UP="MoveExprUp";
  String PROP_SUBMIT_MOVE_EXPR_DOWN="MoveExprDown";

  String PROP_SUBMIT_NAMESPACE_ADD="Add";
  String PROP_SUBMIT_NAMESPACE_CANCEL="Cancel";

  /**
   * One value is a prefix of the other: "expandCurrentMCVNode" and "expandCurrentMCVNodeId".
   */
  String PROP_SUBMIT_EXPAND_CURRENT_MCV_NODE = "expandCurrentMCVNode";
  String PROP_SUBMIT_EXPAND_CURRENT_MCV_NODE_ID = "expandCurrentMCVNodeId";

  String PARAM_VARIABLE_TREE_WIN_SCROLL_XY_POS = "MCVWindowScrollPos";
  
  /**
   * SCOPE_ELEMENT and SCOPE_TYPE hold "element" and "type", the same strings as PROP_ELEMENT and
   * PROP_TYPE further down.
   */
  String PARAM_RESOURCE_NAME="resourcename";
  String PARAM_SCHEMA_DEF="schemadef";
  String SCOPE_ELEMENT="element";
  String SCOPE_TYPE="type";

  String PARAM_NAVIGATE_TO = "navigateto";
  String PARAM_NAV_INFO = "nav_info";

  /**
   * There is one editor-info key for each builder kind: XQuery, XPath and condition.
   */
  final String PARAM_XQUERY_EDITOR_INFO = "xquery_editor_info";
  final String PARAM_XPATH_EDITOR_INFO = "xpath_editor_info";
  final String PARAM_COND_EDITOR_INFO = "cond_editor_info";
  final String PARAM_EXPANDED_MODULE = "expandedmodule";
  final String PARAM_MODULE_NAMESPACES = "namespace_definitions";
  final String PARAM_MODULE_XQUERY_FUNCTIONS = "xquery_functions";
  final String PARAM_MODULE_MSG_CTX_VARIABLES = "msg_ctx_variables";

  final String PARAM_XQUERY_TEMPLATE_SELECTED = "xquery_template_selected";
  final String PARAM_XQUERY_SELECTED = "xquery_selected";

  final String PARAM_XSLT_SELECTED = "xslt_selected";
  /**
   * This key duplicates PARAM_VIEW_XQ_PARAM, and PARAM_XSLT_PARAM duplicates
   * PARAM_VIEW_XSLT_PARAM.
   */
  final String PARAM_XQ_PARAM = "xqParam_";
  final String PARAM_XSLT_PARAM = "xsltParam_";
  final String PARAM_XSLT_INPUT_DOC = "xsltInputDoc";

  final String PARAM_PAGE_ACTION  = "page_action";
  /**
   * These lower-case, underscore-separated values cannot equal any of the title-case submit values
   * above, for example "add_namespace" versus "Add".
   */
  final String PROP_ADD_DYN_XQ_VARIABLE    = "add_dyn_xq_variable";
  final String PROP_DELETE_DYN_XQ_VARIABLE    = "delete_dyn_xq_variable";

  final String PROP_ADD_DYN_XQ_VARIABLES_FROM_TEMPLATE = "add_dyn_xq_variables_from_template";

  final String PARAM_DYN_XQ_VARIABLE_TO_ADD = "dyn_xq_variable_to_add";
  final String PARAM_DYN_XQ_VARIABLE_TO_DELETE = "dyn_xq_variable_to_delete";
  final String PARAM_CUSTOM_VAR_VALIDATION_ERROR = "custom_var_validation_error";

  final String PROP_NAMESPACE_ACTION_ADD    = "add_namespace";
  final String PROP_NAMESPACE_ACTION_EDIT    = "edit_namespace";
  final String PROP_NAMESPACE_ACTION_REMOVE    = "remove_namespace";
  final String PROP_NAMESPACE_ACTION_SUBMIT_ADD    = "submit_add_namespace";
  final String PROP_NAMESPACE_ACTION_SUBMIT_EDIT     = "submit_edit_namespace";
  final String PROP_NAMESPACE_ACTION_SUBMIT_CANCEL = "submit_cancel_namespace";

  /**
   * The only dotted value in the interface.
   */
  String PROPERTY_INSPECTOR_ID             = "xquery.editor.property.inspector";
  String PROP_OPEN_INSPECTOR               = "open_inspector";
  String PROP_CLOSE_INSPECTOR              = "close_inspector";
   
  String PARAM_PREFIX_TO_EDIT              = "prefix_to_edit";
  String PARAM_PREFIX_TO_REMOVE            = "prefix_to_remove";
  String PARAM_NAMESPACE_TO_REMOVE         = "namespace_to_remove";
  final String PARAM_PREFIX_TO_PROCESS          = "prefix_to_process";
  final String PARAM_NAMESPACE_TO_PROCESS       = "namespace_to_process";

  final String PARAM_VALIDATION_RESULT    = "validation_result";
  final String PARAM_EDITING = "editing";
  final String PARAM_STRUCTURE_TO_DELETE = "structure_to_delete";

  /**
   * The "get_opeations" value below is matched literally, so any code that compares against it
   * must use this exact spelling.
   */
  final String PROP_MCV_ACTION_CHANGETAB    = "change_tab";
  final String PROP_MCV_ACTION_ADD = "add_variable";
  final String PROP_MCV_ACTION_SUBMIT_ADD = "submit_add_variable";
  final String PROP_MCV_ACTION_SUBMIT_CANCEL = "submit_cancel_variable";
  final String PROP_MCV_ACTION_GET_OPERATIONS = "get_opeations";
  final String PROP_MCV_ACTION_DELETE_STRUCTURE = "delete_structure";
  /**
   * Four MCV type values, all ending in "_type".
   */
  final String PROP_MCVTYPE_TYPED_XML = "typed_xml_type";
  final String PROP_MCVTYPE_SERVICE = "service_type";
  final String PROP_MCVTYPE_SIMPLE = "simple_type";
  final String PROP_MCVTYPE_BUILTIN = "builtin_type";
  final String PARAM_MCVTAB_TYPE = "mcvTabType";

  final String PARAM_ELEMENT_SELECT = "element_select";
  final String PARAM_TYPE_SELECT = "type_select";
  /**
   * PARAM_VARTYPE and PARAM_VAR_TYPE both hold "vartype", so they name the same parameter.
   */
  final String PARAM_VARTYPE = "vartype";
  final String PROP_VARTYPE_ELEMENT = "vartype_element";
  final String PROP_VARTYPE_TYPE = "vartype_type";
  final String PROP_VARTYPE_MFL = "vartype_mfl";
  final String PROP_VARTYPE_STRING = "vartype_string";
  final String PROP_VARTYPE_ANY_XML = "vartype_any_xml";
  final String PROP_VARTYPE_SERVICE = "vartype_service";
  final String PARAM_SERVICE_DEFINITION = "service_definition";
  final String PARAM_ELEMENT_DEFINITION = "element_definition";
  final String PARAM_TYPE_DEFINITION = "type_definition";
  final String PARAM_MFL_DEFINITION = "mfl_definition";
  final String PARAM_SET_AS_CHILD_ELEMENT = "set_as_child_element";
  final String PARAM_SET_AS_CHILD_MFL = "set_as_child_mfl";
  final String PROP_ELEMENT = "element";
  final String PROP_TYPE = "type";
  final String PROP_SCHEMA = "schema";
  /**
   * PROP_WSDL equals VAR_TYPE_WSDL ("wsdl").
   */
  final String PROP_WSDL = "wsdl";
  final String PARAM_OPERATION_NAME = "operation_name";
  final String PROP_EDITOR_FORM = "editor_form";

  /**
   * This key's values, "comp_expr" and "unary_expr", are listed right after it.
   */
  final String PARAM_COND_EXPR_BUILDER_TYPE_ID    = "cond_expr_builder_type_id";
  final String PROP_COMPARISON_EXPR    = "comp_expr";
  final String PROP_UNARY_EXPR    = "unary_expr";

  final String PARAM_STRUCTURE_DELETED = "structure_deleted";

  /**
   * There are three namespace groups: default, variable and user-defined.
   */
  final String PARAM_NAMESPACE_TYPE = "namespace_type";
  final String PROP_DEFAULT_NAMESPACES = "default_namespaces";
  final String PROP_VARIABLE_NAMESPACES = "variable_namespaces";
  final String PROP_USERDEFINED_NAMESPACES = "userdefined_namespaces";
  final String PARAM_VARIABLE_TREE_NODES_TO_EXPAND = "variable_tree_nodes_to_expand";

}
