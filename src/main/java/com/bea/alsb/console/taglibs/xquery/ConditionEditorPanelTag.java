/*
 * Renders the XQuery condition editor panel as one HTML string and writes it to the page when the
 * tag starts. Each piece comes from a template keyed in xquery.properties, whose %%NAME%%
 * placeholders are filled through HtmlProperties.insertValue with localized labels, rewritten form
 * field names and javascript: submit links. The ConditionEditorInfo set on the tag drives every
 * choice: text or builder view, comparison or unary builder, add or update buttons, and an open or
 * closed property inspector. In builder view the stored condition tree is walked recursively into
 * a nested table whose rows are numbered in pre-order. The editor info must be set before
 * doStartTag, because every render path reads it.
 */
package com.bea.alsb.console.taglibs.xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.xquery.ConditionEditorInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.wli.sb.stages.config.CondBoolExprType;
import com.bea.wli.sb.stages.config.CondCompExprType;
import com.bea.wli.sb.stages.config.CondUnaryExprType;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.XqueryConditionExprType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.xmlbeans.XmlObject;

/**
 * Uses loadHtmlProperties, insertValue, getRequest and getContextPath without a qualifier, so they
 * come from OamBaseTag or its ancestors; loadHtmlProperties returns a template string for a file
 * and key.
 */
public class ConditionEditorPanelTag extends OamBaseTag {

	/**
	 * Editor state for this render. If it is null, the first access in doStartTag throws, the
	 * catch only logs, and nothing is written to the page.
	 */
	private ConditionEditorInfo conditionEditorInfo;
	
	/**
	 * Keys of HTML templates in xquery.properties; each template holds placeholders that the ATTR_
	 * names below fill.
	 */
	private static final String HTML_EDITORPANEL_BODY = "xquery.editorpanel.body";
	private static final String HTML_EDITORPANEL_HEADER = "xquery.editorpanel.header";
	private static final String HTML_EDITORPANEL_TOPROW_BUTTONS = "xquery.editorpanel.toprow.buttons";
	private static final String HTML_EDITORPANEL_CONDITION_TEXT_VIEW_CONTENTS = "xquery.editorpanel.condition.text.view.contents";
	private static final String HTML_EDITORPANEL_CONDITION_BUILDER_VIEW_CONTENTS = "xquery.editorpanel.condition.builder.view.contents";
	private static final String HTML_EDITORPANEL_CONDITION_BUILDER_COMPARISON_EXPRESSION = "xquery.editorpanel.condition.builder.comparison.expression";
	private static final String HTML_EDITORPANEL_CONDITION_BUILDER_UNARY_EXPRESSION = "xquery.editorpanel.condition.builder.unary.expression";
	private static final String HTML_EDITORPANEL_CONDITION_BUILDER_EXPRESSIONS_CONTAINER = "xquery.editorpanel.condition.builder.expressions.container";
	private static final String HTML_EDITORPANEL_CONDITION_BUILDER_EXPRESSIONS_CONTENTS = "xquery.editorpanel.condition.builder.expressions.contents";
	private static final String HTML_EDITORPANEL_CONDITION_BUILDER_EXPRESSIONS_CONTENTS_NODATA = "xquery.editorpanel.condition.builder.expressions.contents.nodata";
	private static final String HTML_EDITORPANEL_CONDITION_BUIODER_EXPRESSION_HTML_BUTTONS = "xquery.editorpanel.condition.builder.expression.html.buttons";
	private static final String HTML_EDITORPANEL_CONDITION_BUIODER_EXPRESSION_HTML_BUTTONS_ADDMODE = "xquery.editorpanel.condition.builder.expression.html.buttons.addmode";
	private static final String HTML_EDITORPANEL_CONDITION_BUIODER_EXPRESSION_HTML_BUTTONS_UPDATEMODE = "xquery.editorpanel.condition.builder.expression.html.buttons.updatemode";
	/**
	 * Table fragments used by the recursive tree renderer: a leaf row, and for a boolean branch a
	 * start, an operator separator, child wrappers for leaves and nested branches, and an end.
	 */
	private static final String HTML_TABLE_START = "xquery.editorpanel.expressions.cond.table.start"; 
	private static final String HTML_TABLE_END = "xquery.editorpanel.expressions.cond.table.end"; 
	private static final String HTML_LEAF = "xquery.editorpanel.expressions.cond.table.leaf";
	private static final String HTML_BRANCH_START = "xquery.editorpanel.expressions.cond.table.branch.start";
	private static final String HTML_BRANCH_END = "xquery.editorpanel.expressions.cond.table.branch.end";
	private static final String HTML_BRANCH_OP = "xquery.editorpanel.expressions.cond.table.branch.op";
	private static final String HTML_BRANCH_LEAF = "xquery.editorpanel.expressions.cond.table.branch.leaf";
	private static final String HTML_BRANCH_BRANCH = "xquery.editorpanel.expressions.cond.table.branch.branch";
	private static final String HTML_EDITORPANEL_PROPERTY_INSPECTOR_OPENED = "xquery.editorpanel.property.inspector.opened";
	private static final String HTML_EDITORPANEL_PROPERTY_INSPECTOR_CLOSED = "xquery.editorpanel.property.inspector.closed";
	private static final String HTML_TOP_LINK = "xquery.editorpanel.top.link.row";
	
