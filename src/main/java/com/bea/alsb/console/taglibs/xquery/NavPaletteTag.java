/*
 * Builds the HTML for the navigation palette of the XQuery configuration page and writes it to the
 * page in one piece from doStartTag. Every fragment is a template read from "xquery.properties" by
 * an HTML_* key. Its ATTR_* placeholders are filled through HtmlProperties.insertValue with
 * localized XQueryText strings, rewritten form field names, HTML-encoded user values and
 * javascript or action URLs. The setters supply the NavInfo, type context and validation result
 * first. NavInfo's expanded module picks which one of three panels (namespaces, XQuery functions,
 * message context variables) is rendered ahead of the accordion buttons. The message context
 * variable panel branches further on form visibility, the last chosen tab and a one-shot session
 * flag.
 */
package com.bea.alsb.console.taglibs.xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.xquery.Constants;
import com.bea.alsb.console.xquery.McvForm;
import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.alsb.console.xquery.types.context.TypeContext;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * Outputs the Navigation palette for the Config XQuery page. There are three
 * groups of palette entries:<br>
 * <br>
 * 1. Namespace Definitions<br>
 * 2. Xquery Functions<br>
 * 3. Message Context Variables<br>
 *
 */
public class NavPaletteTag
        extends OamBaseTag {

    /**
     * Supplies the variable names listed in the message context variable drop-down.
     * buildMCVOptions is its only reader, so it is needed only when that panel renders its
     * selector; makeGroupList classifies the names with a separate type context taken from the
     * session, not with this one.
     */
    private TypeContext       _context;
    /**
     * Page state that drives every branch: the expanded module, whether the add-variable or
     * namespace form is open, the last chosen tab, the selected variable, and the prefix and
     * namespace being entered. doStartTag dereferences it first, so a tag without it throws inside
     * the try block and writes nothing.
     */
    private NavInfo           _navInfo;
    /**
     * Validation messages keyed by form field name, such as "varlabel", "varpath",
     * "service_definition" or "prefix_to_process". Null means no validation result is present, and
     * every lookup is guarded by a null check. A non-null result with no message for a field
     * leaves that field's style and error row empty.
     */
    private ValidationResult  _result;

    // HTML property names
    private static final String HTML_NAVIGATION_BUTTONS_TOGGLE 						= "navigation.palette.buttons.toggle";
    /**
     * Keys into "xquery.properties" that name HTML templates. The three *_BUTTONS_* keys are
     * alternative button bars, and doStartTag loads exactly the one that matches the expanded
     * module. The rest are panel headers, bodies, the palette start and end, and the pieces of the
     * message context variable form.
     */
    private static final String HTML_NAVIGATION_PALETTE_BUTTONS_NAMESPACE			= "navigation.palette.buttons.namespace";
    private static final String HTML_NAVIGATION_PALETTE_BUTTONS_MSG_CTX_VARIABLES 	= "navigation.palette.buttons.messagecontextvariables";
    private static final String HTML_NAVIGATION_PALETTE_BUTTONS_XQUERY_FUNCTIONS 	= "navigation.palette.buttons.xqueryfunctions";
    private static final String HTML_NAVIGATION_PALETTE_START						= "navigation.palette.start";
    private static final String HTML_NAVIGATION_PALETTE_END							= "navigation.palette.end";
    private static final String HTML_NAMESPACE_HEADER								= "navigation.palette.namespace.header";
    private static final String HTML_NAMESPACE_BODY									= "navigation.palette.namespace.body";
    private static final String HTML_XQUERY_FUNCTIONS_HEADER 						= "navigation.palette.xquery-functions.header";
    private static final String HTML_XQUERY_FUNCTIONS_BODY 							= "navigation.palette.xquery-functions.body";
    private static final String HTML_MESSAGE_CONTEXT_VARIABLES_HEADER 				= "navigation.palette.msg-ctx-variables.header";
    private static final String HTML_MESSAGE_CONTEXT_VARIABLES_BODY 				= "navigation.palette.msg-ctx-variables.body";
    private static final String HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_STATUS_MESSAGE_BODY 				= "navigation.palette.msg-ctx-variables.delete.status.message.body";
    private static final String HTML_MESSAGE_CONTEXT_VARIABLES_SELECT_OPTION 						= "navigation.palette.msg-ctx-varaible.select.option";
    private static final String HTML_ADD_MSG_CTX_VARIABLE_TYPEDXML								= "navigation.palette.add-msg-ctx-variable.typedxml";
    private static final String HTML_ADD_MSG_CTX_VARIABLE_SERVICE								= "navigation.palette.add-msg-ctx-variable.service";
    private static final String HTML_ADD_MSG_CTX_VARIABLE_SIMPLE								= "navigation.palette.add-msg-ctx-variable.simple";
    private static final String HTML_ADD_MSG_CTX_VARIABLE_VALIDATION_ERROR_ROW								= "navigation.palette.add-msg-ctx-variable.error.row";

    // HTML properties attribute names
    private static final String ATTR_DEFAULT_NAMESPACE_IFRAME_SRC_URL		= "DEFAULT_NAMESPACE_IFRAME_SRC_URL";
    /**
     * Placeholder names that insertValue looks for inside the templates. The value here must match
     * the placeholder text in the template it is inserted into, so a key can only be renamed
     * together with every properties entry that contains it.
     */
    private static final String ATTR_VARIABLE_NAMESPACE_IFRAME_SRC_URL		= "VARIABLE_NAMESPACE_IFRAME_SRC_URL";
    private static final String ATTR_USERDEFINED_NAMESPACE_IFRAME_SRC_URL	= "USERDEFINED_NAMESPACE_IFRAME_SRC_URL";
    private static final String ATTR_NAMESPACES_URL							= "NAMESPACES_URL";
    private static final String ATTR_XQUERY_FUNCTIONS_URL 					= "XQUERY_FUNCTIONS_URL";
    private static final String ATTR_MESSAGE_CONTEXT_VARIABLES_URL 			= "MESSAGE_CONTEXT_VARIABLES_URL";
    private static final String ATTR_NAMESPACE_DEFINITIONS 					= "NAMESPACE_DEFINITIONS";
    private static final String ATTR_XQUERY_FUNCTIONS 						= "XQUERY_FUNCTIONS";
    private static final String ATTR_MESSAGE_CONTEXT_VARIABLES 				= "MESSAGE_CONTEXT_VARIABLES";
    private static final String ATTR_MESSAGE_CONTEXT_VARIABLES_OPTIONS 			= "MESSAGE_CONTEXT_VARIABLES_OPTIONS";
    /**
     * Filled with the concatenated option elements that insertMCVServiceOperationOptions builds
     * from the service form's operation list.
     */
    private static final String ATTR_SERVICE_OPERATION_OPTIONS = "SERVICE_OPERATION_OPTIONS";
    
    /**
     * Label for the operation selector on the Service tab, filled with the localized
     * XQueryText.OPERATION string.
     */
    private static final String ATTR_OPERATION = "OPERATION";
    /**
     * Placeholders of the shared single-option template
     * HTML_MESSAGE_CONTEXT_VARIABLES_SELECT_OPTION: the option's value, its visible text, and
     * either "SELECTED" or an empty string. The operation list, the element and type lists and the
     * variable lists all reuse it.
     */
    private static final String ATTR_OPTION_VALUE = "OPTION_VALUE";
    private static final String ATTR_OPTION_TEXT = "OPTION_TEXT";
    private static final String ATTR_OPTION_SELECTED = "OPTION_SELECTED";

    /**
     * Shared iframe source placeholder, used in the XQuery functions body and in the pane that
     * shows the selected message context variable.
     */
    private static final String ATTR_IFRAME_SRC_URL				 			= "IFRAME_SRC_URL";    
    /**
     * Templates for the three namespace containers and for the three variants of the user-defined
     * add/edit panel (plain add, add with errors, edit) that getAddEditNamespaceContents chooses
     * between. The error row template is loaded once for each field that has a message.
     */
    private static final String HTML_NAVIGATION_NAMESPACES_DEFAULT_CONTAINER				= "navigation.palette.namespaces.default.container";
    private static final String HTML_NAVIGATION_NAMESPACES_VARIABLE_CONTAINER				= "navigation.palette.namespaces.variable.container";
    private static final String HTML_NAVIGATION_NAMESPACES_USERDEFINED_CONTAINER			= "navigation.palette.namespaces.userdefined.container";
    private static final String HTML_NAVIGATION_NAMESPACES_USERDEFINED_ADDNEW_PANEL			= "navigation.palette.namespaces.userdefined.addnew.panel";
    private static final String HTML_NAVIGATION_NAMESPACES_USERDEFINED_ERROR_ROW			= "navigation.palette.namespaces.userdefined.error.row";
    private static final String HTML_NAVIGATION_NAMESPACES_USERDEFINED_ADDNEW_ERROR_PANEL	= "navigation.palette.namespaces.userdefined.addnew.error.panel";
    private static final String HTML_NAVIGATION_NAMESPACES_USERDEFINED_EDIT_PANEL			= "navigation.palette.namespaces.userdefined.edit.panel";
    
    /**
     * Placeholders inside the namespace body, its three containers and the add/edit panel. The
     * *_CONTAINER names receive fully built container HTML, and PARAM_* names receive field names
     * passed through Utils.rewriteName.
     */
    private static final String ATTR_DEFAULT_NAMESPACES 					= "DEFAULT_NAMESPACES";
    private static final String ATTR_DEFAULT_NAMESPACES_CONTAINER 			= "DEFAULT_NAMESPACES_CONTAINER";
    private static final String ATTR_VARIABLE_NAMESPACES 					= "VARIABLE_NAMESPACES";
    private static final String ATTR_VARIABLE_NAMESPACES_CONTAINER 			= "VARIABLE_NAMESPACES_CONTAINER";
    private static final String ATTR_USERDEFINED_NAMESPACES 				= "USERDEFINED_NAMESPACES";
    private static final String ATTR_USERDEFINED_NAMESPACES_CONTAINER 		= "USERDEFINED_NAMESPACES_CONTAINER";
    private static final String ATTR_NAMESPACE_BUTTON_OK 					= "NAMESPACE_BUTTON_OK";
    private static final String ATTR_NAMESPACE_BUTTON_ADD 					= "NAMESPACE_BUTTON_ADD";
    private static final String ATTR_NAMESPACE_BUTTON_CANCEL 				= "NAMESPACE_BUTTON_CANCEL";
    private static final String ATTR_PARAM_PREFIX 							= "PARAM_PREFIX";
    private static final String ATTR_PARAM_NAMESPACE 					    = "PARAM_NAMESPACE";
    private static final String ATTR_ADD_EDIT_NAMESPACE_PANEL 				= "ADD_EDIT_NAMESPACE_PANEL";
    private static final String ATTR_PREFIX 								= "PREFIX";
    private static final String ATTR_NAMESPACE 								= "NAMESPACE";
    private static final String ATTR_ADD_NAMESPACE							= "ADD_NAMESPACE";
    private static final String ATTR_PREFIX_VALUE 							= "PREFIX_VALUE";
    private static final String ATTR_NAMESPACE_VALUE 						= "NAMESPACE_VALUE";
    private static final String ATTR_VALIDATION_ERROR						= "VALIDATION_ERROR";
    private static final String ATTR_PREFIX_ERROR_STYLE_CLASS 				= "PREFIX_ERROR_STYLE_CLASS";
    private static final String ATTR_NAMESPACE_ERROR_STYLE_CLASS 			= "NAMESPACE_ERROR_STYLE_CLASS";
    /**
     * Inserted verbatim as a complete HTML attribute, not as a bare class name. The
     * *_ERROR_STYLE_CLASS placeholders must therefore sit where an attribute may appear in a tag,
     * and they receive an empty string when the field has no error.
     */
    private static final String ERROR_STYLE_CLASS							= "class=\"formrow_error0\"";
    private static final String ATTR_PREFIX_VALIDATION_ERROR_ROW			= "PREFIX_VALIDATION_ERROR_ROW";
    private static final String ATTR_NAMESPACE_VALIDATION_ERROR_ROW			= "NAMESPACE_VALIDATION_ERROR_ROW";
    
    /**
     * Placeholders for the message context variable section. The three tab URL placeholders
     * receive the javascript:changeMcvTab links that renderMCVPanel builds, and the add-variable
     * URL receives the showNewVariableForm link.
     */
    public static final String ATTR_ADD_VARIABLE_URL    = "ADD_VARIABLE_URL";
    public static final String ATTR_TYPEDXML_TAB_URL    = "TYPEDXML_TAB_URL";
    public static final String ATTR_SERVICE_TAB_URL    = "SERVICE_TAB_URL";
    public static final String ATTR_SIMPLE_TAB_URL    = "SIMPLE_TAB_URL";
    
    /**
     * Paired style and error-row placeholders, one pair per form field. Both members of a pair are
     * filled from the same _result lookup: the style gets ERROR_STYLE_CLASS and the error gets a
     * row from getMcvValidationErrorRow, or both get empty text.
     */
    public static final String ATTR_LABEL_ERROR_STYLE_CLASS = "LABEL_ERROR_STYLE_CLASS";
    public static final String ATTR_LABEL_VALIDATION_ERROR = "LABEL_VALIDATION_ERROR";
    public static final String ATTR_VARPATH_ERROR_STYLE_CLASS = "VARPATH_ERROR_STYLE_CLASS";
    public static final String ATTR_VARPATH_VALIDATION_ERROR = "VARPATH_VALIDATION_ERROR";
    public static final String ATTR_VARNAME_ERROR_STYLE_CLASS = "VARNAME_ERROR_STYLE_CLASS";
    public static final String ATTR_VARNAME_VALIDATION_ERROR = "VARNAME_VALIDATION_ERROR";
    public static final String ATTR_ELEMENT_ERROR_STYLE_CLASS = "ELEMENT_ERROR_STYLE_CLASS";
    public static final String ATTR_ELEMENT_VALIDATION_ERROR = "ELEMENT_VALIDATION_ERROR";
    public static final String ATTR_TYPE_ERROR_STYLE_CLASS = "TYPE_ERROR_STYLE_CLASS";
    public static final String ATTR_TYPE_VALIDATION_ERROR = "TYPE_VALIDATION_ERROR";
    public static final String ATTR_MFL_ERROR_STYLE_CLASS = "MFL_ERROR_STYLE_CLASS";
    public static final String ATTR_MFL_VALIDATION_ERROR = "MFL_VALIDATION_ERROR";
    public static final String ATTR_SERVICE_ERROR_STYLE_CLASS = "SERVICE_ERROR_STYLE_CLASS";
    public static final String ATTR_SERVICE_VALIDATION_ERROR = "SERVICE_VALIDATION_ERROR";
    
    /**
     * Option-list and radio placeholders. The VARTYPE_* names receive the literal radio values
     * ("vartype_element", "vartype_type", "vartype_mfl", "vartype_string", "vartype_any_xml"), and
     * these are the same strings the stored var type is compared against when a radio is checked.
     */
    public static final String ATTR_MESSAGE_CONTEXT_VARIABLES_OPTIONS_TYPES    = "MESSAGE_CONTEXT_VARIABLES_OPTIONS_TYPES";
    public static final String ATTR_MESSAGE_CONTEXT_VARIABLES_OPTIONS_ELEMENTS    = "MESSAGE_CONTEXT_VARIABLES_OPTIONS_ELEMENTS";
    public static final String ATTR_RADIO_VARTYPE    = "RADIO_VARTYPE";
    public static final String ATTR_VARTYPE_ELEMENT    = "VARTYPE_ELEMENT";
    public static final String ATTR_VARTYPE_TYPE    = "VARTYPE_TYPE";
    public static final String ATTR_VARTYPE_MFL    = "VARTYPE_MFL";
    public static final String ATTR_VARTYPE_STRING    = "VARTYPE_STRING";
    public static final String ATTR_VARTYPE_ANY_XML    = "VARTYPE_ANY_XML";
    
    /**
     * ELEMENT_SELECT and TYPE_SELECT receive rewritten field names. The remaining names here are
     * labels and tooltips that insertMCVMiscStrings fills for every tab.
     */
    public static final String ATTR_ELEMENT_SELECT    = "ELEMENT_SELECT";
    public static final String ATTR_TYPE_SELECT    = "TYPE_SELECT";
    public static final String ATTR_SCHEMA_ELEMENT    = "SCHEMA_ELEMENT";
    public static final String ATTR_SCHEMA_TYPE    = "SCHEMA_TYPE";
    public static final String ATTR_WSDL_ELEMENT    = "WSDL_ELEMENT";
    public static final String ATTR_WSDL_TYPE    = "WSDL_TYPE";
    public static final String ATTR_MCV_ADD = "MCV_ADD";
    public static final String ATTR_MCV_CANCEL = "MCV_CANCEL";
    public static final String ATTR_BROWSE = "BROWSE";
    public static final String ATTR_BROWSE_MFL_TOOLTIP = "BROWSE_MFL_TOOLTIP";
    public static final String ATTR_BROWSE_ELEMENTS_TOOLTIP = "BROWSE_ELEMENTS_TOOLTIP";
    public static final String ATTR_BROWSE_TYPES_TOOLTIP = "BROWSE_TYPES_TOOLTIP";
    public static final String ATTR_BROWSE_SERVICES_TOOLTIP = "BROWSE_SERVICES_TOOLTIP";
    public static final String ATTR_MFL = "MFL";
    public static final String ATTR_MFL_TOOLTIP = "MFL_TOOLTIP";
    public static final String ATTR_SET_AS_CHILD = "SET_AS_CHILD";
    public static final String ATTR_SET_AS_CHILD_TOOLTIP = "SET_AS_CHILD_TOOLTIP";
    
    public static final String ATTR_VARIABLE_TYPE = "VARIABLE_TYPE";
    public static final String ATTR_VARIABLE_TYPE_TOOLTIP = "VARIABLE_TYPE_TOOLTIP";
    
    /**
     * Checkbox-state placeholders that receive "CHECKED" or an empty string, taken from the typed
     * XML form's child-element and child-MFL flags.
     */
    public static final String ATTR_SET_AS_CHILD_ELEMENT_CHECKED = "SET_AS_CHILD_ELEMENT_CHECKED";
    public static final String ATTR_SET_AS_CHILD_MFL_CHECKED = "SET_AS_CHILD_MFL_CHECKED";
    
    public static final String ATTR_STRING_TYPE = "STRING_TYPE";
    public static final String ATTR_STRING_TYPE_TOOLTIP = "STRING_TYPE_TOOLTIP";
    public static final String ATTR_ANY_XML_TYPE = "ANY_XML_TYPE";
    public static final String ATTR_ANY_XML_TYPE_TOOLTIP = "ANY_XML_TYPE_TOOLTIP";
    public static final String ATTR_LABEL = "LABEL";
    public static final String ATTR_LABEL_VALUE = "LABEL_VALUE";
    public static final String ATTR_LABEL_TOOLTIP = "LABEL_TOOLTIP";
    public static final String ATTR_VARIABLE_PATH = "VARIABLE_PATH";
    public static final String ATTR_VARIABLE_PATH_VALUE = "VARIABLE_PATH_VALUE";
    public static final String ATTR_VARIABLE_PATH_TOOLTIP = "VARIABLE_PATH_TOOLTIP";
    public static final String ATTR_VARIABLE_NAME = "VARIABLE_NAME";
    public static final String ATTR_VARIABLE_NAME_VALUE = "VARIABLE_NAME_VALUE";
    public static final String ATTR_VARIABLE_NAME_TOOLTIP = "VARIABLE_NAME_TOOLTIP";
    public static final String ATTR_SERVICE_NAME = "SERVICE_NAME";
    public static final String ATTR_SERVICE_NAME_TOOLTIP = "SERVICE_NAME_TOOLTIP";
    
    /**
     * PARAM_* placeholders receive field names passed through Utils.rewriteName for the current
     * page context. The *_VALUE placeholders receive the HTML-encoded values currently held by the
     * form, so a redisplayed form shows what was entered.
     */
    public static final String ATTR_PARAM_VARIABLE_NAME = "PARAM_VARIABLE_NAME";
    public static final String ATTR_PARAM_VARIABLE_NAME2 = "PARAM_VARIABLE_NAME";
    public static final String ATTR_PARAM_VARIABLE_LABEL = "PARAM_VARIABLE_LABEL";
    public static final String ATTR_PARAM_VARIABLE_PATH = "PARAM_VARIABLE_PATH";
    public static final String ATTR_PARAM_ELEMENT_DEFINITION = "PARAM_ELEMENT_DEFINITION";
    public static final String ATTR_PARAM_TYPE_DEFINITION = "PARAM_TYPE_DEFINITION";
    public static final String ATTR_PARAM_MFL_DEFINITION = "PARAM_MFL_DEFINITION";
    public static final String ATTR_PARAM_SERVICE_DEFINITION = "PARAM_SERVICE_DEFINITION";
    public static final String ATTR_PARAM_OPERATION_NAME = "PARAM_OPERATION_NAME";
    public static final String ATTR_PARAM_SET_AS_CHILD_MFL = "PARAM_SET_AS_CHILD_MFL";
    public static final String ATTR_PARAM_SET_AS_CHILD_ELEMENT = "PARAM_SET_AS_CHILD_ELEMENT";
    public static final String ATTR_ELEMENT_DEFINITION_VALUE = "ELEMENT_DEFINITION_VALUE";
    public static final String ATTR_TYPE_DEFINITION_VALUE = "TYPE_DEFINITION_VALUE";
    public static final String ATTR_MFL_DEFINITION_VALUE = "MFL_DEFINITION_VALUE";
    public static final String ATTR_SERVICE_DEFINITION_VALUE = "SERVICE_DEFINITION_VALUE";
    /**
     * Receives the service name after the "::" split in the Service tab branch, while
     * SERVICE_DEFINITION_VALUE keeps the full encoded name.
     */
    public static final String ATTR_SELECTED_RESOURCE = "SELECTED_RESOURCE";
    public static final String ATTR_TYPED_XML = "TYPED_XML";
    public static final String ATTR_SERVICE = "SERVICE";
    public static final String ATTR_SIMPLE = "SIMPLE";
    /**
     * Radio-state placeholders. Each receives "CHECKED" only when the stored var type equals that
     * radio's own value, so a var type that matches no radio leaves all of them unchecked.
     */
    public static final String ATTR_ELEMENT_CHECKED = "ELEMENT_CHECKED";
    public static final String ATTR_TYPE_CHECKED = "TYPE_CHECKED";
    public static final String ATTR_MFL_CHECKED = "MFL_CHECKED";
    public static final String ATTR_STRING_CHECKED = "STRING_CHECKED";
    public static final String ATTR_ANY_XML_CHECKED = "ANY_XML_CHECKED";
    
    /**
     * Template keys for the variants of the message context variable panel: the new-variable
     * wrapper, the options selector, the enabled, disabled and empty delete panes, the delete
     * success and failure messages, and the pane that hosts the variable-view iframe.
     */
    public static final String HTML_MESSAGE_CONTEXT_VARIABLES_NEW_VARIABLE = "navigation.palette.msg-ctx-variables.new.variable";
    public static final String HTML_MESSAGE_CONTEXT_VARIABLES_OPTIONS_CONTENTS = "navigation.palette.msg-ctx-variables.options.contents";
    public static final String HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_PANE_CONTENTS = "navigation.palette.msg-ctx-variables.delete_pane.contents";
    public static final String HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_PANE_CONTENTS_DISABLED = "navigation.palette.msg-ctx-variables.delete_pane.contents.disabled";
    public static final String HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_PANE_EMPTY_CONTENTS = "navigation.palette.msg-ctx-variables.delete_pane.empty.contents";
    public static final String HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_SUCCESS = "navigation.palette.msg-ctx-variables.delete.success";
    public static final String HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_FAILURE = "navigation.palette.msg-ctx-variables.delete.failure";
    public static final String HTML_MESSAGE_CONTEXT_VARIABLES_PANE = "navigation.palette.msg-ctx-variables.pane";
    
    /**
     * Placeholders in those templates. The *_CONTAINER and *_PANE names receive nested HTML built
     * in renderMCVPanel, and the rest receive the structure name, the delete link and localized
     * text.
     */
    public static final String ATTR_ADD_NEW_STRUCTURE = "ADD_NEW_STRUCTURE";
    public static final String ATTR_SELECTED_STRUCTURE_NAME = "SELECTED_STRUCTURE_NAME";
    public static final String ATTR_DELETE_STRUCTURE_URL = "DELETE_STRUCTURE_URL";
    public static final String ATTR_DELETE_STRUCTURE_TOOLTIP = "DELETE_STRUCTURE_TOOLTIP";
    public static final String ATTR_MESSAGE_CONTEXT_VARIABLES_BODY_CONTENTS = "MESSAGE_CONTEXT_VARIABLES_BODY_CONTENTS";
    public static final String ATTR_MESSAGE_CONTEXT_VARIABLES_NEW_VARIABLE_PANE = "MESSAGE_CONTEXT_VARIABLES_NEW_VARIABLE_PANE";
    public static final String ATTR_MESSAGE_CONTEXT_VARIABLES_OPTIONS_CONTAINER = "MESSAGE_CONTEXT_VARIABLES_OPTIONS_CONTAINER";
    public static final String ATTR_MESSAGE_CONTEXT_VARIABLES_DELETE_PANE_CONTAINER = "MESSAGE_CONTEXT_VARIABLES_DELETE_PANE_CONTAINER";
    public static final String ATTR_DELETE_STATUS_MESSAGE_CONTAINER = "DELETE_STATUS_MESSAGE_CONTAINER";
    public static final String ATTR_STRUCTURE_DELETE_SUCCESSFUL = "STRUCTURE_DELETE_SUCCESSFUL";
    public static final String ATTR_STRUCTURE_DELETE_FAILURE = "STRUCTURE_DELETE_FAILURE";
    public static final String ATTR_ADD_NEW_STRUCTURE_TOOLTIP = "ADD_NEW_STRUCTURE_TOOLTIP";
    /**
     * Receives the same encoded MFL name that is inserted as MFL_DEFINITION_VALUE.
     */
    public static final String ATTR_SELECTED_MFL = "SELECTED_MFL";

    /**
     * Tag attribute setters follow bean naming, so the JSP container calls them for attributes
     * named context, navinfo and errors before doStartTag runs. Each only stores the reference it
     * is given.
     */
    public void setContext(TypeContext context) {
        _context = context;
    }

    public void setNavinfo(NavInfo navInfo) {
        _navInfo = navInfo;
    }

    public void setErrors(ValidationResult result) {
        _result = result;
    }

    /**
     * The whole palette is gathered in a StringBuffer and printed once at the end. An exception
     * anywhere, for example from a null NavInfo or a missing template, is passed to Utils.debug,
     * and then nothing from this tag reaches the page. The tag body is still evaluated because
     * EVAL_BODY_INCLUDE is returned in both cases.
     */
    @Override
    public int doStartTag() throws JspException {
        try {
            JspWriter writer = pageContext.getOut();
            String expandedModule = null;
            // These javascript: links go into the button bar whichever module is open. The module
            // id passed to expandModule on the client is the same string that getExpandedModule is
            // compared against below.
            String namespaceUrl = "javascript:expandModule( 'namespace_definitions')";
            String xqueryFunctionsUrl = "javascript:expandModule( 'xquery_functions')";
            String msgCtxVariablesUrl = "javascript:expandModule( 'msg_ctx_variables')";

            StringBuffer html = new StringBuffer();
            html.append(this.loadHtmlProperties("xquery.properties", HTML_NAVIGATION_PALETTE_START));
            // Only one panel is rendered per request. The module id also selects which button-bar
            // template is loaded, so the bar matches the open panel. If the id matches none of the
            // three, no panel is appended and expandedModule stays null.
            if (_navInfo.getExpandedModule().equals("namespace_definitions")) {
            	this.renderNamespacesPanel(html);
            	expandedModule = HTML_NAVIGATION_PALETTE_BUTTONS_NAMESPACE;
            } else if (_navInfo.getExpandedModule().equals("xquery_functions")) {
            	this.renderXqueryFunctionsPanel(html);
            	expandedModule = HTML_NAVIGATION_PALETTE_BUTTONS_XQUERY_FUNCTIONS;
            } else if (_navInfo.getExpandedModule().equals("msg_ctx_variables")) {
            	this.renderMCVPanel(html);
            	expandedModule = HTML_NAVIGATION_PALETTE_BUTTONS_MSG_CTX_VARIABLES;
        	}

            // Now insert the modules' accordion buttons
            html.append(this.loadHtmlProperties("xquery.properties", HTML_NAVIGATION_BUTTONS_TOGGLE));
            // The chosen button template receives the same six values in every case: three expand
            // URLs and three localized titles. The palette start template was appended earlier and
            // the toggle template just before this, so the buttons follow the panel in the output.
            String buttons = this.loadHtmlProperties("xquery.properties",expandedModule);
            buttons = HtmlProperties.insertValue(buttons, 
            									 ATTR_NAMESPACES_URL, 
            									 namespaceUrl);
            buttons = HtmlProperties.insertValue(buttons, 
            									 ATTR_NAMESPACE_DEFINITIONS, 
            									 XQueryText.NAMESPACE_DEFINATIONS.get(getRequest()));
            buttons = HtmlProperties.insertValue(buttons, 
            									 ATTR_XQUERY_FUNCTIONS_URL, 
            									 xqueryFunctionsUrl);
            buttons = HtmlProperties.insertValue(buttons, 
            									 ATTR_XQUERY_FUNCTIONS, 
            									 XQueryText.XQUERY_FUNCTIONS.get(getRequest()));
            buttons = HtmlProperties.insertValue(buttons, 
            									 ATTR_MESSAGE_CONTEXT_VARIABLES_URL, 
            									 msgCtxVariablesUrl);
            buttons = HtmlProperties.insertValue(buttons, 
            									 ATTR_MESSAGE_CONTEXT_VARIABLES, 
            									 XQueryText.MESSAGE_CONTEXT_VARIABLES.get(getRequest()));
            html.append(buttons);
            // The end template closes the palette, and the finished buffer is then written with
            // println.
            html.append(this.loadHtmlProperties("xquery.properties", HTML_NAVIGATION_PALETTE_END));
            writer.println(html);
        } catch (Exception e) {
            Utils.debug(e);
        }
        return Tag.EVAL_BODY_INCLUDE;
    }

    // Render the HTML for the Namespace Definitions module
    private void renderNamespacesPanel(StringBuffer html){
    	// Emits the header, then a body that holds three containers. Each container embeds an
    	// iframe whose URL runs CMD_VIEW_NAMESPACES with a different namespace_type (default,
    	// variable, userdefined) and hideBanner set to "true". Each container is filled completely
    	// before it is inserted into the body.
    	String header =  this.loadHtmlProperties("xquery.properties", HTML_NAMESPACE_HEADER);
        header = HtmlProperties.insertValue(header, 
        								ATTR_NAMESPACE_DEFINITIONS, 
        								XQueryText.NAMESPACE_DEFINATIONS.get(getRequest()));
        html.append(header);
        // The parameter names and values are given as parallel arrays, here "namespace_type" with
        // "default_namespaces" and "hideBanner" with "true". The two URLs below differ only in the
        // namespace_type value.
        String defUrl  = ActionUrl.getURL(pageContext, Constants.CMD_VIEW_NAMESPACES, 
                new String[] { "namespace_type", "hideBanner" }, new String[] { "default_namespaces", "true" });
        String varUrl  = ActionUrl.getURL(pageContext, Constants.CMD_VIEW_NAMESPACES, 
                new String[] { "namespace_type", "hideBanner" }, new String[] { "variable_namespaces", "true" });
        String userUrl  = ActionUrl.getURL(pageContext, Constants.CMD_VIEW_NAMESPACES, 
                new String[] { "namespace_type", "hideBanner" }, new String[] { "userdefined_namespaces", "true" });
        String htmlNamespacesBody = this.loadHtmlProperties("xquery.properties", HTML_NAMESPACE_BODY);
        
        String defNSContainer = this.loadHtmlProperties("xquery.properties", HTML_NAVIGATION_NAMESPACES_DEFAULT_CONTAINER);
        defNSContainer = HtmlProperties.insertValue(defNSContainer, 
        								ATTR_DEFAULT_NAMESPACES, 
        								XQueryText.DEFAULT_NAMESPACES.get(getRequest()));
        defNSContainer = HtmlProperties.insertValue(defNSContainer,
												ATTR_DEFAULT_NAMESPACE_IFRAME_SRC_URL,
												defUrl);
        
        String varNSContainer = this.loadHtmlProperties("xquery.properties", HTML_NAVIGATION_NAMESPACES_VARIABLE_CONTAINER);
        varNSContainer = HtmlProperties.insertValue(varNSContainer,
												ATTR_VARIABLE_NAMESPACES, 
												XQueryText.VARIABLE_NAMESPACES.get(getRequest()));
        varNSContainer = HtmlProperties.insertValue(varNSContainer,
												ATTR_VARIABLE_NAMESPACE_IFRAME_SRC_URL,
												varUrl);
        
        String userNSContainer = this.loadHtmlProperties("xquery.properties", HTML_NAVIGATION_NAMESPACES_USERDEFINED_CONTAINER);
        // Only the user-defined container holds the add/edit form. getAddEditNamespaceContents
        // returns an empty string when NavInfo reports the namespace form closed, and the
        // placeholder then receives that empty string.
        String addEditNamespacePanelContents = getAddEditNamespaceContents();
        userNSContainer = HtmlProperties.insertValue(userNSContainer,
        		ATTR_ADD_EDIT_NAMESPACE_PANEL,
        		addEditNamespacePanelContents);
        userNSContainer = HtmlProperties.insertValue(userNSContainer,
												ATTR_USERDEFINED_NAMESPACES, 
												XQueryText.USERDEFINED_NAMESPACES.get(getRequest()));
        userNSContainer = HtmlProperties.insertValue(userNSContainer,
												ATTR_ADD_NAMESPACE,
												XQueryText.ADD_NAMESPACE.get(getRequest()));
        userNSContainer = HtmlProperties.insertValue(userNSContainer,
												ATTR_USERDEFINED_NAMESPACE_IFRAME_SRC_URL,
												userUrl);
        
        // The body is filled last, after all three containers are fully built, and is then
        // appended after the header.
        htmlNamespacesBody = HtmlProperties.insertValue(htmlNamespacesBody,
												ATTR_DEFAULT_NAMESPACES_CONTAINER,
												defNSContainer);
        htmlNamespacesBody = HtmlProperties.insertValue(htmlNamespacesBody,
												ATTR_VARIABLE_NAMESPACES_CONTAINER,
												varNSContainer);
        htmlNamespacesBody = HtmlProperties.insertValue(htmlNamespacesBody,
												ATTR_USERDEFINED_NAMESPACES_CONTAINER,
												userNSContainer);
        html.append(htmlNamespacesBody);
    }
    
    // Render the HTML for the XQuery Functions module
    private void renderXqueryFunctionsPanel( StringBuffer html ) {
    	// The header and the body come from separate templates, and both receive the localized
    	// "XQuery Functions" title. The body's iframe points at CMD_VIEW_XFN with hideBanner set
    	// to "true", built through the single-parameter form of ActionUrl.getURL.
    	String panelHtml = "";
    	panelHtml =  this.loadHtmlProperties("xquery.properties", HTML_XQUERY_FUNCTIONS_HEADER);
        panelHtml = HtmlProperties.insertValue(panelHtml, ATTR_XQUERY_FUNCTIONS, XQueryText.XQUERY_FUNCTIONS.get(getRequest()));
        html.append( panelHtml );
        
        String xfnUrl  = ActionUrl.getURL(pageContext, Constants.CMD_VIEW_XFN, 
                "hideBanner", "true" );
    	panelHtml =  this.loadHtmlProperties("xquery.properties", HTML_XQUERY_FUNCTIONS_BODY);
        panelHtml = HtmlProperties.insertValue(panelHtml, ATTR_IFRAME_SRC_URL, xfnUrl );
        panelHtml = HtmlProperties.insertValue(panelHtml, ATTR_XQUERY_FUNCTIONS, XQueryText.XQUERY_FUNCTIONS.get(getRequest()));
        html.append( panelHtml );
    }

    // Render the Message Context Variables module
    private void renderMCVPanel( StringBuffer html ) {
    	// Produces one of three bodies after the header. If NavInfo says the add-variable form is
    	// visible, the form for the last selected tab (typed XML, service or simple) is filled and
    	// wrapped in the new-variable template. Otherwise a pending delete status in the session
    	// produces the selector with a success or failure message. Failing both, the output is the
    	// selector plus a delete pane and, when a variable is selected, an iframe that shows it.
    	String panelHtml = "";
        panelHtml =  this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_HEADER);
        panelHtml = HtmlProperties.insertValue(panelHtml, ATTR_MESSAGE_CONTEXT_VARIABLES, XQueryText.MESSAGE_CONTEXT_VARIABLES.get(getRequest()));
        html.append(panelHtml);
        
        // Tab URLs
        String typedxmlTabUrl = "javascript:changeMcvTab( 'typed_xml_type')";
        // Every tab template receives all three links, so any tab can switch to another. The tab
        // ids match the strings that getLastMcvTab is compared against.
        String serviceTabUrl = "javascript:changeMcvTab( 'service_type')";
        String simpleTabUrl = "javascript:changeMcvTab( 'simple_type')";
        
        // When the "Add a new Message Context Variable" window is present...
        String htmlWindowContents = null;
        String styleClass = "";
        String validationError = "";
        String errorMsg = null;
        // McvForm holds a separate sub-form for each tab (getTypedXmlForm, getServiceForm,
        // getSimpleForm). Only the sub-form for the shown tab is read, so values entered on
        // another tab are not redisplayed here.
        McvForm mcvForm = _navInfo.getMcvForm();
        if ( _navInfo.isMcvFormVisible() ) {
        	if ( _navInfo.getLastMcvTab().equals("typed_xml_type")) {
        		// When the Typed XML tab is shown...
        		htmlWindowContents = this.loadHtmlProperties("xquery.properties", HTML_ADD_MSG_CTX_VARIABLE_TYPEDXML);
        		// The element and type option lists and the shared labels go in before the
        		// per-field placeholders are filled.
        		htmlWindowContents = insertMCVSelectOptions(mcvForm, htmlWindowContents);
        		htmlWindowContents = insertMCVMiscStrings( htmlWindowContents );
        		// This pattern repeats for each field. Reset the style and error, look up the
        		// field's message in _result under the same name later passed to rewriteName, and
        		// on a message insert ERROR_STYLE_CLASS plus an encoded error row. Then insert the
        		// rewritten parameter name and the encoded current value. For example, if _result
        		// maps "varlabel" to "Required", the label row gets class="formrow_error0" and an
        		// error row reading Required.
        		validationError = "";
        		styleClass = "";
        		if ( _result != null ) {
        			if ( (errorMsg = _result.getMsg("varlabel") ) != null) {
        				styleClass = ERROR_STYLE_CLASS;
        				validationError = getMcvValidationErrorRow(errorMsg);
        			}
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_LABEL_ERROR_STYLE_CLASS,
        				styleClass );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_LABEL_VALIDATION_ERROR,
        				validationError);
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_VARIABLE_LABEL,
                        Utils.rewriteName( pageContext, "varlabel" ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_LABEL_VALUE,
                        Utils.encodeHTML( mcvForm.getTypedXmlForm().getVarLabel() ) );
        		
        		validationError = null;
        		styleClass = "";
        		if ( _result != null  ) {
        			if ((errorMsg = _result.getMsg("varpath")) != null) {
        				styleClass = ERROR_STYLE_CLASS;
        				validationError = getMcvValidationErrorRow(errorMsg);
        			}
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_VARPATH_ERROR_STYLE_CLASS,
        				styleClass );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_VARPATH_VALIDATION_ERROR,
        				validationError);
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_VARIABLE_PATH,
                        Utils.rewriteName( pageContext, "varpath" ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_VARIABLE_PATH_VALUE,
                        Utils.encodeHTML( mcvForm.getTypedXmlForm().getVarPath() ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_RADIO_VARTYPE,
                        Utils.rewriteName( pageContext, "vartype" ) );
        		// Each of the three radios is checked only when the stored var type equals its own
        		// value, so at most one of element, type and MFL is marked. The VARTYPE_*
        		// placeholders receive the same literals, which keeps the submitted value and the
        		// comparison in step.
        		String radioChecked = "";
        		if (mcvForm.getTypedXmlForm().getVarType().equals("vartype_element")) {
        			radioChecked = "CHECKED";
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_ELEMENT_CHECKED,
                        radioChecked );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_VARTYPE_ELEMENT,
                        "vartype_element" );
        		radioChecked = "";
        		if (mcvForm.getTypedXmlForm().getVarType().equals("vartype_type")) {
        			radioChecked = "CHECKED";
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_TYPE_CHECKED,
                        radioChecked );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_VARTYPE_TYPE,
                        "vartype_type" );
        		radioChecked = "";
        		if (mcvForm.getTypedXmlForm().getVarType().equals("vartype_mfl")) {
        			radioChecked = "CHECKED";
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_MFL_CHECKED,
                        radioChecked );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_VARTYPE_MFL,
                        "vartype_mfl" );
        		validationError = "";
        		styleClass = "";
        		if ( _result != null ) {
        			if ((errorMsg = _result.getMsg("element_definition")) != null) {
        				styleClass = ERROR_STYLE_CLASS;
        				validationError = getMcvValidationErrorRow(errorMsg);
        			}
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_ELEMENT_ERROR_STYLE_CLASS,
        				styleClass );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_ELEMENT_VALIDATION_ERROR,
        				validationError);
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_ELEMENT_DEFINITION,
                        Utils.rewriteName( pageContext, "element_definition" ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_ELEMENT_DEFINITION_VALUE,
                        Utils.encodeHTML( mcvForm.getTypedXmlForm().getElementName() ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_SET_AS_CHILD_ELEMENT,
                        Utils.rewriteName( pageContext, "set_as_child_element" ) );
        		// The child-element checkbox is marked when the typed XML form's isChildElement is
        		// true and left unmarked otherwise.
        		String childElementChecked = "";
        		if ( mcvForm.getTypedXmlForm().isChildElement() ) {
        			childElementChecked = "CHECKED";
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_SET_AS_CHILD_ELEMENT_CHECKED,
                        childElementChecked );
        		validationError = "";
        		styleClass = "";
        		if ( _result != null ) {
        			if ((errorMsg = _result.getMsg("type_definition")) != null) {
        				styleClass = ERROR_STYLE_CLASS;
        				validationError = getMcvValidationErrorRow(errorMsg);
        			}
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_TYPE_ERROR_STYLE_CLASS,
        				styleClass );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_TYPE_VALIDATION_ERROR,
        				validationError);
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_TYPE_DEFINITION,
                        Utils.rewriteName( pageContext, "type_definition" ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_TYPE_DEFINITION_VALUE,
                        Utils.encodeHTML( mcvForm.getTypedXmlForm().getTypeName() ) );
        		validationError = "";
        		styleClass = "";
        		if ( _result != null ) {
        			if ((errorMsg = _result.getMsg("mfl_definition")) != null) {
        				styleClass = ERROR_STYLE_CLASS;
        				validationError = getMcvValidationErrorRow(errorMsg);
        			}
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_MFL_ERROR_STYLE_CLASS,
        				styleClass );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_MFL_VALIDATION_ERROR,
        				validationError);
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_MFL_DEFINITION,
                        Utils.rewriteName( pageContext, "mfl_definition" ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_MFL_DEFINITION_VALUE,
                        Utils.encodeHTML( mcvForm.getTypedXmlForm().getMflName() ) );
        		// The MFL name is inserted twice: once as the field value and once as
        		// SELECTED_MFL. Both copies are encoded in the same way.
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_SELECTED_MFL,
                        Utils.encodeHTML( mcvForm.getTypedXmlForm().getMflName() ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_SET_AS_CHILD_MFL,
                        Utils.rewriteName( pageContext, "set_as_child_mfl" ) );
        		// The child-MFL checkbox follows isChildMfl in the same way as the child-element
        		// checkbox above.
        		String childMFLChecked = "";
        		if ( mcvForm.getTypedXmlForm().isChildMfl() ) {
        			childMFLChecked = "CHECKED";
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_SET_AS_CHILD_MFL_CHECKED,
                        childMFLChecked );
        		// The two selector names are rewritten like the other fields. Their option lists
        		// were already inserted by insertMCVSelectOptions.
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_ELEMENT_SELECT,
                        Utils.rewriteName( pageContext, "element_select" ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_TYPE_SELECT,
                        Utils.rewriteName( pageContext, "type_select" ) );
        	} else if ( _navInfo.getLastMcvTab().equals("service_type")) {
        		// When the Service tab is shown...
        		htmlWindowContents = this.loadHtmlProperties("xquery.properties", HTML_ADD_MSG_CTX_VARIABLE_SERVICE);
        		// The Service tab has no var-type radios. Label, path and service definition each
        		// go through the error pattern, then their rewritten names and values are
        		// inserted, followed by the operation list and the selected resource.
        		htmlWindowContents = insertMCVMiscStrings( htmlWindowContents );
        		validationError = "";
        		styleClass = "";
        		if ( _result != null ) {
        			if ((errorMsg = _result.getMsg("varlabel")) != null) {
        				styleClass = ERROR_STYLE_CLASS;
        				validationError = getMcvValidationErrorRow(errorMsg);
        			}
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_LABEL_ERROR_STYLE_CLASS,
        				styleClass );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_LABEL_VALIDATION_ERROR,
        				validationError);
        		validationError = "";
        		styleClass = "";
        		if ( _result != null ) {
        			if ((errorMsg = _result.getMsg("varpath")) != null) {
        				styleClass = ERROR_STYLE_CLASS;
        				validationError = getMcvValidationErrorRow(errorMsg);
        			}
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_VARPATH_ERROR_STYLE_CLASS,
        				styleClass );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_VARPATH_VALIDATION_ERROR,
        				validationError);
        		validationError = "";
        		styleClass = "";
        		if ( _result != null ) {
        			if ((errorMsg = _result.getMsg("service_definition")) != null) {
        				styleClass = ERROR_STYLE_CLASS;
        				validationError = getMcvValidationErrorRow(errorMsg);
        			}
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_SERVICE_ERROR_STYLE_CLASS,
        				styleClass );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_SERVICE_VALIDATION_ERROR,
        				validationError);
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_VARIABLE_LABEL,
                        Utils.rewriteName( pageContext, "varlabel" ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_LABEL_VALUE,
                        Utils.encodeHTML( mcvForm.getServiceForm().getVarLabel() ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_VARIABLE_PATH,
                        Utils.rewriteName( pageContext, "varpath" ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_VARIABLE_PATH_VALUE,
                        Utils.encodeHTML( mcvForm.getServiceForm().getVarPath() ) );
        		// The operation selector is built from the service form's operation list and its
        		// stored operation name; see insertMCVServiceOperationOptions.
        		htmlWindowContents = insertMCVServiceOperationOptions(mcvForm, htmlWindowContents);
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_SERVICE_DEFINITION,
                        Utils.rewriteName( pageContext, "service_definition" ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_SERVICE_DEFINITION_VALUE,
                        Utils.encodeHTML( mcvForm.getServiceForm().getServiceName() )  );
        		
        		// The displayed resource is the part after the first "::" when one is present. For
        		// example, "a::b" shows "b", "a::b::c" shows "b", and "a" with no separator is
        		// shown unchanged. When Utils.nullify returns null for the stored name, no split
        		// is attempted.
        		String svcName = mcvForm.getServiceForm().getServiceName();
    			if(Utils.nullify(svcName) != null) {
            		String[] names = svcName.split("::");
            		if(names.length > 1)
            			svcName = names[1];
            	}
        		
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_SELECTED_RESOURCE,
                        Utils.encodeHTML( svcName )  );
        		
        		// Localized label for the operation selector, followed by the rewritten name of
        		// the operation field.
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_OPERATION,
                        XQueryText.OPERATION.get(getRequest())  );
        		
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_OPERATION_NAME,
                        Utils.rewriteName( pageContext, "operation_name" )  );
        		
        	} else if ( _navInfo.getLastMcvTab().equals("simple_type")){
        		// When the Simple tab is shown...
        		htmlWindowContents = this.loadHtmlProperties("xquery.properties", HTML_ADD_MSG_CTX_VARIABLE_SIMPLE);
        		// The Simple tab handles label and path the same way as the typed XML tab. It adds
        		// two radios, string and any XML, whose localized labels are also used as their
        		// tooltips.
        		htmlWindowContents = insertMCVMiscStrings( htmlWindowContents );
        		validationError = "";
        		styleClass = "";
        		if ( _result != null ) {
        			if ((errorMsg = _result.getMsg("varlabel")) != null) {
        				styleClass = ERROR_STYLE_CLASS;
        				validationError = getMcvValidationErrorRow(errorMsg);
        			}
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_LABEL_ERROR_STYLE_CLASS,
        				styleClass );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_LABEL_VALIDATION_ERROR,
        				validationError);
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_VARIABLE_LABEL,
                        Utils.rewriteName( pageContext, "varlabel" ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_LABEL_VALUE,
                        Utils.encodeHTML( mcvForm.getSimpleForm().getVarLabel() ) );
        		
        		validationError = null;
        		styleClass = "";
        		if ( _result != null  ) {
        			if ((errorMsg = _result.getMsg("varpath")) != null) {
        				styleClass = ERROR_STYLE_CLASS;
        				validationError = getMcvValidationErrorRow(errorMsg);
        			}
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_VARPATH_ERROR_STYLE_CLASS,
        				styleClass );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
        				ATTR_VARPATH_VALIDATION_ERROR,
        				validationError);
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_PARAM_VARIABLE_PATH,
                        Utils.rewriteName( pageContext, "varpath" ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_VARIABLE_PATH_VALUE,
                        Utils.encodeHTML( mcvForm.getSimpleForm().getVarPath() ) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_RADIO_VARTYPE,
                        Utils.rewriteName( pageContext, "vartype" ) );
        		// Same rule as the typed XML radios: a radio is checked only when the simple
        		// form's var type equals "vartype_string" or "vartype_any_xml" respectively.
        		String radioChecked = "";
        		if (mcvForm.getSimpleForm().getVarType().equals("vartype_string")) {
        			radioChecked = "CHECKED";
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_STRING_CHECKED,
                        radioChecked );
        		radioChecked = "";
        		if (mcvForm.getSimpleForm().getVarType().equals("vartype_any_xml")) {
        			radioChecked = "CHECKED";
        		}
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_ANY_XML_CHECKED,
                        radioChecked );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_STRING_TYPE,
                        XQueryText.STRING.get(getRequest()) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_STRING_TYPE_TOOLTIP,
                        XQueryText.STRING.get(getRequest()) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_ANY_XML_TYPE,
                        XQueryText.ANY_XML.get(getRequest()) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_ANY_XML_TYPE_TOOLTIP,
                        XQueryText.ANY_XML.get(getRequest()) );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_VARTYPE_STRING,
                        "vartype_string" );
        		htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                        ATTR_VARTYPE_ANY_XML,
                        "vartype_any_xml" );
        	}
        	// The tab links are inserted after the tab-specific fields and apply to whichever tab
        	// template was loaded above.
        	htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                    ATTR_TYPEDXML_TAB_URL,
                    typedxmlTabUrl );
        	htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                    ATTR_SERVICE_TAB_URL,
                    serviceTabUrl );
        	htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                    ATTR_SIMPLE_TAB_URL,
                    simpleTabUrl );
            
            // Only the filled form is wrapped in the new-variable template. The variable selector
            // and the delete pane are not rendered in this branch.
            panelHtml = this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_NEW_VARIABLE);
            panelHtml = HtmlProperties.insertValue( panelHtml, ATTR_MESSAGE_CONTEXT_VARIABLES_NEW_VARIABLE_PANE, htmlWindowContents);
        } else {
        	// The flag is removed right after it is read, so a delete outcome is reported on
        	// exactly one render, and later renders fall through to the normal selector.
        	// Boolean.parseBoolean treats "true" in any letter case as success, and every other
        	// non-null value, such as "false", as failure.
        	String structureDeleted = (String) getRequest().getSession().getAttribute("structure_deleted");
        	getRequest().getSession().removeAttribute("structure_deleted");
        	if(structureDeleted != null) {
        		// In the status variant the message takes the place of the delete pane and the
        		// variable view. The selector is still built so that another structure can be
        		// picked.
        		String optionsContents = buildMCVOptions();
        		panelHtml = this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_STATUS_MESSAGE_BODY);
        		panelHtml = HtmlProperties.insertValue( panelHtml,
                        ATTR_MESSAGE_CONTEXT_VARIABLES_OPTIONS_CONTAINER,
                        optionsContents.toString());
        		
        		String msgHtml;
        		if(Boolean.parseBoolean(structureDeleted)) {
        			msgHtml = this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_SUCCESS);
        			msgHtml = HtmlProperties.insertValue( msgHtml,
	                        ATTR_STRUCTURE_DELETE_SUCCESSFUL,
	                        XQueryText.STRUCTURE_DELETE_SUCCESSFUL.get(getRequest()));
        		} else {
        			msgHtml = this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_FAILURE);
        			msgHtml = HtmlProperties.insertValue( msgHtml,
	                        ATTR_STRUCTURE_DELETE_FAILURE,
	                        XQueryText.STRUCTURE_DELETE_FAILED.get(getRequest()));
        		}
        		
        		panelHtml = HtmlProperties.insertValue( panelHtml,
                        ATTR_DELETE_STATUS_MESSAGE_CONTAINER,
                        msgHtml );
        	} else {
        		// This is the normal view: the selector, a delete pane, and the body contents.
        		String optionsContents = buildMCVOptions();
	            String deletePaneContents = "";
	            // With a variable selected, the delete pane and a view iframe are built, and the
	            // iframe runs CMD_VIEW_VAR for that variable name, HTML-encoded, with hideBanner
	            // set to "true". With no variable selected, the empty delete-pane template is used
	            // and htmlWindowContents stays null.
	            if(Utils.nullify(_navInfo.getMsgCtxVariable()) != null) {
	            	deletePaneContents = buildMCVDeletePane();
	            	// construct the iframe
	            	String frameSrc  = ActionUrl.getURL(pageContext,
                            Constants.CMD_VIEW_VAR,
                            new String[]{"varname", "hideBanner"},
                            new String[]{Utils.encodeHTML(_navInfo.getMsgCtxVariable()),  "true"});
	            	htmlWindowContents = this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_PANE);
	            	htmlWindowContents = HtmlProperties.insertValue(htmlWindowContents, ATTR_IFRAME_SRC_URL, frameSrc );
	            	htmlWindowContents = HtmlProperties.insertValue(htmlWindowContents, ATTR_MESSAGE_CONTEXT_VARIABLES, XQueryText.MESSAGE_CONTEXT_VARIABLES.get(getRequest()));
	            } else {
	            	deletePaneContents = this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_PANE_EMPTY_CONTENTS);
	            }
	            
	            // The body template combines the options, the delete pane and the optional
	            // variable view into one string.
	            panelHtml =  this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_BODY);
	            panelHtml = HtmlProperties.insertValue( panelHtml,
	                    ATTR_MESSAGE_CONTEXT_VARIABLES_OPTIONS_CONTAINER,
	                    optionsContents.toString() );
	            panelHtml = HtmlProperties.insertValue( panelHtml,
	                    ATTR_MESSAGE_CONTEXT_VARIABLES_DELETE_PANE_CONTAINER,
	                    deletePaneContents.toString() );
	            panelHtml = HtmlProperties.insertValue( panelHtml,
	            		ATTR_MESSAGE_CONTEXT_VARIABLES_BODY_CONTENTS,
	            		htmlWindowContents );
        	}
        }
        html.append(panelHtml);
    }
    
    /**
     * Utility to insert a list of service operations into the "service" pane
     * @param mcvForm
     * @param htmlWindowContents
     * @return the resulting html with operation options inserted.
     */
    private String insertMCVServiceOperationOptions(
			McvForm mcvForm, 
			String htmlWindowContents) {
		// The first option has value "" and the localized "All" label, and it is selected when no
		// operation name is stored. Then one option is added per operation, encoded, and selected
		// on an exact match with the stored name. For example, operations {get, put} with stored
		// name "put" give All, get, put, with SELECTED only on put. A null operation list gives
		// the All option alone.
		StringBuffer optionOperations = new StringBuffer();
        String optionElement = null;
        ArrayList<String> opNames = new ArrayList<String>();
        opNames.add( "");
        optionElement = this.loadHtmlProperties(
                "xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_SELECT_OPTION);
        optionElement = HtmlProperties.insertValue( optionElement,
                ATTR_OPTION_VALUE,
                "");
        optionElement = HtmlProperties.insertValue( optionElement,
                ATTR_OPTION_TEXT,
                XQueryText.ALL.get(getRequest()));
        String optionSelected = "";
        // When Utils.nullify returns null for the stored operation name, the All option is marked
        // as selected.
        if ( Utils.nullify( mcvForm.getServiceForm().getOperationName() ) == null ) {
            optionSelected = "SELECTED";
        }
        optionElement = HtmlProperties.insertValue( optionElement,
                ATTR_OPTION_SELECTED,
                optionSelected );
        optionOperations.append( optionElement );
        
        if(mcvForm.getServiceForm().getOperations() != null)
        {
	        for (String operation : mcvForm.getServiceForm().getOperations()) {
	            optionElement = this.loadHtmlProperties(
	                    "xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_SELECT_OPTION);
	            optionElement = HtmlProperties.insertValue( optionElement,
	                    ATTR_OPTION_VALUE,
	                    Utils.encodeHTML( operation ));
	            optionElement = HtmlProperties.insertValue( optionElement,
	                    ATTR_OPTION_TEXT,
	                    Utils.encodeHTML( operation ) );
	            optionSelected = "";
	            if ( mcvForm.getServiceForm().getOperationName().equals( operation ) ) {
	                optionSelected = "SELECTED";
	            }
	            optionElement = HtmlProperties.insertValue( optionElement,
	                    ATTR_OPTION_SELECTED,
	                    optionSelected );
	            optionOperations.append( optionElement );
	        }
        }
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_SERVICE_OPERATION_OPTIONS,
                optionOperations.toString() );
		return htmlWindowContents;
	}

    /**
     * Inserts the element and type option elements into the Message Context
     * Variable entry html for the Typed XML tab.
     *
     * @param mcvForm
     * @param htmlWindowContents
     * @return the resulting html with option elements inserted.
     */
    private String insertMCVSelectOptions( McvForm mcvForm,
            String htmlWindowContents) {
        // Builds two fixed two-option lists, schema and wsdl: one for the element selector and one
        // for the type selector. Each option is SELECTED when the typed XML form's stored choice
        // equals its value. A stored value other than "schema" or "wsdl" leaves neither option
        // marked.
        StringBuffer optionElements = new StringBuffer();
        String optionElement = null;
        optionElement = this.loadHtmlProperties(
                "xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_SELECT_OPTION);
        optionElement = HtmlProperties.insertValue( optionElement,
                ATTR_OPTION_VALUE,
                "schema" );
        optionElement = HtmlProperties.insertValue( optionElement,
                ATTR_OPTION_TEXT,
                XQueryText.SCHEMA_ELEMENT.get(getRequest()));
        String optionSelected = "";
        if ( mcvForm.getTypedXmlForm().getElementSelected().equals( "schema" ) ) {
            optionSelected = "SELECTED";
        }
        optionElement = HtmlProperties.insertValue( optionElement,
                ATTR_OPTION_SELECTED,
                optionSelected );
        optionElements.append( optionElement );
        optionElement = this.loadHtmlProperties(
                "xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_SELECT_OPTION);
        optionElement = HtmlProperties.insertValue( optionElement,
                ATTR_OPTION_VALUE,
                "wsdl" );
        optionElement = HtmlProperties.insertValue( optionElement,
                ATTR_OPTION_TEXT,
                XQueryText.WSDL_ELEMENT.get(getRequest()) );
        optionSelected = "";
        if ( mcvForm.getTypedXmlForm().getElementSelected().equals( "wsdl" ) ) {
            optionSelected = "SELECTED";
        }
        optionElement = HtmlProperties.insertValue( optionElement,
                ATTR_OPTION_SELECTED,
                optionSelected );
        optionElements.append( optionElement );

        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                                ATTR_MESSAGE_CONTEXT_VARIABLES_OPTIONS_ELEMENTS,
                                optionElements.toString() );
        
        // The type list is built the same way as the element list, but it compares against
        // getTypeSelected and uses the localized schema-type and WSDL-type labels.
        StringBuffer optionTypes = new StringBuffer();
        String optionType = null;
        optionType = this.loadHtmlProperties(
                "xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_SELECT_OPTION);
        optionType = HtmlProperties.insertValue( optionType,
                ATTR_OPTION_VALUE,
                "schema" );
        optionType = HtmlProperties.insertValue( optionType,
                ATTR_OPTION_TEXT,
                XQueryText.SCHEMA_TYPE.get(getRequest()));
        optionSelected = "";
        if ( mcvForm.getTypedXmlForm().getTypeSelected().equals( "schema" ) ) {
            optionSelected = "SELECTED";
        }
        optionType = HtmlProperties.insertValue( optionType,
                ATTR_OPTION_SELECTED,
                optionSelected );
        optionTypes.append( optionType );
        optionType = this.loadHtmlProperties(
                "xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_SELECT_OPTION);
        optionType = HtmlProperties.insertValue( optionType,
                ATTR_OPTION_VALUE,
                "wsdl" );
        optionType = HtmlProperties.insertValue( optionType,
                ATTR_OPTION_TEXT,
                XQueryText.WSDL_TYPE.get(getRequest()) );
        optionSelected = "";
        if ( mcvForm.getTypedXmlForm().getTypeSelected().equals( "wsdl" ) ) {
            optionSelected = "SELECTED";
        }
        optionType = HtmlProperties.insertValue( optionType,
                ATTR_OPTION_SELECTED,
                optionSelected );
        optionTypes.append( optionType );

        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                                ATTR_MESSAGE_CONTEXT_VARIABLES_OPTIONS_TYPES,
                                optionTypes.toString() );
        return htmlWindowContents;
    }

    /**
     * Inserts miscellaneous strings required by all MCV entry types.
     *
     * @param htmlWindowContents
     * @return the resulting html with the strings inserted.
     */
    private String insertMCVMiscStrings( String htmlWindowContents ) {
        // Fills the labels and tooltips that all three tab templates share. Each of the three
        // branches of renderMCVPanel calls it before its field-specific insertions. BROWSE comes
        // from the common Text bundle, and every other string comes from XQueryText.
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_TYPED_XML,
                XQueryText.TYPED_XML.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_SERVICE,
                XQueryText.SERVICE.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_SIMPLE,
                XQueryText.SIMPLE.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_MCV_ADD,
                XQueryText.MCV_ADD.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_MCV_CANCEL,
                XQueryText.MCV_CANCEL.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_LABEL_TOOLTIP,
                XQueryText.LABEL_TOOLTIP.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_VARIABLE_NAME_TOOLTIP,
                XQueryText.VARIABLE_NAME_TOOLTIP.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_VARIABLE_PATH_TOOLTIP,
                XQueryText.VARIABLE_PATH_TOOLTIP.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_VARIABLE_TYPE_TOOLTIP,
                XQueryText.VARIABLE_TYPE_TOOLTIP.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_BROWSE,
                Text.BROWSE.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_BROWSE_MFL_TOOLTIP,
                XQueryText.BROWSE_MFL_TOOLTIP.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_BROWSE_ELEMENTS_TOOLTIP,
                XQueryText.BROWSE_ELEMENTS_TOOLTIP.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_BROWSE_TYPES_TOOLTIP,
                XQueryText.BROWSE_TYPES_TOOLTIP.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_BROWSE_SERVICES_TOOLTIP,
                XQueryText.BROWSE_SERVICES_TOOLTIP.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_MFL_TOOLTIP,
                XQueryText.MFL_TOOLTIP.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_SET_AS_CHILD_TOOLTIP,
                XQueryText.SET_AS_CHILD_TOOLTIP.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_SERVICE_NAME_TOOLTIP,
                XQueryText.SERVICE_NAME_TOOLTIP.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_MFL,
                XQueryText.MFL.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_SET_AS_CHILD,
                XQueryText.SET_AS_CHILD.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_SERVICE_NAME,
                XQueryText.SERVICE_NAME.get(getRequest()) );
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_LABEL,
                XQueryText.LABEL.get(getRequest()));
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_VARIABLE_NAME,
                XQueryText.VARIABLE_NAME.get(getRequest()));
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_VARIABLE_PATH,
                XQueryText.VARIABLE_PATH.get(getRequest()));
        htmlWindowContents = HtmlProperties.insertValue( htmlWindowContents,
                ATTR_VARIABLE_TYPE,
                XQueryText.VARIABLE_TYPE.get(getRequest()));

        return htmlWindowContents;
    }

    /**
     * Provides the error row html for toplevel MCV entry errors.
     *
     * @param validationError the error message.
     * @return the error row html.
     */
    private String getMcvValidationErrorRow( String validationError ) {
    	// The message is HTML-encoded before insertion, so any markup inside a validation message
    	// is shown as literal text in the error row.
    	String errorRow = this.loadHtmlProperties("xquery.properties", HTML_ADD_MSG_CTX_VARIABLE_VALIDATION_ERROR_ROW);
        errorRow = HtmlProperties.insertValue( errorRow,
        		ATTR_VALIDATION_ERROR,
                Utils.encodeHTML( validationError ) );
		return errorRow;
	}

	private String[] sortVariableNames( Collection<String> names ) {
        // Sorts case-insensitively, so {"beta", "Alpha", "gamma"} becomes Alpha, beta, gamma.
        // Arrays.sort on objects is stable, so names that differ only in case keep the order
        // produced by toArray. The input collection itself is not reordered.
        String[] sortedNames = names.toArray(new String[0]);
        Arrays.sort(sortedNames, String.CASE_INSENSITIVE_ORDER);
        return sortedNames;
    }

    // Build the options list for the Msg Ctx Variables drop down
    // box.
    public String buildMCVOptions() {

    	// Output begins with the "select structure" placeholder option, followed by up to four
    	// optgroups in a fixed order: built-in, typed XML, service, simple. An empty group is
    	// skipped entirely. makeGroupList keeps input order, so each group stays sorted. For
    	// example, with alpha built-in and Zeta typed XML, the result is the placeholder, Built-in
    	// (alpha), then Typed XML (Zeta).
    	String addVariableUrl  = "javascript:showNewVariableForm()";

        // Get a sorted list of all the variables accessible from this scope.
        StringBuffer optionsString = new StringBuffer();
        // This step requires the context set through setContext. The names are sorted before
        // grouping, and that sort is what orders the entries inside each optgroup.
        String[] variableNames = sortVariableNames(_context.getVariableNames());
        List<ArrayList<String>> groupedList = this.makeGroupList(variableNames);
        // Indices 0 to 3 follow the order in which makeGroupList adds its four lists to the
        // grouped list.
        ArrayList<String> builtinVars = groupedList.get(0);
        ArrayList<String> typedXmlVars = groupedList.get(1);
        ArrayList<String> serviceVars = groupedList.get(2);
        ArrayList<String> simpleVars = groupedList.get(3);
        
        this.appendSelectStructureOption(optionsString);
        if (builtinVars.size() > 0) {
	        StringBuffer optGroupHtml = new StringBuffer();
	        optGroupHtml.append("<optgroup label=\"");
	        optGroupHtml.append(XQueryText.BUILT_IN_STRUCTURES.get(getRequest()));
	        optGroupHtml.append("\">");
	        optionsString.append(optGroupHtml.toString());
	        this.appendOptionsStringFor(builtinVars, optionsString);
	        optionsString.append("</optgroup>");
        }
        
        if (typedXmlVars.size() > 0) {
	        StringBuffer optGroupHtml = new StringBuffer();
	        optGroupHtml.append("<optgroup label=\"");
	        optGroupHtml.append(XQueryText.TYPED_XML.get(getRequest()));
	        optGroupHtml.append("\">");
	        optionsString.append(optGroupHtml.toString());
	        this.appendOptionsStringFor(typedXmlVars, optionsString);
	        optionsString.append("</optgroup>");
        }
        
        if (serviceVars.size() > 0) {
	        StringBuffer optGroupHtml = new StringBuffer();
	        optGroupHtml.append("<optgroup label=\"");
	        optGroupHtml.append(XQueryText.SERVICE.get(getRequest()));
	        optGroupHtml.append("\">");
	        optionsString.append(optGroupHtml.toString());
	        this.appendOptionsStringFor(serviceVars, optionsString);
	        optionsString.append("</optgroup>");
        }
        
        if (simpleVars.size() > 0) {
	        StringBuffer optGroupHtml = new StringBuffer();
	        optGroupHtml.append("<optgroup label=\"");
	        optGroupHtml.append(XQueryText.SIMPLE.get(getRequest()));
	        optGroupHtml.append("\">");
	        optionsString.append(optGroupHtml.toString());
	        this.appendOptionsStringFor(simpleVars, optionsString);
	        optionsString.append("</optgroup>");
        }

        // The assembled options go into the options template together with the add-variable link,
        // which calls showNewVariableForm on the client, and the localized add-structure label and
        // tooltip.
        String html = this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_OPTIONS_CONTENTS);
        html = HtmlProperties.insertValue( html,
        		ATTR_ADD_VARIABLE_URL,
        		addVariableUrl );
        html = HtmlProperties.insertValue( html,
        		ATTR_MESSAGE_CONTEXT_VARIABLES_OPTIONS,
        		optionsString.toString() );
        html = HtmlProperties.insertValue( html,
        		ATTR_ADD_NEW_STRUCTURE,
        		XQueryText.ADD_NEW_STRUCTURE.get(getRequest()) );
        html = HtmlProperties.insertValue( html,
        		ATTR_ADD_NEW_STRUCTURE_TOOLTIP,
        		XQueryText.ADD_NEW_STRUCTURE_TOOLTIP.get(getRequest()) );
        return html;
    }

    public String buildMCVDeletePane() {
        // The delete link embeds the encoded name, so "myVar" becomes
        // javascript:onClickDeleteStructure( 'myVar');. XqueryUtils.canDeleteStructure chooses
        // between the enabled template, which carries this link, and the disabled template, which
        // carries no link. Both templates show the name and the tooltip. renderMCVPanel calls this
        // only when a variable is selected.
        String structureName = _navInfo.getMsgCtxVariable();
        StringBuffer deleteStructureUrl = new StringBuffer();
        deleteStructureUrl.append("javascript:onClickDeleteStructure( '");
        deleteStructureUrl.append(Utils.encodeHTML(structureName));
        deleteStructureUrl.append("');");
        String html = null;
        if(XqueryUtils.canDeleteStructure(structureName)) {
        	html = this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_PANE_CONTENTS);
        	html = HtmlProperties.insertValue(html, ATTR_SELECTED_STRUCTURE_NAME, Utils.encodeHTML(structureName));
        	html = HtmlProperties.insertValue(html, ATTR_DELETE_STRUCTURE_URL, deleteStructureUrl.toString());
        	html = HtmlProperties.insertValue(html, ATTR_DELETE_STRUCTURE_TOOLTIP, XQueryText.DELETE_STRUCTURE_TOOLTIP.get(getRequest()));
        } else {
        	html = this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_DELETE_PANE_CONTENTS_DISABLED);
        	html = HtmlProperties.insertValue(html, ATTR_SELECTED_STRUCTURE_NAME, Utils.encodeHTML(structureName));
        	html = HtmlProperties.insertValue(html, ATTR_DELETE_STRUCTURE_TOOLTIP, XQueryText.DELETE_STRUCTURE_TOOLTIP.get(getRequest()));
        }
        
        return html;
    }
    
    public List<ArrayList<String>> makeGroupList( String[] variableNames ) {
    	// get the type context
    	HttpSession session = getRequest().getSession();
    	XqueryTypeContext typeCtx = (XqueryTypeContext)session.getAttribute("cfgTypes");

    	// make a grouped list
    	ArrayList<String> builtinVars = new ArrayList<String>();
    	ArrayList<String> typedXmlVars = new ArrayList<String>();
    	ArrayList<String> serviceVars = new ArrayList<String>();
    	ArrayList<String> simpleVars = new ArrayList<String>();
    	
    	String varType = null;
    	for(String varName : variableNames) {
    		varType = XqueryUtils.getStructureType(typeCtx, varName, getRequest());
        	if(varType != null) {
        		if(varType.equals("typed_xml_type"))
        			typedXmlVars.add(varName);
        		else if(varType.equals("service_type"))
        			serviceVars.add(varName);
        		else if(varType.equals("simple_type"))
        			simpleVars.add(varName);
        	} else {
        		builtinVars.add(varName);
        	}
        }
    	// The list order is fixed as built-in, typed XML, service, simple, and buildMCVOptions
    	// reads the four lists back by these positions.
    	List<ArrayList<String>> groupedList = new ArrayList<ArrayList<String>>();
    	groupedList.add(builtinVars);
    	groupedList.add(typedXmlVars);
    	groupedList.add(serviceVars);
    	groupedList.add(simpleVars);
		return groupedList;
	}

	private void appendSelectStructureOption( StringBuffer optionsString ) {
    	// This is a literal option with an empty value, placed first. It is SELECTED when NavInfo
    	// has no variable, as judged by Utils.nullify, so the selector then shows this prompt
    	// instead of a structure.
    	StringBuffer optionBuf = new StringBuffer();
        optionBuf.append("<option ");
        if ( Utils.nullify(_navInfo.getMsgCtxVariable()) == null ) {
            optionBuf.append("SELECTED");
        }
        optionBuf.append(" value=\"\"");
        optionBuf.append(">");
        optionBuf.append(XQueryText.SELECT_STRUCTURE.get(getRequest()));
        optionBuf.append("</option>");

        optionsString.append(optionBuf.toString());
    }

    // Utility to build options strings from an ArrayList
    // of variable names.
    private void appendOptionsStringFor( ArrayList<String> variableNames,
            StringBuffer optionsString ) {
    	// Each option comes from the shared template, with both its value and its text encoded.
    	// SELECTED is recomputed on every iteration through an exact, case-sensitive comparison
    	// with the raw NavInfo variable name, so only a name identical to the current variable is
    	// marked.
    	String selected = "";
    	for( String variable : variableNames ) {
            String option = this.loadHtmlProperties("xquery.properties", HTML_MESSAGE_CONTEXT_VARIABLES_SELECT_OPTION);
            option = HtmlProperties.insertValue( option,
            		ATTR_OPTION_VALUE,
            		Utils.encodeHTML( variable ));
            option = HtmlProperties.insertValue( option,
            		ATTR_OPTION_TEXT,
            		Utils.encodeHTML( variable ));
            if ( variable.equals( _navInfo.getMsgCtxVariable()) ) {
                selected = "SELECTED";
            } else {
                selected = "";
            }
            option = HtmlProperties.insertValue( option,
            		ATTR_OPTION_SELECTED,
            		selected);
            optionsString.append(option);
        }
    }

    // Utility to get the content for the Add/Edit Namespace panel
    private String getAddEditNamespaceContents() {
    	// Returns an empty string when the namespace form is closed. An open form has three
    	// variants: edit, whose OK button allows only a namespace error; add after validation,
    	// which uses the error panel and checks prefix and namespace separately; and plain add.
    	// Every open variant then receives the cancel button, labels, rewritten parameter names
    	// and the encoded current prefix and namespace.
    	String styleClass = "";
    	String htmlAddEditNamespacePanel = "";
    	if(_navInfo.isOpenNamespaceForm()) {
	    	if(_navInfo.isEditing()) {
	    		htmlAddEditNamespacePanel = this.loadHtmlProperties("xquery.properties",HTML_NAVIGATION_NAMESPACES_USERDEFINED_EDIT_PANEL);
	    		htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_BUTTON_OK, XQueryText.NAMESPACE_BUTTON_OK.get(getRequest()));
	    		String errorRow = "";
	    		// When editing, only the namespace field can carry an error. Without one, the
	    		// error row and style placeholders are filled with empty strings.
	    		if (_result != null && _result.getMsg("namespace_to_process") != null) {
	    			errorRow = this.loadHtmlProperties("xquery.properties",HTML_NAVIGATION_NAMESPACES_USERDEFINED_ERROR_ROW);
	    			htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_VALIDATION_ERROR_ROW, errorRow);
	    			styleClass = ERROR_STYLE_CLASS;
	    			htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_ERROR_STYLE_CLASS, styleClass);
	    			htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_VALIDATION_ERROR, _result.getMsg("namespace_to_process"));
	    		} else {
	    			htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_VALIDATION_ERROR_ROW, errorRow);
	    			htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_ERROR_STYLE_CLASS, styleClass);
	    		}
	    	} else {
	    		// A non-null _result selects the error panel even when it holds no message for
	    		// these two fields. In that case both error rows and both style placeholders
	    		// receive empty strings.
	    		if(_result != null) {
	    			styleClass = "";
	    			htmlAddEditNamespacePanel = this.loadHtmlProperties("xquery.properties",HTML_NAVIGATION_NAMESPACES_USERDEFINED_ADDNEW_ERROR_PANEL);
	    			htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_BUTTON_ADD, XQueryText.NAMESPACE_BUTTON_ADD.get(getRequest()));
	    			String errorRow = "";
	    			if ((_result.getMsg("prefix_to_process")) != null) {
	    				styleClass = ERROR_STYLE_CLASS;
	    				errorRow = this.loadHtmlProperties("xquery.properties",HTML_NAVIGATION_NAMESPACES_USERDEFINED_ERROR_ROW);
	    				htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_PREFIX_VALIDATION_ERROR_ROW, errorRow);
	    				htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_PREFIX_ERROR_STYLE_CLASS, styleClass);
	    				htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_VALIDATION_ERROR, _result.getMsg("prefix_to_process"));
	    			} else {
	    				htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_PREFIX_VALIDATION_ERROR_ROW, errorRow);
		    			htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_PREFIX_ERROR_STYLE_CLASS, styleClass);
	    			}
	    			// The row and style are reset before the namespace check, so a prefix error
	    			// does not mark the namespace field as well.
	    			errorRow = "";
	    			styleClass = "";
	    			if ((_result.getMsg("namespace_to_process")) != null) {
	    				styleClass = ERROR_STYLE_CLASS;
	    				errorRow = this.loadHtmlProperties("xquery.properties",HTML_NAVIGATION_NAMESPACES_USERDEFINED_ERROR_ROW);
	    				htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_VALIDATION_ERROR_ROW, errorRow);
	    				htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_ERROR_STYLE_CLASS, styleClass);
	    				htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_VALIDATION_ERROR, _result.getMsg("namespace_to_process"));
	    			} else {
	    				htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_VALIDATION_ERROR_ROW, errorRow);
		    			htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_ERROR_STYLE_CLASS, styleClass);
	    			}
	    		} else {
	    			// The plain add panel receives only the Add button text here, and none of its
	    			// error placeholders are filled.
	    			htmlAddEditNamespacePanel =  this.loadHtmlProperties("xquery.properties",HTML_NAVIGATION_NAMESPACES_USERDEFINED_ADDNEW_PANEL);   		
	    			htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_BUTTON_ADD, XQueryText.NAMESPACE_BUTTON_ADD.get(getRequest()));
	    		}
	    	}
	    	// This common tail runs for all three open variants. It inserts the cancel button text
	    	// and the prefix and namespace labels.
	    	htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_BUTTON_CANCEL, XQueryText.NAMESPACE_BUTTON_CANCEL.get(getRequest()));
	    	htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_PREFIX, XQueryText.PREFIX.get(getRequest()));
	    	htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE, XQueryText.NAMESPACE_URI.get(getRequest()));
	    	htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_PARAM_PREFIX, Utils.rewriteName(pageContext, "prefix_to_process"));
	    	htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_PARAM_NAMESPACE, Utils.rewriteName(pageContext, "namespace_to_process"));
	    	// The current prefix and namespace from NavInfo are encoded before insertion, so a
	    	// resubmitted or edited value is shown as literal text.
	    	htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_PREFIX_VALUE, Utils.encodeHTML(_navInfo.getPrefix()));
	    	htmlAddEditNamespacePanel = HtmlProperties.insertValue(htmlAddEditNamespacePanel, ATTR_NAMESPACE_VALUE,Utils.encodeHTML(_navInfo.getNamespace()));
    	}
    	return htmlAddEditNamespacePanel;
    }
}
