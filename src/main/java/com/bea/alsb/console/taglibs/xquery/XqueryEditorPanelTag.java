/*
 * Renders the XQuery expression editor panel as one HTML string. It loads snippet templates from
 * "xquery.properties" and fills their named tokens with localized labels, page-rewritten form
 * field names, JavaScript links and HTML-encoded values taken from a shared XQueryEditorInfo.
 * doStartTag builds the header and the button row. It then dispatches on the editor's view mode
 * ("Text", "XQ", "DYN_XQ" or "XSLT") to one builder, which fills the VIEW_MODE token, and finally
 * adds the property inspector and writes the page. The XQuery and XSLT views list binding
 * variables, either from the edit maps kept on the editor info or, with no selection, from the
 * stored expression's params.
 */
package com.bea.alsb.console.taglibs.xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.resources.xquery.XqHelper;
import com.bea.alsb.console.resources.xslt.XsltHelper;
import com.bea.alsb.console.xquery.XQueryEditorInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.xml.namespace.QName;

/**
 * Builds the HTML for the XQuery Editor panel
 */
public class XqueryEditorPanelTag extends OamBaseTag{

    /**
     * Shared editor state set through setXqueryeditorinfo. Every builder reads it without a null
     * check, and several methods write back to it: the default-row builders replace its XQuery or
     * XSLT variable map, the resource-row builders edit those maps in place, and buildTextView may
     * seed its XQuery text.
     */
    private XQueryEditorInfo xqueryEditorInfo;

    /**
     * Keys of HTML snippet templates in "xquery.properties". Each key is read with
     * loadHtmlProperties and then has its tokens filled in turn.
     */
    private final static String HTML_EDITORPANEL_BODY = "xquery.editorpanel.body";
    private final static String HTML_EDITORPANEL_HEADER = "xquery.editorpanel.header";
    private final static String HTML_EDITORPANEL_TOPROW_BUTTONS = "xquery.editorpanel.toprow.buttons";
    private final static String HTML_EDITORPANEL_RESOURCE_TEXT = "xquery.editorpanel.resource.text";
    private final static String HTML_EDITORPANEL_RESOURCE_XQUERY = "xquery.editorpanel.resource.xquery";
    private final static String HTML_EDITORPANEL_RESOURCE_DYN_XQUERY = "xquery.editorpanel.resource.dynamic.xquery";
    private final static String HTML_EDITORPANEL_RESOURCE_XSLT = "xquery.editorpanel.resource.xslt";
    private final static String HTML_EDITORPANEL_PROPERTY_INSPECTOR_OPENED = "xquery.editorpanel.property.inspector.opened";
    private final static String HTML_EDITORPANEL_PROPERTY_INSPECTOR_CLOSED = "xquery.editorpanel.property.inspector.closed";
    private final static String HTML_EDITORPANEL_XQUERY_RESOURCE_BODY = "xquery.editorpanel.resource.xquery.body";
    private final static String HTML_EDITORPANEL_XSLT_RESOURCE_BODY = "xquery.editorpanel.resource.xslt.body";
    private final static String HTML_EDITORPANEL_RESOURCE_SELECTION_PANEL = "xquery.editorpanel.resource.selection.panel";
    private final static String HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_HEADER = "xquery.editorpanel.resource.binding.variables.header";
    private final static String HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_CONTENTS = "xquery.editorpanel.resource.binding.variables.contents";
    private final static String HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROW = "xquery.editorpanel.resource.binding.variables.row";
    private final static String HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROWS_NONE = "xquery.editorpanel.resource.binding.variables.rows.none";
    private final static String HTML_EDITORPANEL_XSLT_RESOURCE_INPUT_DOCUMENT_PANEL ="xquery.editorpanel.xslt.resource.input.document.panel";
    private final static String HTML_TOP_LINK="xquery.editorpanel.top.link.row";
    private final static String HTML_EDITORPANEL_RESOURCE_EXPRESSION_SELECTION_PANEL = "xquery.editorpanel.resource.expression.selection.panel";
    private final static String HTML_EDITORPANEL_DYNAMIC_XQUERY_BINDING_VARIABLES_HEADER = "xquery.editor.panel.dynamic.xquery.binding.varaibles.header";
    private final static String HTML_EDITORPANEL_DYNAMIC_RESOURCE_BINDING_VARIABLES_CONTENTS = "xquery.editorpanel.dynamic.resource.binding.variables.contents";
    private final static String HTML_EDITORPANEL_DYNAMIC_RESOURCE_BINDING_VARIABLES_ROW = "xquery.editorpanel.dynamic.resource.binding.variables.row";
    private final static String HTML_EDITORPANEL_DYNAMIC_XQUERY_CUSTOM_VARIABLE_ROW = "xquery.editorpanel.dynamic.xquery.custom.variable.row";
    private final static String HTML_EDITORPANEL_DYNAMIC_XQUERY_CUSTOM_VARIABLE_ERROR_ROW = "xquery.editorpanel.dynamic.xquery.custom.variable.error.row";