	/**
	 * Placeholder names inside the templates; insertValue replaces %%NAME%% with a value, as the
	 * submitFormUrl template below shows for FORM_ID.
	 */
	private static final String ATTR_NODATA = "NODATA";
	private static final String ATTR_VIEW_MODE = "VIEW_MODE";		
	private static final String ATTR_EDITOR_PANEL_HEADER = "EDITOR_PANEL_HEADER";		
	private static final String ATTR_BUTTONS_ROW = "BUTTONS_ROW";		
	private static final String ATTR_TEXT_VIEW_URL = "TEXT_VIEW_URL";		
	private static final String ATTR_TEXT_VIEW_MODE = "TEXT_VIEW_MODE";		
	private static final String ATTR_BUILDER_VIEW_URL = "BUILDER_VIEW_URL";		
	private static final String ATTR_BUILDER_VIEW_MODE = "BUILDER_VIEW_MODE";		
	private static final String ATTR_SAVE = "SAVE";		
	private static final String ATTR_SAVE_ALL = "SAVE_ALL";	
	private static final String ATTR_VALIDATE = "VALIDATE";		
	private static final String ATTR_TEST = "TEST";		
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
	private static final String ATTR_XQUERY_TEXT_ID = "XQUERY_TEXT_ID";		
	private static final String ATTR_XQUERY_TEXT_VALUE = "XQUERY_TEXT_VALUE";		
	private static final String ATTR_CONDITION_EXPRESSION_BUILDER = "CONDITION_EXPRESSION_BUILDER";		
	private static final String ATTR_CONDITION_EXPRESSIONS = "CONDITION_EXPRESSIONS";		
	private static final String ATTR_CONDITION_EXPRESSIONS_CONTENTS = "CONDITION_EXPRESSIONS_CONTENTS";		
	private static final String ATTR_EXPRESSIONS_CONTENTS_TABLE = "EXPRESSIONS_CONTENTS_TABLE";		
	private static final String ATTR_COMPARISON_EXPRESSION = "COMPARISON_EXPRESSION";		
	private static final String ATTR_COMPARISON_EXPRESSION_URL = "COMPARISON_EXPRESSION_URL";		
	private static final String ATTR_UNARY_EXPRESSION = "UNARY_EXPRESSION";		
	private static final String ATTR_UNARY_EXPRESSION_URL = "UNARY_EXPRESSION_URL";		
	private static final String ATTR_ADD = "ADD";		
	private static final String ATTR_ADD_URL = "ADD_URL";		
	private static final String ATTR_UPDATE = "UPDATE";		
	private static final String ATTR_UPDATE_URL = "UPDATE_URL";		
	/**
	 * Same placeholder name as ATTR_CLEAR; the top-row template and the expression-buttons
	 * template are filled separately, so the two labels never collide.
	 */
	private static final String ATTR_CLEAR_EXPR = "CLEAR";		
	private static final String ATTR_CLEAR_EXPR_URL = "CLEAR_URL";		
	private static final String ATTR_DELETE_URL = "DELETE_URL";		
	private static final String ATTR_EDIT_URL = "EDIT_URL";		
	private static final String ATTR_MOVE_UP_URL = "MOVE_UP_URL";		
	private static final String ATTR_MOVE_DOWN_URL = "MOVE_DOWN_URL";		
	private static final String ATTR_EDIT_CONDITION_TOOLTIP = "EDIT_CONDITION_TOOLTIP";		
	private static final String ATTR_DELETE_CONDITION_TOOLTIP = "DELETE_CONDITION_TOOLTIP";		
	private static final String ATTR_MOVE_UP_CONDITION_TOOLTIP = "MOVE_UP_CONDITION_TOOLTIP";		
	private static final String ATTR_MOVE_DOWN_CONDITION_TOOLTIP = "MOVE_DOWN_CONDITION_TOOLTIP";		
	private static final String ATTR_ID = "ID";		
	private static final String ATTR_EXPR = "EXPR";		
	private static final String ATTR_UPDATE_BUTTON_STATUS = "UPDATE_BUTTON_STATUS";		
	private static final String ATTR_COND_UNARY_NOT_CHECKED_STATUS = "COND_UNARY_NOT_CHECKED_STATUS";		
	private static final String ATTR_NOT = "NOT";		
	private static final String ATTR_AND = "AND";		
	private static final String ATTR_OR = "OR";		
	private static final String ATTR_EXPRESSION_HTML_BUTTONS = "EXPRESSION_HTML_BUTTONS";		
	private static final String ATTR_EXPRESSION_BUILDER = "EXPRESSION_BUILDER";		
	private static final String ATTR_EXPRESSION = "EXPRESSION";		
	private static final String ATTR_EXPRESSIONS = "EXPRESSIONS";		
	private static final String ATTR_OPERAND = "OPERAND";		
	private static final String ATTR_OPERATOR = "OPERATOR";		
	private static final String ATTR_VALUE = "VALUE";		
	private static final String ATTR_CONJUNCTION = "CONJUNCTION";
	
