/*
 * Renders a JSP tag that writes the HTML panel for editing JavaScript text. doStartTag loads HTML
 * templates from xquery.properties, fills their placeholders with localized text and page-specific
 * form names, and nests the header, button row, top link, text view and property inspector into
 * the body template. The editor info must be set through setJavaScriptEditorInfo before doStartTag
 * runs, because both doStartTag and buildTextView read it, and buildTextView also stores the
 * starting text back into it. The whole page fragment is built in memory and written with a single
 * println at the end.
 */
package com.bea.alsb.console.taglibs.xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.xquery.XQueryEditorInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.wli.sb.stages.config.DataExprType;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class JavaScriptEditorPanelTag extends OamBaseTag {
	
	/**
	 * Editor state shared by doStartTag and buildTextView: it supplies the stored expression,
	 * holds the JavaScript text between renders, and decides which property inspector template is
	 * used.
	 */
	private XQueryEditorInfo javaScriptEditorInfo;
	
	// File: xquery.properties
	// html for editor panel
	private static final String HTML_EDITORPANEL_BODY = "xquery.editorpanel.body";
	private static final String HTML_EDITORPANEL_HEADER = "xquery.editorpanel.header"; 
	private static final String HTML_EDITORPANEL_TOPROW_BUTTONS = "xquery.editorpanel.toprow.buttons";
	/**
	 * Loaded only when the editor is not stand alone; its result fills the SAVE_CANECL_ALL
	 * placeholder of the button row.
	 */
	private static final String HTML_EDITORPANEL_TOPROW_BUTTONS_CANCEL_SAVE_ALL = "xquery.editorpanel.toprow.buttons.save.cancel.all";
	private static final String HTML_EDITORPANEL_JAVASCRIPT_TEXT = "xquery.editorpanel.javascript.text";
	/**
	 * Exactly one of these two templates is loaded, chosen by isPropertyInspectorOpen on the
	 * editor info.
	 */
	private static final String HTML_EDITORPANEL_PROPERTY_INSPECTOR_OPENED = "xquery.editorpanel.property.inspector.opened";
	private static final String HTML_EDITORPANEL_PROPERTY_INSPECTOR_CLOSED = "xquery.editorpanel.property.inspector.closed";	
	private static final String HTML_TOP_LINK = "xquery.editorpanel.top.link.row";

	/**
	 * Placeholder names passed to insertValue to choose which spot in a loaded template receives a
	 * value, so each string must match the name used in the template text.
	 */
	private static final String ATTR_VIEW_MODE = "VIEW_MODE";
	private static final String ATTR_EDITOR_PANEL_HEADER = "EDITOR_PANEL_HEADER";
	private static final String ATTR_BUTTONS_ROW = "BUTTONS_ROW";
	private static final String ATTR_SAVE = "SAVE";
	private static final String ATTR_SAVE_ALL = "SAVE_ALL";
	private static final String ATTR_VALIDATE = "VALIDATE";
	private static final String ATTR_TEST = "TEST";
	private static final String ATTR_TEST_DISABLED = "TEST_DISABLED";
	private static final String ATTR_CANCEL = "CANCEL";
	private static final String ATTR_CLEAR = "CLEAR";
	private static final String ATTR_CANCEL_ALL = "CANCEL_ALL";
	private static final String ATTR_CANCEL_ALL_URL = "CANCEL_ALL_URL";
	private static final String ATTR_PROP_SUBMIT_SAVE = "PROP_SUBMIT_SAVE";
	private static final String ATTR_PROP_SUBMIT_SAVE_ALL = "PROP_SUBMIT_SAVE_ALL";
	private static final String ATTR_PROP_SUBMIT_VALIDATE = "PROP_SUBMIT_VALIDATE";
	private static final String ATTR_PROP_SUBMIT_TEST = "PROP_SUBMIT_TEST";
	private static final String ATTR_PROP_SUBMIT_CANCEL = "PROP_SUBMIT_CANCEL";
	private static final String ATTR_PROP_SUBMIT_CLEAR = "PROP_SUBMIT_CLEAR";
	private static final String ATTR_XQUERY_EXPRESSION_EDITOR_TOOLTIP = "XQUERY_EXPRESSION_EDITOR_TOOLTIP";
	private static final String ATTR_XQUERY_EXPRESSION_EDITOR_TITLE = "XQUERY_EXPRESSION_EDITOR_TITLE";
	private static final String ATTR_PIPELINE_STAGE_ERRORHANDLER_TEXT = "PIPELINE_STAGE_ERRORHANDLER_TEXT";
	private static final String ATTR_PROPERTY_INSPECTOR_PANEL = "PROPERTY_INSPECTOR_PANEL";
	private static final String ATTR_PROPERTY_INSPECTOR = "PROPERTY_INSPECTOR";
	private static final String ATTR_PROPERTY_INSPECTOR_TOOLTIP = "PROPERTY_INSPECTOR_TOOLTIP";
	private static final String ATTR_OPEN_PROPERTY_INSPECTOR_TOOLTIP = "OPEN_PROPERTY_INSPECTOR_TOOLTIP";
	private static final String ATTR_CLOSE_PROPERTY_INSPECTOR_TOOLTIP = "CLOSE_PROPERTY_INSPECTOR_TOOLTIP";
	private static final String ATTR_PROPERTY_INSPECTOR_ID = "PROPERTY_INSPECTOR_ID";		
	private static final String ATTR_COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP = "COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP";
	private static final String ATTR_JAVASCRIPT_TEXT_ID = "JAVASCRIPT_TEXT_ID";
	private static final String ATTR_JAVASCRIPT_TEXT_VALUE = "JAVASCRIPT_TEXT_VALUE";	
	private static final String ATTR_CONFIRM_CANCEL_ALL_MSG = "CONFIRM_CANCEL_ALL_MSG";
	private static final String ATTR_COPY_PROPERTY = "COPY_PROPERTY";
	private static final String ATTR_TOP_LINK = "TOP_LINK";
	private static final String ATTR_TITLE = "TITLE";
	/**
	 * The string must match the placeholder exactly as it is written in the top-row button
	 * template.
	 */
	private static final String ATTR_SAVE_CANECL_ALL = "SAVE_CANECL_ALL";


	
	/**
	 * Must be called before doStartTag, since rendering reads this object without a null check of
	 * its own.
	 */
	public void setJavaScriptEditorInfo(XQueryEditorInfo xi) {
		this.javaScriptEditorInfo = xi;
	}

	
	/**
	 * This method is overridden to provide custom processing
	 */	
	public int doStartTag() throws JspException {
		// Any exception here is passed to Utils.debug and nothing is written, because output
		// happens only at the final println.
		try {
		 	JspWriter writer = pageContext.getOut();
		 	
		 	String html = new String();
		 	html = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_BODY);
		 	
            String header = null;
            
            // Node name read from the session under this fixed key and placed in the header's
            // PIPELINE_STAGE_ERRORHANDLER_TEXT slot.
            String nodeName = (String) getRequest().getSession().getAttribute("nodename_for_builder");
            
            StringBuffer titleText = new StringBuffer();
            titleText.append(XQueryText.JAVASCRIPT_TEXT_EDITOR_TITLE.get(getRequest()));
            
            header = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_HEADER);
            header = HtmlProperties.insertValue(header, ATTR_XQUERY_EXPRESSION_EDITOR_TITLE, titleText.toString());
            header = HtmlProperties.insertValue(header, ATTR_PIPELINE_STAGE_ERRORHANDLER_TEXT, nodeName);
            header = HtmlProperties.insertValue(header, ATTR_XQUERY_EXPRESSION_EDITOR_TOOLTIP, XQueryText.JAVASCRIPT_TEXT_EDITOR_TOOLTIP.get(getRequest()));
            // The header template is filled completely before it is inserted, so its own
            // placeholders are resolved before the body template takes it.
            html = HtmlProperties.insertValue(html, ATTR_EDITOR_PANEL_HEADER, header);

            // Is the editor stand alone?
            boolean isEditorStandAlone = XqueryUtils.isExpressionEditorStandAlone(getRequest().getSession());

            // top row of buttons															
            String toprow = null;
            toprow = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_TOPROW_BUTTONS);
            
            // Form field names come from Utils.rewriteName applied to fixed logical names, so the
            // placeholders receive the page-specific names, not the raw strings.
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_SAVE, Utils.rewriteName(pageContext, "Save"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_SAVE, isEditorStandAlone ? Text.OK.get(getRequest()) : Text.SAVE.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_VALIDATE, Utils.rewriteName(pageContext, "Validate"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_VALIDATE, Text.VALIDATE.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_TEST, Utils.rewriteName(pageContext, "Test"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_TEST, Text.TEST.get(getRequest()));
            // Filled with an empty string, so this placeholder adds nothing to the Test button
            // markup.
            toprow = HtmlProperties.insertValue(toprow, ATTR_TEST_DISABLED, "");
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_CANCEL, Utils.rewriteName(pageContext, "Cancel"));            
            toprow = HtmlProperties.insertValue(toprow, ATTR_CANCEL, Text.CANCEL.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_CLEAR, Utils.rewriteName(pageContext, "Clear"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_CLEAR, Text.CLEAR.get(getRequest()));
            
            // Save all / cancel all buttons only when the editor is not stand alone
            String saveCancelAll = "";
            if (!isEditorStandAlone) {
            	saveCancelAll = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_TOPROW_BUTTONS_CANCEL_SAVE_ALL);
                saveCancelAll = HtmlProperties.insertValue(saveCancelAll, ATTR_PROP_SUBMIT_SAVE_ALL, Utils.rewriteName(pageContext, "actionSubmitAll"));
                saveCancelAll = HtmlProperties.insertValue(saveCancelAll, ATTR_SAVE_ALL, Text.SAVE_ALL.get(getRequest()));
                saveCancelAll = HtmlProperties.insertValue(saveCancelAll, ATTR_CANCEL_ALL, XQueryText.CANCEL_ALL.get(getRequest()));
                // The confirmation message is passed through Utils.escapeSpecialChars before
                // insertion, and this line uses the inherited insertValue rather than
                // HtmlProperties.insertValue.
                saveCancelAll = insertValue(saveCancelAll, ATTR_CONFIRM_CANCEL_ALL_MSG, Utils.escapeSpecialChars(Constants.TEXT_CONFIRM_CANCEL_ALL_MSG.get(getRequest())));
                saveCancelAll = HtmlProperties.insertValue(saveCancelAll, ATTR_CANCEL_ALL_URL, PipelinesUIHelper.getCancelAllPipelineUrl(getRequest()));
            }
            
            // The save-all fragment goes into the button row, and the finished row then fills
            // BUTTONS_ROW in the body.
            toprow = HtmlProperties.insertValue(toprow, ATTR_SAVE_CANECL_ALL, saveCancelAll);
			html = HtmlProperties.insertValue(html, ATTR_BUTTONS_ROW, toprow);
            html = HtmlProperties.insertValue(html, ATTR_TOP_LINK, getTopLinkHtml());
            // Fills the VIEW_MODE placeholder and may set the editor info's JavaScript text for
            // the first time.
            html = buildTextView(html);
            
            // Property Inspector section
            String prop_inspector = null;
            // The open template also receives an element id and the copy and close tooltips, while
            // the closed one receives only the open tooltip besides the shared label and tooltip.
            if (javaScriptEditorInfo.isPropertyInspectorOpen()) {
                prop_inspector = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_PROPERTY_INSPECTOR_OPENED);
                prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR, XQueryText.PROPERTY_INSPECTOR.get(getRequest()));
                prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR_ID, "xquery.editor.property.inspector");
                prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
                prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP, XQueryText.COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP.get(getRequest()));
                prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_CLOSE_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.CLOSE_PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
                prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_COPY_PROPERTY, XQueryText.COPY_PROPERTY.get(getRequest()));
            } else {
                prop_inspector = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_PROPERTY_INSPECTOR_CLOSED);
                prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR, XQueryText.PROPERTY_INSPECTOR.get(getRequest()));
                prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
                prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_OPEN_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.OPEN_PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
            }
            
            html = HtmlProperties.insertValue(html, ATTR_PROPERTY_INSPECTOR_PANEL, prop_inspector);
            // The assembled body is written once, after every placeholder has been filled.
            writer.println(html);
		} catch (Exception e) {
			Utils.debug(e);
		}
		// EVAL_BODY_INCLUDE is returned even when rendering failed, so the tag body is still
		// processed.
		return Tag.EVAL_BODY_INCLUDE;
	}
	
	
	
	/**
	 * Builds the text area fragment and returns the body with it in place of VIEW_MODE. The text
	 * is initialized lazily: only when the editor info holds null is it taken from the stored
	 * expression, and that value is saved back so later renders reuse it.
	 */
	private String buildTextView(String html) {
        String textViewHtml = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_JAVASCRIPT_TEXT);
        
        // Get text
        if (javaScriptEditorInfo.getJavaScriptText() == null) {
            String jsText = "";
            DataExprType expr = javaScriptEditorInfo.getExpr();
            
            // When the expression is null or has no JavaScript text set, jsText stays "" and the
            // editor opens empty rather than keeping a null.
            if (expr != null && expr.isSetJavaScriptText())
            {
            	jsText = expr.getJavaScriptText();
            }
            
            javaScriptEditorInfo.setJavaScriptText(jsText);
        }
        
        // The text area's name is rewritten the same way as the button names, so the submitted
        // field uses the page-specific name.
        textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_JAVASCRIPT_TEXT_ID, Utils.rewriteName(pageContext, "javascriptText"));
        // The script text is HTML-encoded so characters such as < and & show up as text in the
        // page and do not change the markup around them.
        textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_JAVASCRIPT_TEXT_VALUE, HtmlProperties.encodeHTML(javaScriptEditorInfo.getJavaScriptText()));
        html = HtmlProperties.insertValue(html, ATTR_VIEW_MODE, textViewHtml);

        return html;
    }
	
		
	/**
	 * Fills the top-link row template: CONTEXT gets the web application's context path, TEXT and
	 * TITLE get localized strings, and the filled row is returned for the TOP_LINK placeholder.
	 */
	private String getTopLinkHtml() {
		String top = loadHtmlProperties("xquery.properties", HTML_TOP_LINK);
		top = insertValue(top, "CONTEXT", getContextPath());
		top = insertValue(top, "TEXT", Text.TEXT_TOP.get(getRequest()));
		top = insertValue(top, ATTR_TITLE, Text.TEXT_TOP_TITLE.get(getRequest()));
		return top;
	}

	
}