    // replacement token names in html template
    private final static String ATTR_VIEW_MODE = "VIEW_MODE";
    /**
     * Each ATTR_ value names a token inside a template, filled by insertValue. The delete-variable
     * URL below shows the %%NAME%% placeholder form these tokens take.
     */
    private final static String ATTR_EDITOR_PANEL_HEADER = "EDITOR_PANEL_HEADER";
    private final static String ATTR_BUTTONS_ROW = "BUTTONS_ROW";
    private final static String ATTR_XQUERY_RESOURCE_SELECTION = "XQUERY_RESOURCE_SELECTION";
    private final static String ATTR_DYN_XQUERY_RESOURCE_EXPRESSION_SELECTION = "DYN_XQUERY_RESOURCE_EXPRESSION_SELECTION";
    private final static String ATTR_XSLT_RESOURCE_SELECTION = "XSLT_RESOURCE_SELECTION";
    private final static String ATTR_XQUERY_TEXT_URL = "XQUERY_TEXT_URL";
    private final static String ATTR_XQUERY_RESOURCE_URL = "XQUERY_RESOURCE_URL";
    private final static String ATTR_DYNAMIC_XQUERY_URL = "DYNAMIC_XQUERY_URL";
    private final static String ATTR_XSLT_RESOURCE_URL = "XSLT_RESOURCE_URL";
    private final static String ATTR_SAVE = "SAVE";
    private final static String ATTR_SAVE_ALL = "SAVE_ALL";
    private final static String ATTR_VALIDATE = "VALIDATE";
    private final static String ATTR_TEST = "TEST";
    private final static String ATTR_CANCEL = "CANCEL";
    private final static String ATTR_CLEAR = "CLEAR";
    private final static String ATTR_CANCEL_ALL = "CANCEL_ALL";
    private final static String ATTR_CANCEL_ALL_URL = "CANCEL_ALL_URL";
    private final static String ATTR_PROP_SUBMIT_SAVE = "PROP_SUBMIT_SAVE";
    private final static String ATTR_PROP_SUBMIT_SAVE_ALL = "PROP_SUBMIT_SAVE_ALL";
    private final static String ATTR_PROP_SUBMIT_VALIDATE = "PROP_SUBMIT_VALIDATE";
    private final static String ATTR_PROP_SUBMIT_TEST = "PROP_SUBMIT_TEST";
    private final static String ATTR_PROP_SUBMIT_CANCEL = "PROP_SUBMIT_CANCEL";
    private final static String ATTR_PROP_SUBMIT_CLEAR = "PROP_SUBMIT_CLEAR";
    private final static String ATTR_XQUERY_TEXT = "XQUERY_TEXT";
    private final static String ATTR_DYNAMIC_XQUERY = "DYNAMIC_XQUERY";
    private final static String ATTR_XQUERY_RESOURCES = "XQUERY_RESOURCES";
    private final static String ATTR_XSLT_RESOURCES = "XSLT_RESOURCES";
    private final static String ATTR_RESOURCE_TO_EXECUTE = "RESOURCE_TO_EXECUTE";
    private final static String ATTR_RESOURCE_TO_EXECUTE_TOOLTIP = "RESOURCE_TO_EXECUTE_TOOLTIP";
    private final static String ATTR_SELECT_RESOURCE_TOOLTIP = "SELECT_RESOURCE_TOOLTIP";
    private final static String ATTR_SELECTED_RESOURCE = "SELECTED_RESOURCE";
    private final static String ATTR_RESOURCE_LABEL = "RESOURCE_LABEL";
    private final static String ATTR_ONCLICK_SELECT_RESOURCE = "ONCLICK_SELECT_RESOURCE";
    private final static String ATTR_BROWSE = "BROWSE";
    private final static String ATTR_XQUERY_EXPRESSION_EDITOR_TOOLTIP = "XQUERY_EXPRESSION_EDITOR_TOOLTIP";
    private final static String ATTR_XQUERY_EXPRESSION_EDITOR_TITLE = "XQUERY_EXPRESSION_EDITOR_TITLE";
    private final static String ATTR_PIPELINE_STAGE_ERRORHANDLER_TEXT = "PIPELINE_STAGE_ERRORHANDLER_TEXT";
    private final static String ATTR_ROW_SEQUENCE_NO = "ROW_SEQUENCE_NO";
    private final static String ATTR_VARIABLE_PREFIX = "VARIABLE_PREFIX";
    private final static String ATTR_VARIABLE_NAME = "VARIABLE_NAME";
    private final static String ATTR_VARIABLE_BINDING = "VARIABLE_BINDING";
    private final static String ATTR_VARIABLE_NAME_LABEL = "VARIABLE_NAME_LABEL";
    private final static String ATTR_VARIABLE_BINDING_LABEL = "VARIABLE_BINDING_LABEL";
    private final static String ATTR_BIND_VARIABLES = "BIND_VARIABLES";
    private final static String ATTR_BIND_VARIABLE_TOOLTIP = "BIND_VARIABLE_TOOLTIP";
    private final static String ATTR_PROPERTY_INSPECTOR_PANEL = "PROPERTY_INSPECTOR_PANEL";
    private final static String ATTR_PROPERTY_INSPECTOR = "PROPERTY_INSPECTOR";
    private final static String ATTR_PROPERTY_INSPECTOR_TOOLTIP = "PROPERTY_INSPECTOR_TOOLTIP";
    private final static String ATTR_OPEN_PROPERTY_INSPECTOR_TOOLTIP = "OPEN_PROPERTY_INSPECTOR_TOOLTIP";
    private final static String ATTR_CLOSE_PROPERTY_INSPECTOR_TOOLTIP = "CLOSE_PROPERTY_INSPECTOR_TOOLTIP";
    private final static String ATTR_PROPERTY_INSPECTOR_ID = "PROPERTY_INSPECTOR_ID";
    private final static String ATTR_COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP = "COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP";
    private final static String ATTR_XQUERY_SELECTION_PANEL = "XQUERY_SELECTION_PANEL";
    private final static String ATTR_XSLT_SELECTION_PANEL = "XSLT_SELECTION_PANEL";
    private final static String ATTR_BINDING_VARIABLES_HEADER = "BINDING_VARIABLES_HEADER";
    private final static String ATTR_BINDING_VARIABLES_CONTENTS = "BINDING_VARIABLES_CONTENTS";
    private final static String ATTR_BINDING_VARIABLES_ROWS = "BINDING_VARIABLES_ROWS";
    private final static String ATTR_NO_VARIABLES_FOUND = "NO_VARIABLES_FOUND";
    private final static String ATTR_XQUERY_TEXT_ID = "XQUERY_TEXT_ID";
    private final static String ATTR_XQUERY_TEXT_VALUE = "XQUERY_TEXT_VALUE";
    private final static String ATTR_XSLT_BIND_INPUT = "XSLT_BIND_INPUT";
    private final static String ATTR_XSLT_BIND_INPUT_TOOLTIP = "XSLT_BIND_INPUT_TOOLTIP";
    private final static String ATTR_XSLT_INPUT_DOCUMENT_NAME = "XSLT_INPUT_DOCUMENT_NAME";
    private final static String ATTR_XSLT_INPUT_DOCUMENT = "XSLT_INPUT_DOCUMENT";
    private final static String ATTR_XSLT_INPUT_DOCUMENT_PANEL = "XSLT_INPUT_DOCUMENT_PANEL";
    private final static String ATTR_XSLT_INPUT_DOCUMENT_BINDING_LABEL = "XSLT_INPUT_DOCUMENT_BINDING_LABEL";
    private final static String ATTR_XSLT_INPUT_DOCUMENT_LABEL = "XSLT_INPUT_DOCUMENT_LABEL";
    private final static String ATTR_CONFIRM_CANCEL_ALL_MSG = "CONFIRM_CANCEL_ALL_MSG";
    private final static String ATTR_DYN_XQUERY_RESOURCE_EXPRESSION_SELECTION_PANEL = "DYN_XQUERY_RESOURCE_EXPRESSION_SELECTION_PANEL";
    private final static String ATTR_RESOURCE_XQUERY_EXPRESSION = "RESOURCE_XQUERY_EXPRESSION";
    private final static String ATTR_RESOURCE_XQUERY_EXPRESSION_TOOLTIP = "RESOURCE_XQUERY_EXPRESSION_TOOLTIP";
    private final static String ATTR_EXPRESSION_LABEL = "EXPRESSION_LABEL";
    private final static String ATTR_RESOURCE_EXPRESSION_ID = "RESOURCE_EXPRESSION_ID";
    private final static String ATTR_RESOURCE_EXPRESSION_VALUE = "RESOURCE_EXPRESSION_VALUE";
    private final static String ATTR_DELETE_VARIABLE_URL = "DELETE_VARIABLE_URL";
    private final static String ATTR_DELETE_VARIABLE_TOOLTIP = "DELETE_VARIABLE_TOOLTIP";
    private final static String ATTR_SELECT_TEMPLATE_TOOLTIP = "SELECT_TEMPLATE_TOOLTIP";
    private final static String ATTR_ONCLICK_SELECT_TEMPLATE = "ONCLICK_SELECT_TEMPLATE";
    private final static String ATTR_ONCLICK_ADD_VARIABLE = "ONCLICK_ADD_VARIABLE";
    private final static String ATTR_VARIABLE_OPTIONS = "VARIABLE_OPTIONS";
    private final static String ATTR_SELECT_XQUERY_TEMPLATE = "SELECT_XQUERY_TEMPLATE";
    private final static String ATTR_CUSTOM_VARIABLE_NAME = "CUSTOM_VARIABLE_NAME";
    private final static String ATTR_CUSTOM_VARIABLE_VALUE = "CUSTOM_VARIABLE_VALUE";
    private final static String ATTR_ADD_CUSTOM_VARIABLE = "ADD_CUSTOM_VARIABLE";
    private final static String ATTR_ADD_CUSTOM_VARIABLE_BTN_LABEL = "ADD_CUSTOM_VARIABLE_BTN_LABEL";
    private final static String ATTR_ADD_CUSTOM_VARIABLE_BTN_TOOLTIP = "ADD_CUSTOM_VARIABLE_BTN_TOOLTIP";
    private final static String ATTR_CUSTOM_VARIABLE_ROW = "CUSTOM_VARIABLE_ROW";
    private final static String ATTR_VALIDATION_ERROR_MESSAGE = "VALIDATION_ERROR_MESSAGE";
    private final static String ATTR_COPY_PROPERTY = "COPY_PROPERTY";
    private final static String ATTR_TOP_LINK = "TOP_LINK";
    private final static String ATTR_TITLE = "TITLE";

    /**
     * javascript: links that switch the editor view. Their arguments match the view-mode strings
     * tested in doStartTag. The Text, XQ and XSLT views each fill the other three links, while the
     * dynamic view fills all four.
     */
    String xqueryTextUrl = "javascript:changeEditorView( 'Text')";
    String xqueryResourceUrl = "javascript:changeEditorView( 'XQ')";
    String xsltResourceUrl = "javascript:changeEditorView( 'XSLT')";
    String dynamicXqueryUrl = "javascript:changeEditorView( 'DYN_XQ')";
    /**
     * The %%VARIABLE_NAME%% placeholder is filled once per row in
     * getDynamicXqueryBindingVariablesRows. That method works on a copy, so this field keeps its
     * placeholder for the next row.
     */
    String deleteVariableURL = "javascript:deleteDynXqueryVariable('%%VARIABLE_NAME%%')";
    /**
     * The add-variable link is placed in the dynamic view's header. The template-selection link
     * below goes in the same header.
     */
    String addVariableURL = "javascript:addDynXqueryVariable()";
    String selectTemplateUrl ="javascript:selectXqueryTemplate()";