	/**
	 * Fill the three placeholders of submitFormUrl.
	 */
	private static final String ATTR_FORM_ID = "FORM_ID";	
	private static final String ATTR_PARAM_NAME = "PARAM_NAME";	
	private static final String ATTR_PARAM_VALUE = "PARAM_VALUE";	
	private static final String ATTR_COND_COMP_LEFTPATH = "COND_COMP_LEFTPATH";	
	private static final String ATTR_COND_COMP_RIGHTPATH = "COND_COMP_RIGHTPATH";	
	private static final String ATTR_COND_COMP_OP = "COND_COMP_OP";	
	private static final String ATTR_COND_UNARY_NOT = "COND_UNARY_NOT";	
	private static final String ATTR_COND_UNARY_PATH = "COND_UNARY_PATH";	
	private static final String ATTR_COND_BOOL_OP = "COND_BOOL_OP";	
	private static final String ATTR_COND_COMP_OPERATOR_OPTIONS = "COND_COMP_OPERATOR_OPTIONS";	
	private static final String ATTR_COND_COMP_LEFTPATH_VALUE = "COND_COMP_LEFTPATH_VALUE";	
	private static final String ATTR_COND_COMP_RIGHTPATH_VALUE = "COND_COMP_RIGHTPATH_VALUE";	
	private static final String ATTR_COND_UNARY_PATH_VALUE = "COND_UNARY_PATH_VALUE";	
	private static final String ATTR_CONFIRM_CANCEL_ALL_MSG = "CONFIRM_CANCEL_ALL_MSG";	
	private static final String ATTR_COPY_PROPERTY = "COPY_PROPERTY";	
	private static final String ATTR_TOP_LINK = "TOP_LINK";	
	private static final String ATTR_TITLE = "TITLE";	
	
    /**
     * Must be called before doStartTag; every rendering method dereferences the stored object.
     */
    public void setConditioneditorinfo(ConditionEditorInfo conditionEditorInfo) {
		this.conditionEditorInfo = conditionEditorInfo;
	}

	/**
	 * Builds the whole panel in one string in a fixed order (body, header, top buttons, top link,
	 * view, property inspector) and writes it once. Any exception is logged and swallowed, so the
	 * page continues without this panel; EVAL_BODY_INCLUDE still lets the tag body render.
	 */
	public int doStartTag() throws JspException {
		try {
            JspWriter writer = pageContext.getOut();
            String html = new String();
            
            // The outer body template; every later fragment is inserted into one of its
            // placeholders.
            html = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_BODY);
            
            String header = null;
            
            // Optional node name kept in the session; when absent, null is passed for that
            // placeholder, otherwise it is HTML-encoded because it is shown as text.
            String nodeName = (String)getRequest().getSession().getAttribute("nodename_for_builder");
            
            StringBuffer titleText = new StringBuffer();
            // A StringBuffer here holds only the single localized title.
            titleText.append(XQueryText.XQUERY_CONDITION_EDITOR_TITLE.get(getRequest()));
     
            header = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_HEADER);
            header = HtmlProperties.insertValue(header, ATTR_XQUERY_EXPRESSION_EDITOR_TITLE, titleText.toString());
            header = HtmlProperties.insertValue(header, ATTR_PIPELINE_STAGE_ERRORHANDLER_TEXT, nodeName == null ? null : Utils.encodeHTML(nodeName));
            header = HtmlProperties.insertValue(header, ATTR_XQUERY_EXPRESSION_EDITOR_TOOLTIP, XQueryText.XQUERY_CONDITION_EDITOR_TOOLTIP.get(getRequest()));   
            html = HtmlProperties.insertValue(html, ATTR_EDITOR_PANEL_HEADER, header);
    
            String toprow = null;
            
            toprow = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_TOPROW_BUTTONS);
        	// Each button gets two values: a form field name run through Utils.rewriteName so the
        	// submit is recognized, and a localized caption.
        	toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_SAVE, Utils.rewriteName(pageContext, "Save"));
        	toprow = HtmlProperties.insertValue(toprow, ATTR_SAVE, Text.SAVE.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_VALIDATE, Utils.rewriteName(pageContext, "Validate"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_VALIDATE, Text.VALIDATE.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_TEST, Utils.rewriteName(pageContext, "Test"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_TEST, Text.TEST.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_CANCEL, Utils.rewriteName(pageContext, "Cancel"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_CANCEL, Text.CANCEL.get(getRequest())); 
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_CLEAR, Utils.rewriteName(pageContext, "Clear"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_CLEAR, Text.CLEAR.get(getRequest()));
            toprow = HtmlProperties.insertValue(toprow, ATTR_PROP_SUBMIT_SAVE_ALL, Utils.rewriteName(pageContext, "actionSubmitAll"));
            toprow = HtmlProperties.insertValue(toprow, ATTR_SAVE_ALL, Text.SAVE_ALL.get(getRequest()));
            
            toprow = HtmlProperties.insertValue(toprow, ATTR_CANCEL_ALL, XQueryText.CANCEL_ALL.get(getRequest()));        
            // The confirmation message goes through Utils.escapeSpecialChars before insertion,
            // unlike the plain labels, and uses the inherited insertValue rather than
            // HtmlProperties.insertValue.
            toprow = insertValue(toprow, ATTR_CONFIRM_CANCEL_ALL_MSG, Utils.escapeSpecialChars(Constants.TEXT_CONFIRM_CANCEL_ALL_MSG.get(getRequest())));
    		// The cancel-all link comes from PipelinesUIHelper for the current request.
    		toprow = HtmlProperties.insertValue(toprow, ATTR_CANCEL_ALL_URL, PipelinesUIHelper.getCancelAllPipelineUrl(getRequest()));    
             
            
            html = HtmlProperties.insertValue(html, ATTR_BUTTONS_ROW, toprow);
            html = HtmlProperties.insertValue(html, ATTR_TOP_LINK, getTopLinkHtml());
            
            // Only the exact view modes "Text" and "CondBuilder" render a view; any other value
            // leaves the view placeholders in the body unfilled.
            if (conditionEditorInfo.getViewMode().equals("Text")) {
            	html = buildTextView(html);
            }
            else if (conditionEditorInfo.getViewMode().equals("CondBuilder")) {
            	html = buildCondBuilderView(html);
            }
                        
            String prop_inspector = null;
            
            // The opened inspector carries an element id, a copy tooltip and a close tooltip; the
            // closed one carries only the open tooltip.
            if (conditionEditorInfo.isPropertyInspectorOpen()) {
            	prop_inspector = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_PROPERTY_INSPECTOR_OPENED);
            	prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR, XQueryText.PROPERTY_INSPECTOR.get(getRequest()));
            	prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR_ID, "xquery.editor.property.inspector");
            	prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
            	prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP, XQueryText.COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP.get(getRequest()));
            	prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_CLOSE_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.CLOSE_PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
            	prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_COPY_PROPERTY, XQueryText.COPY_PROPERTY.get(getRequest()));
            } 
            else {
            	prop_inspector = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_PROPERTY_INSPECTOR_CLOSED);
            	prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR, XQueryText.PROPERTY_INSPECTOR.get(getRequest()));
            	prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
            	prop_inspector = HtmlProperties.insertValue(prop_inspector, ATTR_OPEN_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.OPEN_PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));
            }
        	html = HtmlProperties.insertValue(html, ATTR_PROPERTY_INSPECTOR_PANEL, prop_inspector);
            
			// The fully assembled panel is emitted in a single write.
			writer.println(html);
			
		}
		catch (Exception e) {
			Utils.debug(e);
		}

		return Tag.EVAL_BODY_INCLUDE;
	}
 
	/**
	 * Fills the body for builder mode: a view strip whose link switches to text mode, then one
	 * expression builder, then the list of existing expressions. Returns the updated body string;
	 * the argument itself is unchanged.
	 */
	public String buildCondBuilderView(String html) {
		
        String buiderViewHtml = null;
		buiderViewHtml = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_CONDITION_BUILDER_VIEW_CONTENTS);
		// Submits editor_form with workspaceView=Text, so the next render takes the text branch;
		// buildTextView links back with CondBuilder.
		String theUrl = getSubmitFormUrl("editor_form", "workspaceView", "Text");
		buiderViewHtml = HtmlProperties.insertValue(buiderViewHtml, ATTR_TEXT_VIEW_URL, theUrl);  
		buiderViewHtml = HtmlProperties.insertValue(buiderViewHtml, ATTR_TEXT_VIEW_MODE, XQueryText.TEXT_VIEW_MODE.get(getRequest()));  
		buiderViewHtml = HtmlProperties.insertValue(buiderViewHtml, ATTR_BUILDER_VIEW_MODE, XQueryText.BUILDER_VIEW_MODE.get(getRequest()));  
		html = HtmlProperties.insertValue(html, ATTR_VIEW_MODE, buiderViewHtml);
		
		// Only the exact value "comp_expr" selects the comparison builder; every other value,
		// including "unary_expr", gets the unary builder.
		if (conditionEditorInfo.getExprBuilderType().equals("comp_expr")) {
		    html = HtmlProperties.insertValue(html, ATTR_CONDITION_EXPRESSION_BUILDER, getComparisonExpressionHtml());
		}
		else {
		    html = HtmlProperties.insertValue(html, ATTR_CONDITION_EXPRESSION_BUILDER, getUnaryExpressionHtml());
		}
		
		// The expressions list is rendered in both builder cases, below whichever builder was
		// chosen.
		String expressionsHtml = getExpressionsHtml();
		html = HtmlProperties.insertValue(html, ATTR_CONDITION_EXPRESSIONS, expressionsHtml);
		
		return html;
	}
	
	/**
	 * Fills the body for text mode: a view strip linking to builder mode and a text field holding
	 * the XQuery text.
	 */
	private String buildTextView(String html) {
	
		String textViewHtml = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_CONDITION_TEXT_VIEW_CONTENTS);
		String theUrl = getSubmitFormUrl("editor_form", "workspaceView", "CondBuilder");
		textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_BUILDER_VIEW_URL, theUrl);  
		textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_TEXT_VIEW_MODE, XQueryText.TEXT_VIEW_MODE.get(getRequest()));  
		textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_BUILDER_VIEW_MODE, XQueryText.BUILDER_VIEW_MODE.get(getRequest()));
		
		//set the xquery text value
		if (conditionEditorInfo.getXqueryText() == null) {
			String xqueryText = "";
			
			ConditionExprType expr = conditionEditorInfo.getExpr();
			
			if (expr != null && expr.isSetXqueryText()) {
				xqueryText = expr.getXqueryText();
			}
			
			conditionEditorInfo.setXqueryText(xqueryText);
		}
		
		textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_XQUERY_TEXT_ID, Utils.rewriteName(pageContext, "xqueryText"));
		// The text is HTML-encoded because it becomes the value of a form field.
		textViewHtml = HtmlProperties.insertValue(textViewHtml, ATTR_XQUERY_TEXT_VALUE, HtmlProperties.encodeHTML(conditionEditorInfo.getXqueryText()));
		
		html = HtmlProperties.insertValue(html, ATTR_VIEW_MODE, textViewHtml);
		
		return html;
	}
	
	/**
	 * Comparison builder: labels, a link that switches the builder to unary, named inputs for left
	 * path, operator, right path and conjunction, and the current values prefilled.
	 */
	private String getComparisonExpressionHtml() {
		
		String exprHtml = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_CONDITION_BUILDER_COMPARISON_EXPRESSION);
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_EXPRESSION_BUILDER, XQueryText.EXPRESSION_BUILDER.get(getRequest()));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COMPARISON_EXPRESSION, XQueryText.COMPAR_EXPRESSION.get(getRequest()));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_UNARY_EXPRESSION, XQueryText.UNARY_EXPRESSION.get(getRequest())); 
		
		// Submits editor_form with cond_expr_builder_type_id=unary_expr; getUnaryExpressionHtml
		// links back with comp_expr.
		String theUrl = getSubmitFormUrl("editor_form", "cond_expr_builder_type_id", "unary_expr");
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_UNARY_EXPRESSION_URL, theUrl);  
		
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_OPERAND, XQueryText.OPERAND.get(getRequest()));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_OPERATOR, XQueryText.OPERATOR.get(getRequest()));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_VALUE, XQueryText.VALUE.get(getRequest()));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_CONJUNCTION, XQueryText.CONJUNCTION.get(getRequest())); 
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_AND, XQueryText.AND.get(getRequest()));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_OR, XQueryText.OR.get(getRequest()));  
		
		// Input names are rewritten so the submitted values reach the matching fields.
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_COMP_LEFTPATH, Utils.rewriteName(pageContext, "condCompLeftPath"));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_COMP_RIGHTPATH, Utils.rewriteName(pageContext, "condCompRightPath"));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_COMP_OP, Utils.rewriteName(pageContext, "condCompOp"));  
		
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_BOOL_OP, Utils.rewriteName(pageContext, "condBoolOp"));
		
		//set property values for input pane
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_COMP_LEFTPATH_VALUE, Utils.encodeHTML(conditionEditorInfo.getOperand()));
		// The prefilled operand and value are HTML-encoded since they sit inside input markup.
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_COMP_RIGHTPATH_VALUE, Utils.encodeHTML(conditionEditorInfo.getValue()));
		
		StringBuffer operatorOptions = new StringBuffer();
		
		// Builds one option per entry of compOperators, in array order. For example, when the
		// current operator is ">", the third option reads <option value=">" SELECTED >></option>
		// and the rest carry no SELECTED. The match is an exact string comparison, so an operator
		// outside the six entries leaves none preselected.
		for (int i=0; i<compOperators.length; i++) {
			StringBuffer option = new StringBuffer();
			
			option.append("<option value=\"");
			option.append(compOperators[i]);
			option.append("\"");
			
			if (conditionEditorInfo.getCompOperator().equals(compOperators[i])) {
				option.append(" SELECTED ");
			}
			
			option.append(">");
			option.append(compOperators[i]);
			option.append("</option>");
			
			operatorOptions.append(option.toString());
		}
		
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_COMP_OPERATOR_OPTIONS, operatorOptions.toString());
		
		// Add or update buttons, chosen by the current selection.
		String buttonsHtml = getButtonsHtml();
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_EXPRESSION_HTML_BUTTONS, buttonsHtml);
				
		return exprHtml;
	}
	
	/**
	 * Operators offered in the comparison dropdown; the array order is the display order.
	 */
	String[] compOperators = { "=", "!=", ">", "<", ">=", "<=" };
	
	/**
	 * Unary builder: a NOT checkbox and a single path input, plus a link that switches back to the
	 * comparison builder.
	 */
	private String getUnaryExpressionHtml() {
		
		String exprHtml = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_CONDITION_BUILDER_UNARY_EXPRESSION);
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_EXPRESSION_BUILDER, XQueryText.EXPRESSION_BUILDER.get(getRequest()));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COMPARISON_EXPRESSION, XQueryText.COMPAR_EXPRESSION.get(getRequest()));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_UNARY_EXPRESSION, XQueryText.UNARY_EXPRESSION.get(getRequest()));   
		
		String theUrl = getSubmitFormUrl("editor_form", "cond_expr_builder_type_id", "comp_expr");
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COMPARISON_EXPRESSION_URL, theUrl); 
		
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_NOT, XQueryText.NOT.get(getRequest()));
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_EXPRESSION, XQueryText.EXPRESSION.get(getRequest()));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_CONJUNCTION, XQueryText.CONJUNCTION.get(getRequest()));
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_AND, XQueryText.AND.get(getRequest()));  
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_OR, XQueryText.OR.get(getRequest()));  
		
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_BOOL_OP, Utils.rewriteName(pageContext, "condBoolOp"));
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_UNARY_NOT, Utils.rewriteName(pageContext, "condUnaryNot"));
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_UNARY_PATH, Utils.rewriteName(pageContext, "condUnaryPath")); 
		
		//set input pane values
		String checkedStatus = "";
		
		// "CHECKED" becomes an attribute on the checkbox; an empty string leaves it unchecked.
		if (conditionEditorInfo.isUnaryNot()) {
		    checkedStatus = "CHECKED";
		}
		
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_UNARY_NOT_CHECKED_STATUS, checkedStatus);
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_COND_UNARY_PATH_VALUE, Utils.encodeHTML(conditionEditorInfo.getUnaryValue()));
		
		//get html row of add, update and clear buttons
		String buttonsHtml = getButtonsHtml();
		exprHtml = HtmlProperties.insertValue(exprHtml, ATTR_EXPRESSION_HTML_BUTTONS, buttonsHtml);
		
		return exprHtml;
	}
	
	/**
	 * Renders the existing condition as a table when the stored expression has a unary, comparison
	 * or boolean root. Otherwise, including when there is no expression at all, it shows the "no
	 * expressions" template instead.
	 */
	private String getExpressionsHtml() {
		
		String exprContainer = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_CONDITION_BUILDER_EXPRESSIONS_CONTAINER);
		exprContainer = HtmlProperties.insertValue(exprContainer, ATTR_EXPRESSIONS, XQueryText.EXPRESSIONS.get(getRequest()));  
		
		//get expression contents
		String exprContents = null;
		
		ConditionExprType exprType = conditionEditorInfo.getExpr();
		
		if (exprType != null && exprType.isSetXqueryConditionExpr() && !isEmpty(exprType.getXqueryConditionExpr())) {
			
			StringBuffer exprContentsTable = new StringBuffer();
		
			// The table is framed by start and end fragments around the rows produced by the tree
			// walk.
			exprContentsTable.append(loadHtmlProperties("xquery.properties", HTML_TABLE_START));
			buildExpressionsTable(exprContentsTable, conditionEditorInfo.getExpr().getXqueryConditionExpr());
			exprContentsTable.append(loadHtmlProperties("xquery.properties", HTML_TABLE_END));
			
			exprContents = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_CONDITION_BUILDER_EXPRESSIONS_CONTENTS);
			
			// The edit, delete and move links are filled once into the contents template, not per
			// row; rows are told apart only by the ID each leaf or operator row carries.
			exprContents = insertImageButtonUrls(exprContents);
			
			exprContents = HtmlProperties.insertValue(exprContents, ATTR_EXPRESSIONS_CONTENTS_TABLE, exprContentsTable.toString());		
		}
		else {
			exprContents = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_CONDITION_BUILDER_EXPRESSIONS_CONTENTS_NODATA);
			exprContents = HtmlProperties.insertValue(exprContents, ATTR_NODATA, XQueryText.NO_EXPRESSIONS.get(getRequest()));
		}  
		
		exprContainer = HtmlProperties.insertValue(exprContainer, ATTR_CONDITION_EXPRESSIONS_CONTENTS, exprContents);
		
		return exprContainer;
	}
	
	/**
	 * Fills the four row-action links, each submitting editor_form with a page_action value,
	 * together with their tooltips.
	 */
	private String insertImageButtonUrls(String exprContents) {
		String urlEditExpr = getSubmitFormUrl("editor_form", "page_action", "EditExpr");
		String urlDeleteExpr = getSubmitFormUrl("editor_form", "page_action", "RemoveExpr");
		String urlMoveExprUp = getSubmitFormUrl("editor_form", "page_action", "MoveExprUp");
		String urlMoveExprDown = getSubmitFormUrl("editor_form", "page_action", "MoveExprDown");
		
		exprContents = HtmlProperties.insertValue(exprContents, ATTR_EDIT_URL, urlEditExpr);
		exprContents = HtmlProperties.insertValue(exprContents, ATTR_DELETE_URL, urlDeleteExpr);
		exprContents = HtmlProperties.insertValue(exprContents, ATTR_MOVE_UP_URL, urlMoveExprUp);
		exprContents = HtmlProperties.insertValue(exprContents, ATTR_MOVE_DOWN_URL, urlMoveExprDown);
		
		exprContents = HtmlProperties.insertValue(exprContents, ATTR_EDIT_CONDITION_TOOLTIP, XQueryText.EDIT_CONDITION_TOOLTIP.get(getRequest()));
		exprContents = HtmlProperties.insertValue(exprContents, ATTR_DELETE_CONDITION_TOOLTIP, XQueryText.DELETE_CONDITION_TOOLTIP.get(getRequest()));
		exprContents = HtmlProperties.insertValue(exprContents, ATTR_MOVE_UP_CONDITION_TOOLTIP, XQueryText.MOVE_UP_CONDITION_TOOLTIP.get(getRequest()));
		exprContents = HtmlProperties.insertValue(exprContents, ATTR_MOVE_DOWN_CONDITION_TOOLTIP, XQueryText.MOVE_DOWN_CONDITION_TOOLTIP.get(getRequest()));
		
		return exprContents;
	}
	
	/**
	 * Add mode when nothing is selected (selected index -1); any other index shows an update
	 * button instead. The clear button appears in both modes.
	 */
	private String getButtonsHtml() {
		
		String urlAddExpr = getSubmitFormUrl("editor_form", "page_action", "AddExpr");
		String urlUpdateExpr = getSubmitFormUrl("editor_form", "page_action", "UpdateExpr");
		String urlClearExpr = getSubmitFormUrl("editor_form", "page_action", "ClearExpr");
		
		String buttonsHtml = null;
		
		if (conditionEditorInfo.getSelectedIndex() == -1) {
			buttonsHtml = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_CONDITION_BUIODER_EXPRESSION_HTML_BUTTONS_ADDMODE);
			buttonsHtml = HtmlProperties.insertValue(buttonsHtml, ATTR_ADD, XQueryText.ADD.get(getRequest()));
			buttonsHtml = HtmlProperties.insertValue(buttonsHtml, ATTR_ADD_URL, urlAddExpr);
		}
		else {
			buttonsHtml = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_CONDITION_BUIODER_EXPRESSION_HTML_BUTTONS_UPDATEMODE);
			buttonsHtml = HtmlProperties.insertValue(buttonsHtml, ATTR_UPDATE, XQueryText.UPDATE.get(getRequest()));
			buttonsHtml = HtmlProperties.insertValue(buttonsHtml, ATTR_UPDATE_URL, urlUpdateExpr);
		}
		
		buttonsHtml = HtmlProperties.insertValue(buttonsHtml, ATTR_CLEAR_EXPR, XQueryText.CLEAR.get(getRequest()));
		buttonsHtml = HtmlProperties.insertValue(buttonsHtml, ATTR_CLEAR_EXPR_URL, urlClearExpr);
		
		return buttonsHtml;
	}
	
	/**
	 * Template for every action link; the three placeholders are filled by getSubmitFormUrl.
	 */
	String submitFormUrl = "javascript:submitFormWithParam('%%FORM_ID%%', '%%PARAM_NAME%%', '%%PARAM_VALUE%%')";
	
	/**
	 * For example, ("editor_form", "page_action", "AddExpr") yields
	 * javascript:submitFormWithParam('editor_form', '<rewritten page_action>', 'AddExpr'). Only
	 * the parameter name is rewritten; the form id and value go in as given.
	 */
	private String getSubmitFormUrl(String formId, String name, String value) {
		String theUrl = new String(submitFormUrl);
		theUrl = HtmlProperties.insertValue(theUrl, ATTR_FORM_ID, formId);
		theUrl = HtmlProperties.insertValue(theUrl, ATTR_PARAM_NAME, Utils.rewriteName(pageContext, name));
		theUrl = HtmlProperties.insertValue(theUrl, ATTR_PARAM_VALUE, value);
		return theUrl;
	}
	
	/**
	 * Dispatches on the root of the condition, checking unary, then comparison, then boolean. A
	 * single leaf root gets id 0, and a boolean root starts numbering at 0 for its operator row.
	 */
	private void buildExpressionsTable(StringBuffer exprContentsTable, XqueryConditionExprType exprType) {
		
		if (exprType.isSetUnaryExpr()) {
			exprContentsTable.append(buildUnaryExpr(pageContext, exprType.getUnaryExpr(), 0));
		}
		else if (exprType.isSetCompExpr()) {
			exprContentsTable.append(buildCompExpr(exprType.getCompExpr(), 0));
		}
		else if (exprType.isSetBoolExpr()) {
			StringBuffer strbuf = new StringBuffer();
			buildBoolExpr(pageContext, exprType.getBoolExpr(), strbuf, 0);
			exprContentsTable.append(strbuf.toString());
		}
	}
	
	/**
	 * Produces a leaf row for a unary test. An unset path renders as empty text. A negated path
	 * "$body/x" becomes the localized NOT label followed by "($body/x)" before encoding. The
	 * localized label is read from the request of the passed pageContext.
	 */
	private String buildUnaryExpr(PageContext pageContext, CondUnaryExprType expr, int id) {
		String path = expr.isSetPath() ? expr.getPath() : "";
		
		// a negated path is wrapped in parentheses after the NOT label
		if (expr.getNegative()) {
			String prefix = XQueryText.NOT.get((HttpServletRequest) pageContext.getRequest());
			path = prefix+"("+path+")";
		}

		String html = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_LEAF);
		html = HtmlProperties.insertValue(html, ATTR_ID, String.valueOf(id));
		html = HtmlProperties.insertValue(html, ATTR_EXPR, Utils.encodeHTML(path));

		return html;
	}
	
	/**
	 * Produces a leaf row "left  op  right", with two spaces around the operator; for example,
	 * "$a", "=", "1" becomes "$a  =  1", then HTML-encoded. Unset paths render as empty strings.
	 */
	private String buildCompExpr(CondCompExprType expr, int id) {

		String lpath = expr.isSetLeftPath() ? expr.getLeftPath() : "";
		String rpath = expr.isSetRightPath() ? expr.getRightPath() : "";
		String op = expr.getOperator();

		String html = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_LEAF);
		html = HtmlProperties.insertValue(html, ATTR_ID, String.valueOf(id));
		html = HtmlProperties.insertValue(html, ATTR_EXPR, Utils.encodeHTML(lpath+"  "+op+"  "+rpath));

		return html;
	}
	
	/**
	 * Appends one boolean branch to strbuf and returns the last id it used, so numbering continues
	 * across siblings. The operator row takes the branch's own id, and each child takes the next
	 * id in pre-order. Example: AND(id 0) over [comp, OR, comp], where OR holds [unary, comp]. The
	 * first comp gets 1; OR gets 2, and its children get 3 and 4; the recursion returns 4; the
	 * last comp gets 5; the method returns 5.
	 */
	private int buildBoolExpr(PageContext pageContext, CondBoolExprType expr, StringBuffer strbuf, int id) {
	      
        String html = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_BRANCH_START);
        strbuf.append(html);
        
        // The operator separator is built once per branch and reused between children.
        String op = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_BRANCH_OP);
        op = HtmlProperties.insertValue(op, ATTR_ID, String.valueOf(id));
        op = HtmlProperties.insertValue(op, ATTR_OPERATOR, expr.getOperator() == null ? null : Utils.encodeHTML(expr.getOperator()));
        
        // Child elements in document order; child order decides both the row order and the id
        // order.
        XmlObject [] exprs = expr.selectPath("./*");

        for (int i=0; i<exprs.length;i++) {            
            // The id advances before each child; a child of none of the three types still consumes
            // an id and is still followed by a separator.
            id++;
            if (exprs[i] instanceof CondUnaryExprType) {
                String h = buildUnaryExpr(pageContext, (CondUnaryExprType)exprs[i], id);
                html = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_BRANCH_LEAF);
                html = HtmlProperties.insertValue(html, ATTR_EXPR, h);
                strbuf.append(html);
            } else if (exprs[i] instanceof CondCompExprType) {
                String h = buildCompExpr((CondCompExprType)exprs[i], id);
                html = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_BRANCH_LEAF);
                html = HtmlProperties.insertValue(html, ATTR_EXPR, h);
                strbuf.append(html);
            } else if (exprs[i] instanceof CondBoolExprType) {
                StringBuffer h = new StringBuffer();
                // Takes the id returned from the nested branch, so the next sibling continues
                // after the nested branch's last child instead of reusing its ids.
                id = buildBoolExpr(pageContext, (CondBoolExprType)exprs[i], h, id);
                html = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_BRANCH_BRANCH);
                html = HtmlProperties.insertValue(html, ATTR_EXPR, h.toString());
                strbuf.append(html);
            }
            
            // Separators go only between children: three children give child, op, child, op,
            // child.
            if (i < exprs.length-1) {
                strbuf.append(op);
            }
        }
        
        html = HtmlProperties.getInstance().getProperty("xquery.properties", HTML_BRANCH_END);
        strbuf.append(html);

        return id;
	}
	
	/**
	 * True when none of the three root kinds is set; used to show the "no expressions" view for a
	 * condition present but without content.
	 */
	private boolean isEmpty(XqueryConditionExprType exprType) {
		
		boolean isEmpty = true;
		
		if (exprType.isSetUnaryExpr()) {
			isEmpty = false;
		}
		else if (exprType.isSetCompExpr()) {
			isEmpty = false;
		}
		else if (exprType.isSetBoolExpr()) {
			isEmpty = false;
		}
		
		return isEmpty; 
	}
	
	/**
	 * Fills the top-link template with the web application context path, the link text and its
	 * title.
	 */
	private String getTopLinkHtml() {
	      String top = loadHtmlProperties("xquery.properties", HTML_TOP_LINK);
	      top = insertValue(top, "CONTEXT", getContextPath());
	      top = insertValue(top, "TEXT", Text.TEXT_TOP.get(getRequest()));
	      top = insertValue(top, ATTR_TITLE, Text.TEXT_TOP_TITLE.get(getRequest()));

	      return top;
	   }
}