    /**
     * Tag attribute setter. It must run before doStartTag, because every builder reads this
     * object.
     */
    public void setXqueryeditorinfo( XQueryEditorInfo xqInfo) {
        xqueryEditorInfo = xqInfo;
    }

    /**
     * Builds the full panel HTML in memory and only then writes it. Any exception raised while
     * building, for example a NotFoundException from the XSLT view or a null editor info, is
     * caught before the write, so either the whole panel is written or none of it is. The tag body
     * is still evaluated in both cases.
     */
    public int doStartTag() throws JspException {
        try {
          JspWriter writer = pageContext.getOut();
          // Outer body template; the sections built below are inserted into its tokens.
          String html = new String();
          html = loadHtmlProperties(
              "xquery.properties", HTML_EDITORPANEL_BODY);

         String header = null;
          // Session attribute read as the stage or error-handler text shown in the header. It is
          // inserted as read, with no encoding step.
          String nodeName = (String)getRequest().getSession().getAttribute("nodename_for_builder");
          // Holds the localized editor title that goes into the header's title token.
          StringBuffer titleText = new StringBuffer();
            titleText.append(XQueryText.XQUERY_EXPRESSION_EDITOR_TITLE.get(getRequest()));
            header = loadHtmlProperties(
              "xquery.properties", HTML_EDITORPANEL_HEADER);
          header = HtmlProperties.insertValue(header, ATTR_XQUERY_EXPRESSION_EDITOR_TITLE,
                                  titleText.toString());
          header = HtmlProperties.insertValue(header, ATTR_PIPELINE_STAGE_ERRORHANDLER_TEXT,
                                  nodeName);
          header = HtmlProperties.insertValue(header, ATTR_XQUERY_EXPRESSION_EDITOR_TOOLTIP,
                                  XQueryText.XQUERY_EXPRESSION_EDITOR_TOOLTIP.get(getRequest()));
          // The finished header goes into the body's EDITOR_PANEL_HEADER token.
          html = HtmlProperties.insertValue(html, ATTR_EDITOR_PANEL_HEADER, header);

            String toprow = null;
            // Button row. Each PROP_SUBMIT_ token receives a submit name rewritten for this page
            // context by Utils.rewriteName, and the token beside it receives its localized label.
            toprow = loadHtmlProperties(
                    "xquery.properties", HTML_EDITORPANEL_TOPROW_BUTTONS);
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_SAVE,
                  Utils.rewriteName(pageContext, "Save"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_SAVE,
                  Text.SAVE.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_VALIDATE,
                  Utils.rewriteName(pageContext, "Validate"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_VALIDATE,
                  Text.VALIDATE.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_TEST,
                  Utils.rewriteName(pageContext, "Test"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_TEST,
                  Text.TEST.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_CANCEL,
                  Utils.rewriteName(pageContext, "Cancel"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_CANCEL,
                  Text.CANCEL.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_CLEAR,
                  Utils.rewriteName(pageContext, "Clear"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_CLEAR,
                  Text.CLEAR.get(getRequest()));
            // The Save All button uses the submit name "actionSubmitAll" rather than a name
            // matching its label as the other buttons do.
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_SAVE_ALL,
                  Utils.rewriteName(pageContext, "actionSubmitAll"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_SAVE_ALL,
                  Text.SAVE_ALL.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_CANCEL_ALL,
                  XQueryText.CANCEL_ALL.get(getRequest()));
            // Only this value goes through Utils.escapeSpecialChars before insertion; the other
            // button labels are inserted unchanged.
            toprow = insertValue(toprow,ATTR_CONFIRM_CANCEL_ALL_MSG ,
                  Utils.escapeSpecialChars(Constants.TEXT_CONFIRM_CANCEL_ALL_MSG.get(getRequest())));
            // Cancel All links to a URL supplied by PipelinesUIHelper for the current request, not
            // to a submit name.
            toprow = HtmlProperties.insertValue(toprow, ATTR_CANCEL_ALL_URL,
                  PipelinesUIHelper.getCancelAllPipelineUrl(getRequest()));

            html = HtmlProperties.insertValue(html, ATTR_BUTTONS_ROW, toprow);
            // The top link is filled by getTopLinkHtml using the context path and localized text.
            html = HtmlProperties.insertValue(html, ATTR_TOP_LINK, getTopLinkHtml());

            // Exactly one builder fills VIEW_MODE. A mode other than the four strings leaves that
            // token unfilled. A null mode throws here, the catch below swallows it, and nothing is
            // written.
            if( xqueryEditorInfo.getViewMode().equals("Text")) {
                html = buildTextView(html);
            }
            else if( xqueryEditorInfo.getViewMode().equals("XQ")) {
                html = buildXqueryResourceView(html);
            }
            else if( xqueryEditorInfo.getViewMode().equals("DYN_XQ")) {
                html = buildDynamicXqueryResourceView(html);
            }
            else if( xqueryEditorInfo.getViewMode().equals("XSLT")) {
                // This builder declares NotFoundException. If it throws, the whole panel is
                // dropped by the catch below.
                html = buildXsltResourceView(html);
            }
          String prop_inspector = null;
          // The open and closed inspector templates take different tokens. The open one gets an
          // element id plus copy and close tooltips, while the closed one gets only an open
          // tooltip.
          if( xqueryEditorInfo.isPropertyInspectorOpen()) {
            prop_inspector = loadHtmlProperties(
                "xquery.properties", HTML_EDITORPANEL_PROPERTY_INSPECTOR_OPENED);
            prop_inspector =HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR, XQueryText.PROPERTY_INSPECTOR.get(getRequest()));
            prop_inspector =HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR_ID, "xquery.editor.property.inspector");
            prop_inspector =HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
            prop_inspector =HtmlProperties.insertValue(prop_inspector, ATTR_COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP, XQueryText.COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP.get(getRequest()));
            prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_CLOSE_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.CLOSE_PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
            prop_inspector =HtmlProperties.insertValue(prop_inspector, ATTR_COPY_PROPERTY, XQueryText.COPY_PROPERTY.get(getRequest()));
          }
          else {
            prop_inspector = loadHtmlProperties(
                "xquery.properties", HTML_EDITORPANEL_PROPERTY_INSPECTOR_CLOSED);
            prop_inspector =HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR, XQueryText.PROPERTY_INSPECTOR.get(getRequest()));
            prop_inspector =HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
            prop_inspector =HtmlProperties.insertValue(prop_inspector, ATTR_OPEN_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.OPEN_PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
          }
          // The inspector is inserted after the view, so it does not depend on which view was
          // built.
          html = HtmlProperties.insertValue(html, ATTR_PROPERTY_INSPECTOR_PANEL, prop_inspector);

          // Single write of the complete panel. Nothing reaches the page before this point.
          writer.println(html);
        }
        catch (Exception e) {
            Utils.debug(e);
        }

        // EVAL_BODY_INCLUDE makes the container evaluate the tag body and include it after the
        // panel.
        return EVAL_BODY_INCLUDE;
    }

    /**
     * XQuery-resource view. It fills the links to the other views and a selection panel showing
     * the chosen resource with a browse action. It then adds binding variable rows for that
     * resource, or for the stored transform when nothing is chosen. The header and contents of the
     * variables section are left empty when there are no rows.
     */
    public String buildXqueryResourceView(String html) {
        // build the resource view panels
        String xqueryViewHtml = null;
        xqueryViewHtml = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_RESOURCE_XQUERY);
        xqueryViewHtml = HtmlProperties.insertValue(xqueryViewHtml, ATTR_XQUERY_TEXT_URL, xqueryTextUrl);
        xqueryViewHtml = HtmlProperties.insertValue(xqueryViewHtml, ATTR_XSLT_RESOURCE_URL, xsltResourceUrl);
        xqueryViewHtml = HtmlProperties.insertValue(xqueryViewHtml, ATTR_DYNAMIC_XQUERY_URL, dynamicXqueryUrl);
        xqueryViewHtml = HtmlProperties.insertValue(xqueryViewHtml, ATTR_XQUERY_TEXT, XQueryText.XQUERY_TEXT.get(getRequest()));
        xqueryViewHtml = HtmlProperties.insertValue(xqueryViewHtml, ATTR_XQUERY_RESOURCES, XQueryText.XQUERY_RESOURCES.get(getRequest()));
        xqueryViewHtml = HtmlProperties.insertValue(xqueryViewHtml, ATTR_XSLT_RESOURCES, XQueryText.XSLT_RESOURCES.get(getRequest()));
        xqueryViewHtml = HtmlProperties.insertValue(xqueryViewHtml, ATTR_DYNAMIC_XQUERY, XQueryText.DYNAMIC_XQUERY.get(getRequest()));

        // The selection-panel template is shared with the XSLT view; here it gets the
        // XQuery-specific labels and tooltips.
        String selectionPanel = loadHtmlProperties
            ("xquery.properties",HTML_EDITORPANEL_RESOURCE_SELECTION_PANEL);
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_RESOURCE_TO_EXECUTE_TOOLTIP,
                                                  XQueryText.XQUERY_TO_EXECUTE_TOOLTIP.get(getRequest()));
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_RESOURCE_TO_EXECUTE,
                                                  XQueryText.XQUERY_TO_EXECUTE.get(getRequest()));
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_RESOURCE_LABEL,
                                                  XQueryText.XQUERY_LABEL.get(getRequest()));
        // The selected name is HTML-encoded when Utils.nullify leaves it non-null. Otherwise the
        // localized none-selected text is shown instead.
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_SELECTED_RESOURCE,
                         (Utils.nullify(xqueryEditorInfo.getXquerySelected()) != null)?HtmlProperties.encodeHTML(xqueryEditorInfo.getXquerySelected()):XQueryText.NONE_SELECTED.get(getRequest()));
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_SELECT_RESOURCE_TOOLTIP,
                                                  XQueryText.SELECT_XQUERY_RESOURCE_TOOLTIP.get(getRequest()));
        // The current selection is passed back to the selectXquery script call. jsArgument escapes
        // it for the JavaScript string and then encodes it for the markup around it.
        String xquerySelectUrl = "javascript:selectXquery('" + jsArgument(xqueryEditorInfo.getXquerySelected()) + "')";
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                   ATTR_ONCLICK_SELECT_RESOURCE,
                                                   xquerySelectUrl);
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_BROWSE,
                                                  Text.BROWSE.get(getRequest()));

        // The selection panel goes into the resource body, which later also receives the binding
        // variables section.
        String body = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_XQUERY_RESOURCE_BODY);
        body = HtmlProperties.insertValue(body, ATTR_XQUERY_SELECTION_PANEL, selectionPanel);

        String bindingVariablesHeader = loadHtmlProperties
            ("xquery.properties",HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_HEADER);
        // Step number for the variables header. The XSLT view passes "3." to the same template.
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader,
                                                            ATTR_ROW_SEQUENCE_NO,
                                                            new String("2."));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader,
                                                           ATTR_BIND_VARIABLE_TOOLTIP,
                                                           XQueryText.BIND_VARIABLE_TOOLTIP.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader,
                                                           ATTR_BIND_VARIABLES,
                                                           XQueryText.BIND_VARIABLES.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader,
                                                           ATTR_VARIABLE_NAME_LABEL,
                                                           XQueryText.VARIABLE_NAME_LABEL.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader,
                                                           ATTR_VARIABLE_BINDING_LABEL,
                                                           XQueryText.VARIABLE_BINDING_LABEL.get(getRequest()));
        // Rows are null only when nothing is selected and the stored expression is missing or is
        // not an XQuery transform. With a selection, getXqueryBindingVariablesRows always returns
        // a string.
        String bindingVariablesRows = buildXqueryBindingVariablesRows(xqueryEditorInfo.getXquerySelected());

        // When rows exist, the header and the rows wrapped in the contents template are inserted
        // together.
        if(bindingVariablesRows != null) {
        String bindingVariablesContents = loadHtmlProperties
            ("xquery.properties",HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_CONTENTS);
        bindingVariablesContents = HtmlProperties.insertValue(bindingVariablesContents,
                                                            ATTR_BINDING_VARIABLES_ROWS,
                                                            bindingVariablesRows);
        body = HtmlProperties.insertValue(body, ATTR_BINDING_VARIABLES_HEADER, bindingVariablesHeader);
        body = HtmlProperties.insertValue(body, ATTR_BINDING_VARIABLES_CONTENTS, bindingVariablesContents);
        }
        else {
            // Both tokens are cleared so that neither placeholder is left in the page.
            body = HtmlProperties.insertValue(body, ATTR_BINDING_VARIABLES_HEADER, "");
            body = HtmlProperties.insertValue(body, ATTR_BINDING_VARIABLES_CONTENTS, "");
        }

        xqueryViewHtml = HtmlProperties.insertValue(xqueryViewHtml, ATTR_XQUERY_RESOURCE_SELECTION, body);
        // The built view goes into the outer body's VIEW_MODE token, and the updated body is
        // returned.
        html = HtmlProperties.insertValue(html, ATTR_VIEW_MODE, xqueryViewHtml);
        return html;
    }

    /**
     * Dynamic-XQuery view. It shows an editable expression, a header for adding custom variables
     * or choosing a template, and one row per variable stored in the dynamic variable map. Unlike
     * the resource views, its header is always filled, whether or not any variables exist.
     */
    public String buildDynamicXqueryResourceView(String html) {
        String dynXqueryViewHtml = null;
        dynXqueryViewHtml = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_RESOURCE_DYN_XQUERY);
        dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_XQUERY_TEXT_URL, xqueryTextUrl);
        dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_XQUERY_RESOURCE_URL, xqueryResourceUrl);
        dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_XSLT_RESOURCE_URL, xsltResourceUrl);
        dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_DYNAMIC_XQUERY_URL, dynamicXqueryUrl);
        dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_XQUERY_TEXT, XQueryText.XQUERY_TEXT.get(getRequest()));
        dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_XQUERY_RESOURCES, XQueryText.XQUERY_RESOURCES.get(getRequest()));
        dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_XSLT_RESOURCES, XQueryText.XSLT_RESOURCES.get(getRequest()));
        dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_DYNAMIC_XQUERY, XQueryText.DYNAMIC_XQUERY.get(getRequest()));

        // Expression panel. It holds an editable text field for the dynamic expression rather than
        // a resource picker.
        String selectionPanel = loadHtmlProperties
            ("xquery.properties",HTML_EDITORPANEL_RESOURCE_EXPRESSION_SELECTION_PANEL);
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_RESOURCE_XQUERY_EXPRESSION_TOOLTIP,
                                                  XQueryText.RESOURCE_XQUERY_EXPRESSION_TOOLTIP.get(getRequest()));
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_RESOURCE_XQUERY_EXPRESSION,
                                                  XQueryText.RESOURCE_XQUERY_EXPRESSION.get(getRequest()));
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_EXPRESSION_LABEL,
                                                  XQueryText.EXPRESSION.get(getRequest()));
        // The field name is rewritten for this page context, so a submitted form can be matched
        // back to "dynXqueryText".
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_RESOURCE_EXPRESSION_ID,
                                                  Utils.rewriteName(pageContext, "dynXqueryText"));
        // The stored expression is HTML-encoded so that characters such as < and & show as text
        // inside the field.
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_RESOURCE_EXPRESSION_VALUE,
                                                  HtmlProperties.encodeHTML(xqueryEditorInfo.getDynXqueryText()));
        dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_DYN_XQUERY_RESOURCE_EXPRESSION_SELECTION_PANEL, selectionPanel);

        // The header template is specific to the dynamic view and takes the custom-variable row as
        // one of its tokens.
        String bindingVariablesHeader = loadHtmlProperties
            ("xquery.properties",HTML_EDITORPANEL_DYNAMIC_XQUERY_BINDING_VARIABLES_HEADER);
        String customVariableSection = null;
        // A request attribute set when a custom variable failed validation. Its presence switches
        // the row to the error template.
        String customVarValidationError = (String) getRequest().getAttribute("custom_var_validation_error");
        if( customVarValidationError == null ) {
            customVariableSection = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_DYNAMIC_XQUERY_CUSTOM_VARIABLE_ROW);
        } else {
            // The error row re-shows the entered name HTML-encoded next to the message. The
            // message itself is inserted unchanged.
            customVariableSection = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_DYNAMIC_XQUERY_CUSTOM_VARIABLE_ERROR_ROW);
            customVariableSection = HtmlProperties.insertValue(customVariableSection, ATTR_CUSTOM_VARIABLE_VALUE,
                                                               HtmlProperties.encodeHTML(xqueryEditorInfo.getCustomVariableName()));
            customVariableSection = HtmlProperties.insertValue(customVariableSection, ATTR_VALIDATION_ERROR_MESSAGE, customVarValidationError);
        }
        // The row goes into the header before the remaining tokens are filled. Any of those tokens
        // inside the row template are therefore filled by the calls below as well.
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_CUSTOM_VARIABLE_ROW, customVariableSection);
        // The name of the input for a new variable is rewritten from "dyn_xq_variable_to_add".
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_CUSTOM_VARIABLE_NAME,
                                                            Utils.rewriteName(pageContext, "dyn_xq_variable_to_add"));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_ADD_CUSTOM_VARIABLE, XQueryText.ADD_CUSTOM_VARIABLE.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_ADD_CUSTOM_VARIABLE_BTN_LABEL,XQueryText.ADD_CUSTOM_VARIABLE_BTN_LABEL.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_ADD_CUSTOM_VARIABLE_BTN_TOOLTIP,XQueryText.ADD_CUSTOM_VARIABLE_BTN_TOOLTIP.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_SELECT_XQUERY_TEMPLATE, XQueryText.SELECT_XQUERY_TEMPLATE.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_SELECT_TEMPLATE_TOOLTIP,
                                                            XQueryText.SELECT_TEMPLATE_TOOLTIP.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_BROWSE,
                                                            XQueryText.BROWSE.get(getRequest()));
        // Template selection and variable addition both run through the fixed script links held in
        // the fields.
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_ONCLICK_SELECT_TEMPLATE,
                                                            selectTemplateUrl);
        String theUrl = new String(addVariableURL);
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_ONCLICK_ADD_VARIABLE,
                                                            theUrl);
        // Uses the second tooltip and label keys, unlike the resource views, which use
        // BIND_VARIABLE_TOOLTIP and BIND_VARIABLES.
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_BIND_VARIABLE_TOOLTIP,
                                                            XQueryText.BIND_VARIABLE_TOOLTIP2.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_BIND_VARIABLES,
                                                            XQueryText.BIND_VARIABLES2.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_VARIABLE_NAME_LABEL,
                                                            XQueryText.VARIABLE_NAME_LABEL.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_VARIABLE_BINDING_LABEL,
                                                            XQueryText.VARIABLE_BINDING_LABEL.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader, ATTR_VARIABLE_OPTIONS,
                                                            XQueryText.OPTIONS.get(getRequest()));
        dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_BINDING_VARIABLES_HEADER, bindingVariablesHeader);

        // getDynamicXqueryBindingVariablesRows always returns a string, either real rows or a "no
        // variables" row.
        String bindingVariablesRows = buildDynamicXqueryBindingVariablesRows();

        // Wraps the rows in the dynamic contents template before inserting them into the view.
        if(bindingVariablesRows != null) {
            String bindingVariablesContents = loadHtmlProperties ("xquery.properties",
                                                                  HTML_EDITORPANEL_DYNAMIC_RESOURCE_BINDING_VARIABLES_CONTENTS);
            bindingVariablesContents = HtmlProperties.insertValue(bindingVariablesContents,
                                                                  ATTR_BINDING_VARIABLES_ROWS,
                                                                  bindingVariablesRows);
            dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_BINDING_VARIABLES_CONTENTS, bindingVariablesContents);

        }
        else {
            dynXqueryViewHtml = HtmlProperties.insertValue(dynXqueryViewHtml, ATTR_BINDING_VARIABLES_CONTENTS, "");
       }

        // The finished dynamic view fills VIEW_MODE in the outer body.
        html = HtmlProperties.insertValue(html, ATTR_VIEW_MODE, dynXqueryViewHtml);
        return html;
    }

    /**
     * XSLT-resource view. It mirrors the XQuery view but adds an input-document row and uses XSLT
     * parameters. NotFoundException can come from XsltHelper through either rows builder.
     */
    public String buildXsltResourceView(String html) throws NotFoundException {
        // build the resource view panels
        String xsltViewHtml = null;
        xsltViewHtml = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_RESOURCE_XSLT);
        xsltViewHtml = HtmlProperties.insertValue(xsltViewHtml, ATTR_XQUERY_TEXT_URL, xqueryTextUrl);
        xsltViewHtml = HtmlProperties.insertValue(xsltViewHtml, ATTR_XQUERY_RESOURCE_URL, xqueryResourceUrl);
        xsltViewHtml = HtmlProperties.insertValue(xsltViewHtml, ATTR_DYNAMIC_XQUERY_URL, dynamicXqueryUrl);
        xsltViewHtml = HtmlProperties.insertValue(xsltViewHtml, ATTR_XQUERY_TEXT, XQueryText.XQUERY_TEXT.get(getRequest()));
        xsltViewHtml = HtmlProperties.insertValue(xsltViewHtml, ATTR_XQUERY_RESOURCES, XQueryText.XQUERY_RESOURCES.get(getRequest()));
        xsltViewHtml = HtmlProperties.insertValue(xsltViewHtml, ATTR_XSLT_RESOURCES, XQueryText.XSLT_RESOURCES.get(getRequest()));
        xsltViewHtml = HtmlProperties.insertValue(xsltViewHtml, ATTR_DYNAMIC_XQUERY, XQueryText.DYNAMIC_XQUERY.get(getRequest()));


        // Same shared selection template as the XQuery view, filled with the XSLT labels and
        // tooltips.
        String selectionPanel = loadHtmlProperties
            ("xquery.properties",HTML_EDITORPANEL_RESOURCE_SELECTION_PANEL);
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_RESOURCE_TO_EXECUTE_TOOLTIP,
                                                  XQueryText.XSLT_TO_EXECUTE_TOOLTIP.get(getRequest()));
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_RESOURCE_TO_EXECUTE,
                                                  XQueryText.XSLT_TO_EXECUTE.get(getRequest()));
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_RESOURCE_LABEL,
                                                  XQueryText.XSLT_LABEL.get(getRequest()));
        // Same rule as the XQuery view: the encoded name is shown if Utils.nullify keeps it,
        // otherwise the none-selected text.
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_SELECTED_RESOURCE,
                                          (Utils.nullify(xqueryEditorInfo.getXsltSelected()) != null)?HtmlProperties.encodeHTML(xqueryEditorInfo.getXsltSelected()):XQueryText.NONE_SELECTED.get(getRequest()));
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_SELECT_RESOURCE_TOOLTIP,
                                                  XQueryText.SELECT_XSLT_RESOURCE_TOOLTIP.get(getRequest()));
        // Passes the current XSLT selection to the selectXslt script, escaped and encoded by
        // jsArgument.
        String xsltSelectUrl = "javascript:selectXslt('" + jsArgument(xqueryEditorInfo.getXsltSelected()) + "')";
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                   ATTR_ONCLICK_SELECT_RESOURCE,
                                                   xsltSelectUrl);
        selectionPanel = HtmlProperties.insertValue(selectionPanel,
                                                  ATTR_BROWSE,
                                                  Text.BROWSE.get(getRequest()));
        String body = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_XSLT_RESOURCE_BODY);
        body = HtmlProperties.insertValue(body, ATTR_XSLT_SELECTION_PANEL, selectionPanel);

        String bindingVariablesHeader = loadHtmlProperties
            ("xquery.properties",HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_HEADER);
        // Step number "3." is used here, where the XQuery view uses "2.".
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader,
                                                            ATTR_ROW_SEQUENCE_NO,
                                                            new String("3."));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader,
                                                           ATTR_BIND_VARIABLE_TOOLTIP,
                                                           XQueryText.BIND_VARIABLE_TOOLTIP.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader,
                                                           ATTR_BIND_VARIABLES,
                                                           XQueryText.BIND_VARIABLES.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader,
                                                           ATTR_VARIABLE_NAME_LABEL,
                                                           XQueryText.VARIABLE_NAME_LABEL.get(getRequest()));
        bindingVariablesHeader = HtmlProperties.insertValue(bindingVariablesHeader,
                                                           ATTR_VARIABLE_BINDING_LABEL,
                                                           XQueryText.VARIABLE_BINDING_LABEL.get(getRequest()));

        // The input-document row is an empty string when no XSLT is selected, so that panel
        // disappears.
        String xsltInputDocumentRow = buildXsltInputDocumentRow(xqueryEditorInfo.getXsltSelected());
        body = HtmlProperties.insertValue(body, ATTR_XSLT_INPUT_DOCUMENT_PANEL, xsltInputDocumentRow);
        // Rows are null only when there is no selection and the stored expression is not an XSLT
        // transform.
        String bindingVariablesRows = buildXsltBindingVariablesRows(xqueryEditorInfo.getXsltSelected());

        // Same show-or-blank handling as the XQuery view: the header and contents are filled
        // together or cleared together.
        if(bindingVariablesRows != null) {
            String bindingVariablesContents = loadHtmlProperties ("xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_CONTENTS);
            bindingVariablesContents = HtmlProperties.insertValue(bindingVariablesContents, ATTR_BINDING_VARIABLES_ROWS, bindingVariablesRows);

            body = HtmlProperties.insertValue(body, ATTR_BINDING_VARIABLES_HEADER, bindingVariablesHeader);
            body = HtmlProperties.insertValue(body, ATTR_BINDING_VARIABLES_CONTENTS, bindingVariablesContents);

        }
        else {
            body = HtmlProperties.insertValue(body, ATTR_BINDING_VARIABLES_HEADER, "");
            body = HtmlProperties.insertValue(body, ATTR_BINDING_VARIABLES_CONTENTS, "");
        }
        xsltViewHtml = HtmlProperties.insertValue(xsltViewHtml, ATTR_XSLT_RESOURCE_SELECTION, body);
        // The XSLT body is nested in the view, and the view goes into VIEW_MODE.
        html = HtmlProperties.insertValue(html, ATTR_VIEW_MODE, xsltViewHtml);

        return html;
    }

    /**
     * Thin wrapper over getDynamicXqueryBindingVariablesRows, which needs no selected resource.
     */
    private String buildDynamicXqueryBindingVariablesRows() {
        return getDynamicXqueryBindingVariablesRows();
    }

    /**
     * Prepares a value for use inside a quoted JavaScript argument embedded in HTML. Special
     * characters are escaped for the script string first, then the result is HTML-encoded. Null is
     * passed through as null.
     */
    private static String jsArgument(String value) {
        if (value == null) {
            return null;
        }
        return HtmlProperties.encodeHTML(Utils.escapeSpecialChars(value));
    }

    /**
     * A null, empty or whitespace-only selection, such as "   ", falls back to the rows from the
     * stored expression. Any other value is treated as a resource reference.
     */
    private String buildXqueryBindingVariablesRows(String selectedResource) {
        // if none selected
        if( selectedResource == null || selectedResource.trim().length() == 0)  {
            return getDefaultXqueryBindingVariablesRows();
        }
        return getXqueryBindingVariablesRows( selectedResource);
    }

    /**
     * XSLT counterpart. NotFoundException can come from either branch.
     */
    private String buildXsltBindingVariablesRows(String selectedResource) throws NotFoundException {
        // if none selected
        if( selectedResource == null || selectedResource.trim().length() == 0)  {
            return getDefaultXsltBindingVariablesRows();
        }
        return getXsltBindingVariablesRows( selectedResource);
    }

    /**
     * Builds one row per variable declared by the selected XQuery, keeping the user's edits held
     * in the editor's map. If that map is null, it falls back to the default rows built from the
     * stored expression.
     */
    private String getXqueryBindingVariablesRows(String xqueryResource) {
        // Live map of variable name to binding text, owned by the editor info and changed in place
        // below.
        HashMap varmap = xqueryEditorInfo.getXqueryVarMap();
        String varPrefix = "xqParam_";
        StringBuffer bindingVariablesRows = new StringBuffer();
        QName[] variables = null;
        if( varmap != null) {
            // The declared variables are looked up from the resource on every render, so the rows
            // follow changes to the resource.
            variables = XqHelper.getVariables(xqueryResource, getRequest());
            if(variables != null &&  variables.length > 0) {
                // Syncs the shared map before any rows are built. For declared a and b with map
                // {a:"$body", c:"x"}, the map becomes {a:"$body", b:""}, and the rows show a=$body
                // and b empty.
                updateXqueryVarMap(varmap,variables);
                String bindingVariableRow = null;
                // Rows follow the order returned by XqHelper, not the order of the map. Only the
                // local part of each name is shown and used as the map key.
                for(int i=0; i < variables.length;i++) {
                    bindingVariableRow = loadHtmlProperties(
                "xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROW);
                    bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_PREFIX,
                                Utils.rewriteName(pageContext, varPrefix));
                    // The map key is the local part, so two variables that differ only by
                    // namespace share one binding. The bound text is HTML-encoded for display.
                    if( varmap.containsKey(variables[i].getLocalPart())) {
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_NAME,
                                variables[i].getLocalPart());
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_BINDING,
                                HtmlProperties.encodeHTML((String)varmap.get(variables[i].getLocalPart())));
                        bindingVariablesRows.append(bindingVariableRow);
                    } else {
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_NAME,
                                variables[i].getLocalPart());
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_BINDING,"");
                        bindingVariablesRows.append(bindingVariableRow);
                    }
                }
            }  else {
              // When the resource declares no variables, a single "no variables found" row is
              // shown and the map is left unsynced.
              String bindingVariablesRowsNone = loadHtmlProperties
                ("xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROWS_NONE);
              bindingVariablesRowsNone = HtmlProperties.insertValue(bindingVariablesRowsNone,
                                                                    ATTR_NO_VARIABLES_FOUND,
                               XQueryText.NO_VARIABLES_FOUND.get(getRequest()));
              bindingVariablesRows.append(bindingVariablesRowsNone);
            }
        } else  {
            // Used when the editor has no XQuery map yet. That call also installs a new map built
            // from the stored expression.
            bindingVariablesRows.append(getDefaultXqueryBindingVariablesRows());
        }
        return bindingVariablesRows.toString();
    }


    /**
     * XSLT counterpart of getXqueryBindingVariablesRows. Parameters are plain strings, compared
     * and keyed as they are, and the row prefix is "xsltParam_".
     */
    private String getXsltBindingVariablesRows(String xsltResource) throws NotFoundException {
        HashMap varmap = xqueryEditorInfo.getXsltVarMap();
        String varPrefix = "xsltParam_";
        StringBuffer bindingVariablesRows = new StringBuffer();
        String[] xsltParameters = null;
        if( varmap != null) {
            // Parameters are read from the XSLT resource on each render. This call can throw
            // NotFoundException.
            xsltParameters = XsltHelper.getXsltParameters(xsltResource, getRequest());
            if(xsltParameters != null &&  xsltParameters.length > 0) {
                // Adds the new parameters with empty bindings and removes stale keys, so the map
                // matches the resource before the rows are built.
                updateXsltVarMap(varmap,xsltParameters);
                String bindingVariableRow = null;
                for(int i=0; i < xsltParameters.length;i++) {
                    bindingVariableRow = loadHtmlProperties
                        ("xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROW);
                    bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_PREFIX,
                                Utils.rewriteName(pageContext, varPrefix));
                    // Existing bindings are HTML-encoded into the row, and a parameter with no
                    // binding gets an empty field.
                    if( varmap.containsKey(xsltParameters[i])) {
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_NAME,
                                xsltParameters[i]);
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_BINDING,
                                HtmlProperties.encodeHTML((String)varmap.get(xsltParameters[i])));
                        bindingVariablesRows.append(bindingVariableRow);
                    } else {
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_NAME,
                                xsltParameters[i]);
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_BINDING,"");
                        bindingVariablesRows.append(bindingVariableRow);
                    }
                }
            }  else {
              // An XSLT with no parameters shows the single "no variables found" row, and its map
              // is not synced.
              String bindingVariablesRowsNone = loadHtmlProperties
                ("xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROWS_NONE);
              bindingVariablesRowsNone = HtmlProperties.insertValue(bindingVariablesRowsNone, ATTR_NO_VARIABLES_FOUND,
                               XQueryText.NO_VARIABLES_FOUND.get(getRequest()));
              bindingVariablesRows.append(bindingVariablesRowsNone);
            }
        } else  {
            // A null map means no edits yet, so the rows and a new map come from the stored XSLT
            // transform.
            bindingVariablesRows.append(getDefaultXsltBindingVariablesRows());
        }
        return bindingVariablesRows.toString();
    }


    /**
     * Builds rows from the saved XQuery transform: the variables its resource declares, with
     * bindings taken from the transform's stored params. It replaces the editor's XQuery map with
     * a new map of exactly the shown rows, which drops any earlier edits. It returns null when
     * there is no expression or the expression is not an XQuery transform.
     */
    private String getDefaultXqueryBindingVariablesRows() {
        StringBuffer bindingVariablesRows = new StringBuffer();
        DataExprType expr = xqueryEditorInfo.getExpr();
        // Only an XQuery transform has params and a resource to read. Any other expression yields
        // null so that callers hide the variables section.
        if(expr != null && expr.isSetXqueryTransform()) {
            XqueryTransformType transformType = expr.getXqueryTransform();
            XqueryTransformType.Param[] xmlParams = transformType.getParamArray();
            // The variables come from the transform's own resource reference, not from any current
            // selection.
            QName[] variables =
                XqHelper.getVariables(transformType.getResource().getRef(), (HttpServletRequest) pageContext.getRequest());
            // New map that replaces the editor's map below, even when it stays empty.
            HashMap varMap = new HashMap();
            if(variables != null &&  variables.length > 0) {
                String bindingVariableRow = null;
                boolean isNewVariable = false;
                for(int i=0; i < variables.length;i++) {
                    isNewVariable = true;
                    // For each declared variable the params are searched linearly. The first param
                    // whose name equals the local part supplies the binding.
                    for(int j = 0; j < xmlParams.length;j++) {
                        bindingVariableRow = loadHtmlProperties
                            ("xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROW);
                        // Example: declared x and y with stored params [y="$header"] give the rows
                        // x="" and y="$header", and the map {x:"", y:"$header"}.
                        if(variables[i].getLocalPart().equals(xmlParams[j].getName())) {
                            bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_PREFIX,
                                Utils.rewriteName(pageContext, "xqParam_"));
                            bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_NAME,
                                xmlParams[j].getName());
                            bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_BINDING,
                                HtmlProperties.encodeHTML(xmlParams[j].getPath()));
                            bindingVariablesRows.append(bindingVariableRow);
                            // The raw path is stored in the map, while the row shows its
                            // HTML-encoded form.
                            varMap.put(xmlParams[j].getName(),xmlParams[j].getPath());
                            isNewVariable = false;
                            break;
                        }
                    }
                    // No param matched, so the variable is shown with an empty binding and
                    // recorded as "" in the map.
                    if( isNewVariable) {
                        bindingVariableRow = loadHtmlProperties
                            ("xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROW);
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_PREFIX,
                            Utils.rewriteName(pageContext, "xqParam_"));
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_NAME,
                            variables[i].getLocalPart());
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_BINDING,"");
                        bindingVariablesRows.append(bindingVariableRow);
                        varMap.put(variables[i].getLocalPart(),new String(""));
                    }
                }
            }  else {
              // A resource with no declared variables gives the "no variables found" row, and the
              // map installed below is empty.
              String bindingVariablesRowsNone = loadHtmlProperties
                ("xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROWS_NONE);
              bindingVariablesRowsNone = HtmlProperties.insertValue(bindingVariablesRowsNone,
                                                                    ATTR_NO_VARIABLES_FOUND,
                               XQueryText.NO_VARIABLES_FOUND.get(getRequest()));
              bindingVariablesRows.append(bindingVariablesRowsNone);
            }
            // Installed after all rows are built. Later renders with a selection then find a
            // non-null map and sync it in place.
            xqueryEditorInfo.setXqueryVarMap(varMap);
          return bindingVariablesRows.toString();
        }
        else {
          // A null result tells the callers to blank both the variables header and its contents.
          return null;
        }
    }


    /**
     * XSLT counterpart of the default XQuery rows. Parameter names are compared directly with the
     * stored param names. The new map replaces the editor's XSLT map, and NotFoundException can
     * come from XsltHelper.
     */
    private String getDefaultXsltBindingVariablesRows() throws NotFoundException {
        StringBuffer bindingVariablesRows = new StringBuffer();
        DataExprType expr = xqueryEditorInfo.getExpr();
        // Only an XSLT transform qualifies. Anything else returns null, which hides the section.
        if(expr != null && expr.isSetXsltTransform()) {
            XsltTransformType transformType = expr.getXsltTransform();
            XsltTransformType.Param[] xmlParams = transformType.getParamArray();
            // The parameters are read from the transform's stored resource reference.
            String[] xsltParameters =
                XsltHelper.getXsltParameters(transformType.getResource().getRef(), getRequest());
            HashMap varMap = new HashMap();
            if(xsltParameters != null &&  xsltParameters.length > 0) {
                String bindingVariableRow = null;
                boolean isNewVariable = false;
                for(int i=0; i < xsltParameters.length;i++) {
                    isNewVariable = true;
                    for(int j = 0; j < xmlParams.length;j++) {
                        bindingVariableRow = loadHtmlProperties
                            ("xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROW);
                        // The first stored param with an equal name supplies the path shown and
                        // kept in the map.
                        if(xsltParameters[i].equals(xmlParams[j].getName())) {
                            bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_PREFIX,
                                Utils.rewriteName(pageContext, "xsltParam_"));
                            bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_NAME,
                                xmlParams[j].getName());
                            bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_BINDING,
                                HtmlProperties.encodeHTML(xmlParams[j].getPath()));
                            bindingVariablesRows.append(bindingVariableRow);
                            varMap.put(xmlParams[j].getName(),xmlParams[j].getPath());
                            isNewVariable = false;
                            break;
                        }
                    }
                    // A parameter with no stored param is shown empty and mapped to "".
                    if( isNewVariable) {
                        bindingVariableRow = loadHtmlProperties
                            ("xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROW);
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_PREFIX,
                            Utils.rewriteName(pageContext, "xsltParam_"));
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_NAME,
                            xsltParameters[i]);
                        bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_BINDING,"");
                        bindingVariablesRows.append(bindingVariableRow);
                        varMap.put(xsltParameters[i],new String(""));
                    }
                }
            }  else {
              String bindingVariablesRowsNone = loadHtmlProperties
                ("xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROWS_NONE);
              bindingVariablesRowsNone = HtmlProperties.insertValue(bindingVariablesRowsNone,
                                                                    ATTR_NO_VARIABLES_FOUND,
                               XQueryText.NO_VARIABLES_FOUND.get(getRequest()));
              bindingVariablesRows.append(bindingVariablesRowsNone);
            }
            // Replaces the editor's XSLT map with one entry per shown parameter.
            xqueryEditorInfo.setXsltVarMap(varMap);
            return bindingVariablesRows.toString();
        }
        else {
          // Null when there is no XSLT transform, so the header and contents are cleared by the
          // callers.
          return null;
        }
    }

    /**
     * Lists the user-managed dynamic variables, each with a delete link. It only reads the map and
     * never changes it. A null or empty map gives a single "no variables found" row.
     */
    private String getDynamicXqueryBindingVariablesRows() {
        HashMap varmap = xqueryEditorInfo.getDynXqueryVarMap();
        String varPrefix = "xqParam_";
        StringBuffer bindingVariablesRows = new StringBuffer();
        // A map with entries is required for real rows. Null and empty maps both take the else
        // branch.
        if( varmap != null && !varmap.isEmpty()) {
            String bindingVariableRow = null;
            // The keys are copied into a TreeSet so that rows come out in natural string order
            // whatever order the HashMap uses. For example, keys zeta and alpha give alpha first.
            TreeSet<String> keys = new TreeSet<String>();

            Set keySet = varmap.keySet();
            String key = null;
            for(Iterator iter = keySet.iterator(); iter.hasNext();) {
                key = (String) iter.next();
                keys.add(key);
            }
            // One dynamic-row template per variable, using the "xqParam_" prefix rewritten for
            // this page.
            for(Iterator keysIter = keys.iterator(); keysIter.hasNext();) {
                String variable = (String) keysIter.next();
                bindingVariableRow = loadHtmlProperties
                    ("xquery.properties", HTML_EDITORPANEL_DYNAMIC_RESOURCE_BINDING_VARIABLES_ROW);
                bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_PREFIX,
                                                                Utils.rewriteName(pageContext, varPrefix));
                // The name and binding are both HTML-encoded because they are user-entered values
                // shown in the page.
                bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_NAME,
                                                                HtmlProperties.encodeHTML(variable));
                bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_VARIABLE_BINDING,
                                                                HtmlProperties.encodeHTML((String) varmap.get(variable)));
                // Works on a copy of the URL pattern, so the field keeps its placeholder for the
                // next row. The variable name passes through jsArgument because it sits inside a
                // quoted script argument.
                String theUrl = new String(deleteVariableURL);
                theUrl = HtmlProperties.insertValue(theUrl, ATTR_VARIABLE_NAME, jsArgument(variable));
                bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_DELETE_VARIABLE_URL,theUrl);
                bindingVariableRow = HtmlProperties.insertValue(bindingVariableRow, ATTR_DELETE_VARIABLE_TOOLTIP,
                            XQueryText.DELETE_VARIABLE_TOOLTIP.get(getRequest()));

                bindingVariablesRows.append(bindingVariableRow);
            }
        } else  {
            // Shown when no dynamic variables have been added yet.
            String bindingVariablesRowsNone = loadHtmlProperties
                ("xquery.properties", HTML_EDITORPANEL_RESOURCE_BINDING_VARIABLES_ROWS_NONE);
            bindingVariablesRowsNone = HtmlProperties.insertValue(bindingVariablesRowsNone, ATTR_NO_VARIABLES_FOUND,
                            XQueryText.NO_VARIABLES_FOUND.get(getRequest()));
            bindingVariablesRows.append(bindingVariablesRowsNone);
        }

        return bindingVariablesRows.toString();
    }

    // Sync up the hashmap with any changes in the expression
    private void updateXqueryVarMap(HashMap varmap, QName[] variables) {

        // Add any new variables to the hashmap
        for(int i=0; i < variables.length;i++) {
            // Only missing names are added, each with an empty binding, so bindings the user
            // already entered are kept.
            if( !varmap.containsKey(variables[i].getLocalPart())) {
              varmap.put(variables[i].getLocalPart(), new String(""));
            }
        }

        // Remove variables from the hashmap if they are no longer in the expression
        ArrayList<String> keysToRemove = new ArrayList<String>();
        // The stale keys are collected first and removed after the loop, because removing from a
        // HashMap while iterating its key set throws ConcurrentModificationException. Example:
        // variables [a,b] and map {a:"1", c:"2"} give {a:"1", b:""}.
        Set keys = varmap.keySet();
        for(Iterator iter = keys.iterator();iter.hasNext(); ) {
          String key = (String)iter.next();
          boolean keyFound = false;
          for(int i=0; i < variables.length;i++) {
            if(  key.equals(variables[i].getLocalPart())) {
              keyFound = true;
              break;
            }
          }
          if( !keyFound ) {
            keysToRemove.add(key);
          }
        }

        // Removal happens here, after the key-set iteration has finished.
        for(String key: keysToRemove) {
          varmap.remove(key);
        }
    }

    // Sync up the hashmap with any changes in the expression
    private void updateXsltVarMap(HashMap varmap, String[] variables) {

        // Add any new variables to the hashmap
        for(int i=0; i < variables.length;i++) {
            // Same add step for XSLT parameter names. Present keys keep their binding, and absent
            // ones map to "".
            if( !varmap.containsKey(variables[i])) {
              varmap.put(variables[i], new String(""));
            }
        }

        // Remove variables from the hashmap if they are no longer in the expression
        ArrayList<String> keysToRemove = new ArrayList<String>();
        // Keys are collected for removal instead of being removed during iteration, for the same
        // ConcurrentModificationException reason as the XQuery version.
        Set keys = varmap.keySet();
        for(Iterator iter = keys.iterator();iter.hasNext(); ) {
          String key = (String)iter.next();
          boolean keyFound = false;
          for(int i=0; i < variables.length;i++) {
            if(  key.equals(variables[i])) {
              keyFound = true;
              break;
            }
          }
          if( !keyFound ) {
            keysToRemove.add(key);
          }
        }

        // Deletes the parameters the XSLT no longer declares.
        for(String key: keysToRemove) {
          varmap.remove(key);
        }
    }

    /**
     * Builds the row for binding the XSLT input document, or returns "" when no real XSLT is
     * selected. The template is loaded up front but only used on the selected path.
     */
    private String buildXsltInputDocumentRow(String xsltSelected) {
      String xsltInputDocumentRow = loadHtmlProperties
                ("xquery.properties", HTML_EDITORPANEL_XSLT_RESOURCE_INPUT_DOCUMENT_PANEL);

        // A selection equal to the localized none-selected label counts as no selection, as do
        // null and whitespace-only values.
        if(xsltSelected != null && xsltSelected.trim().length() > 0 &&
              ! xsltSelected.equals(XQueryText.NONE_SELECTED.get(getRequest()))) {
            xsltInputDocumentRow = HtmlProperties.insertValue(xsltInputDocumentRow,
                                                              ATTR_XSLT_BIND_INPUT,
                                                              XQueryText.XSLT_BIND_INPUT.get(getRequest()));
            xsltInputDocumentRow = HtmlProperties.insertValue(xsltInputDocumentRow, ATTR_XSLT_BIND_INPUT_TOOLTIP,
                XQueryText.XSLT_BIND_INPUT_TOOLTIP.get(getRequest()));
            xsltInputDocumentRow = HtmlProperties.insertValue(xsltInputDocumentRow, ATTR_XSLT_INPUT_DOCUMENT_LABEL,
                XQueryText.XSLT_INPUT_DOCUMENT_LABEL.get(getRequest()));
            xsltInputDocumentRow = HtmlProperties.insertValue(xsltInputDocumentRow, ATTR_XSLT_INPUT_DOCUMENT_BINDING_LABEL,
                XQueryText.XSLT_INPUT_DOCUMENT_BINDING_LABEL.get(getRequest()));
            xsltInputDocumentRow = HtmlProperties.insertValue(xsltInputDocumentRow, ATTR_XSLT_INPUT_DOCUMENT_NAME,
                Utils.rewriteName(pageContext, "xsltInputDoc"));
            // The stored input document is encoded with Utils.encodeHTML rather than
            // HtmlProperties.encodeHTML, unlike the other values here.
            xsltInputDocumentRow = HtmlProperties.insertValue(xsltInputDocumentRow, ATTR_XSLT_INPUT_DOCUMENT,
                    Utils.encodeHTML(xqueryEditorInfo.getXsltInputDocument()));
            return xsltInputDocumentRow;
        }
        // An empty string makes the panel token vanish from the XSLT body.
        return "";
    }


    /**
     * Text view. It shows a text area for a literal XQuery and fills the links to the other three
     * views.
     */
    private String buildTextView(String html) {
        String textViewHtml = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_RESOURCE_TEXT);
        textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_XQUERY_RESOURCE_URL, xqueryResourceUrl);
        textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_XSLT_RESOURCE_URL, xsltResourceUrl);
        textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_DYNAMIC_XQUERY_URL, dynamicXqueryUrl);
        textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_XQUERY_TEXT, XQueryText.XQUERY_TEXT.get(getRequest()));
        textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_XQUERY_RESOURCES, XQueryText.XQUERY_RESOURCES.get(getRequest()));
        textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_XSLT_RESOURCES, XQueryText.XSLT_RESOURCES.get(getRequest()));
        textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_DYNAMIC_XQUERY, XQueryText.DYNAMIC_XQUERY.get(getRequest()));
        // The text is seeded only once. When the editor has none, it takes the stored expression's
        // XQuery text, or "" if there is none. Later renders keep the editor's copy even if the
        // user has edited it.
        if(xqueryEditorInfo.getXqueryText() == null) {
          String xqueryText = "";
          DataExprType expr = xqueryEditorInfo.getExpr();
          if(expr != null && expr.isSetXqueryText()) {
              xqueryText = expr.getXqueryText();
          }
            // Setting "" when the expression has no text stops this branch from running again on
            // the next render.
            xqueryEditorInfo.setXqueryText(xqueryText);
        }
        // The text area name is rewritten from "xqueryText" so that the submitted value can be
        // matched to this page.
        textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_XQUERY_TEXT_ID, Utils.rewriteName(pageContext, "xqueryText"));
        // The text is HTML-encoded so that XQuery markup such as <a>{$x}</a> shows as literal
        // text.
        textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_XQUERY_TEXT_VALUE, HtmlProperties.encodeHTML(xqueryEditorInfo.getXqueryText()));
        html = HtmlProperties.insertValue(html, ATTR_VIEW_MODE, textViewHtml);
        return html;
    }

    /**
     * Builds the "top" link row. It uses the tag's own insertValue with the tokens CONTEXT, TEXT
     * and TITLE; the last has the same value as ATTR_TITLE.
     */
    private String getTopLinkHtml() {
        String top = loadHtmlProperties("xquery.properties", HTML_TOP_LINK);
        // The context path lets the link resolve under the application's deployment path.
        top = insertValue(top, "CONTEXT", getContextPath());
        top = insertValue(top, "TEXT", Text.TEXT_TOP.get(getRequest()));
        top = insertValue(top, "TITLE", Text.TEXT_TOP_TITLE.get(getRequest()));
        return top;
    }

}
