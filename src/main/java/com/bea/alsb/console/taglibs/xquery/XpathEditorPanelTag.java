/*
 * Renders the XPath expression editor panel as one HTML block built from xquery.properties
 * templates. doStartTag fills the body template's placeholders in turn with a header, a row of
 * submit buttons, a top link, the expression text box and an opened or closed property inspector,
 * then prints it. Form field names pass through Utils.rewriteName with the page context, and
 * labels are localized for the current request. The xpathEditorInfo attribute must be set before
 * rendering, because it supplies the expression and the inspector state. buildTextView also stores
 * a default text back into it.
 */
package com.bea.alsb.console.taglibs.xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.Constants;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.xquery.XPathEditorInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.wli.sb.stages.config.XpathExprType;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 *
 * This tag builds the XPath expression editor panel.
 *
 */
public class XpathEditorPanelTag extends OamBaseTag {

	/**
	 * Shared editor state: doStartTag reads the inspector flag, and buildTextView reads the
	 * expression and may write the text back.
	 */
	private XPathEditorInfo xpathEditorInfo;

	/**
	 * Sets the xpathEditorInfo attribute.
	 *
	 * @param xpathEditorInfo the xpathEditorInfo attribute
	 */
	public void setXpatheditorinfo(XPathEditorInfo xpathEditorInfo) {
		// Under JavaBeans naming this setter exposes the property as "xpatheditorinfo", which is
		// the attribute name the tag takes.
		this.xpathEditorInfo = xpathEditorInfo;
	}


	public int doStartTag() throws JspException {
		try {
			JspWriter writer = pageContext.getOut();

			String html = new String();
			html = loadHtmlProperties("xquery.properties",
					HTML_EDITORPANEL_BODY);

			/** Expression editor header **/
			String header = null;
            // The node name is read from the session attribute "nodename_for_builder" and goes
            // into the header unchanged.
            String nodeName = (String)getRequest().getSession().getAttribute("nodename_for_builder");
			StringBuffer titleText = new StringBuffer();
			titleText.append(XQueryText.XPATH_EXPRESSION_EDITOR_TITLE.get(getRequest()));
			header = loadHtmlProperties( "xquery.properties", HTML_EDITORPANEL_HEADER);
			header = HtmlProperties.insertValue(header,	ATTR_XQUERY_EXPRESSION_EDITOR_TITLE,	titleText.toString());
			// The node name fills the PIPELINE_STAGE_ERRORHANDLER_TEXT placeholder of the header.
			header = HtmlProperties.insertValue(header,	ATTR_PIPELINE_STAGE_ERRORHANDLER_TEXT,	nodeName);
			header = HtmlProperties.insertValue(header,	ATTR_XQUERY_EXPRESSION_EDITOR_TOOLTIP,	XQueryText.XPATH_EXPRESSION_EDITOR_TOOLTIP.get(getRequest()));
			html = HtmlProperties.insertValue(html,	ATTR_EDITOR_PANEL_HEADER, header);

			/** Expression editor top row buttons **/
			String toprow = null;
			toprow = loadHtmlProperties("xquery.properties", HTML_EDITORPANEL_TOPROW_BUTTONS);
			// Each button takes two values: a submit name passed through Utils.rewriteName, and a
			// localized label.
			toprow = HtmlProperties.insertValue( toprow, ATTR_PROP_SUBMIT_SAVE,
					Utils.rewriteName(pageContext, "Save"));
			toprow = HtmlProperties.insertValue( toprow, ATTR_SAVE,
					Text.SAVE.get(getRequest()));
			toprow = HtmlProperties.insertValue( toprow, ATTR_PROP_SUBMIT_VALIDATE,
					Utils.rewriteName(pageContext, "Validate"));
			toprow = HtmlProperties.insertValue( toprow, ATTR_VALIDATE,
					Text.VALIDATE.get(getRequest()));
			toprow = HtmlProperties.insertValue( toprow, ATTR_PROP_SUBMIT_TEST,
					Utils.rewriteName(pageContext, "Test"));
			toprow = HtmlProperties.insertValue( toprow, ATTR_TEST,
					Text.TEST.get(getRequest()));
			toprow = HtmlProperties.insertValue( toprow, ATTR_PROP_SUBMIT_CANCEL,
					Utils.rewriteName(pageContext, "Cancel"));
			toprow = HtmlProperties.insertValue( toprow, ATTR_CANCEL,
					Text.CANCEL.get(getRequest()));
			toprow = HtmlProperties.insertValue( toprow, ATTR_PROP_SUBMIT_CLEAR,
					Utils.rewriteName(pageContext, "Clear"));
			toprow = HtmlProperties.insertValue( toprow, ATTR_CLEAR,
					Text.CLEAR.get(getRequest()));
			// The save-all button submits under the rewritten name "actionSubmitAll" rather than
			// "SaveAll".
			toprow = HtmlProperties.insertValue( toprow, ATTR_PROP_SUBMIT_SAVE_ALL,
					Utils.rewriteName(pageContext, "actionSubmitAll"));
			toprow = HtmlProperties.insertValue( toprow, ATTR_SAVE_ALL,
					Text.SAVE_ALL.get(getRequest()));
			toprow = HtmlProperties.insertValue( toprow, ATTR_CANCEL_ALL,
					XQueryText.CANCEL_ALL.get(getRequest()));
            // The confirmation text is passed through Utils.escapeSpecialChars before insertion;
            // the other labels here are inserted as returned.
            toprow = insertValue( toprow, ATTR_CONFIRM_CANCEL_ALL_MSG, Utils.escapeSpecialChars(
                    Constants.TEXT_CONFIRM_CANCEL_ALL_MSG.get(getRequest())));
			// The cancel-all target URL is built from the current request by PipelinesUIHelper.
			toprow = HtmlProperties.insertValue( toprow, ATTR_CANCEL_ALL_URL, PipelinesUIHelper.getCancelAllPipelineUrl(getRequest()));

			html = HtmlProperties.insertValue( html, ATTR_BUTTONS_ROW, toprow);

			/** "Top"link **/
			html = HtmlProperties.insertValue(html,	ATTR_TOP_LINK, getTopLinkHtml());


			/** Expression editor body **/
			html = buildTextView(html);

			/** Create the property inspector panel **/
			String prop_inspector = null;

			// The two inspector states use different templates: the opened one also gets a fixed
			// element id, copy and close tooltips and a copy label, and the closed one gets only
			// an open tooltip.
			if (xpathEditorInfo.isPropertyInspectorOpen()) {

				prop_inspector = loadHtmlProperties(
						"xquery.properties",
						HTML_EDITORPANEL_PROPERTY_INSPECTOR_OPENED);

				prop_inspector = HtmlProperties.insertValue(prop_inspector,
						ATTR_PROPERTY_INSPECTOR, XQueryText.PROPERTY_INSPECTOR.get(getRequest()));

				prop_inspector = HtmlProperties.insertValue(prop_inspector,
						ATTR_PROPERTY_INSPECTOR_ID, "xquery.editor.property.inspector");

				prop_inspector = HtmlProperties.insertValue(prop_inspector,
						ATTR_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));

				prop_inspector = HtmlProperties.insertValue(prop_inspector,
						ATTR_COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP,
						XQueryText.COPY_PROPERTY_INSPECTOR_CONTENTS_TOOLTIP.get(getRequest()));

				prop_inspector = HtmlProperties.insertValue(prop_inspector,
						ATTR_CLOSE_PROPERTY_INSPECTOR_TOOLTIP, XQueryText.CLOSE_PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));

				prop_inspector = HtmlProperties.insertValue(prop_inspector,
						ATTR_COPY_PROPERTY, XQueryText.COPY_PROPERTY.get(getRequest()));

			} else {

				prop_inspector = loadHtmlProperties(
						"xquery.properties",
						HTML_EDITORPANEL_PROPERTY_INSPECTOR_CLOSED);

				prop_inspector = HtmlProperties.insertValue(prop_inspector,
						ATTR_PROPERTY_INSPECTOR, XQueryText.PROPERTY_INSPECTOR.get(getRequest()));

				prop_inspector = HtmlProperties.insertValue(prop_inspector,
						ATTR_PROPERTY_INSPECTOR_TOOLTIP,XQueryText.PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));

				prop_inspector = HtmlProperties.insertValue(prop_inspector,
						ATTR_OPEN_PROPERTY_INSPECTOR_TOOLTIP,XQueryText.OPEN_PROPERTY_INSPECTOR_TOOLTIP.get(getRequest()));

			}
			// Both branches end here, so the PROPERTY_INSPECTOR_PANEL placeholder is always filled
			// with one of the two fragments.
			html = HtmlProperties.insertValue(html,
					ATTR_PROPERTY_INSPECTOR_PANEL, prop_inspector);

			/** Write out the html **/
			writer.println(html);

		} catch (Exception e) {
			// Any exception, including a null xpathEditorInfo, is only passed to Utils.debug, and
			// the panel is not printed.
			Utils.debug(e);
		}
		// The tag body is included even after a failure.
		return EVAL_BODY_INCLUDE;
	}


	/**
	 * Builds the xpath expression in text view
	 *
	 * @param html the panel html to fill in
	 * @return the panel html with the text view inserted
	 */

	private String buildTextView(String html) {

		String textViewHtml = loadHtmlProperties("xquery.properties",
				HTML_EDITORPANEL_XPATH_TEXT);

		// The text is filled in only while it is null, so text the user has already edited
		// survives re-renders. When there is no stored expression the box starts empty.
		if (xpathEditorInfo.getXpathText() == null) {
			String xpathText = "";
			XpathExprType expr = xpathEditorInfo.getExpr();
			if (expr != null) {
				xpathText = expr.getXpathText();
			}

			// The chosen text is written back into the shared editor info, so later renders and
			// readers see the same value.
			xpathEditorInfo.setXpathText(xpathText);
		}

		// The text box name goes through Utils.rewriteName, like the button names.
		textViewHtml =
			HtmlProperties.insertValue(textViewHtml,
					ATTR_XPATH_TEXT_ID, Utils.rewriteName(pageContext, "xpathText"));

		// HTML-encode the initial value for the text box
		textViewHtml =
			HtmlProperties.insertValue(textViewHtml,
					ATTR_XPATH_TEXT_VALUE,
					HtmlProperties.encodeHTML( xpathEditorInfo.getXpathText()));

		// The filled text view replaces the VIEW_MODE placeholder of the panel, and the updated
		// panel is returned to doStartTag.
		html = HtmlProperties.insertValue(html, ATTR_VIEW_MODE, textViewHtml);

		return html;
	}

    /**
     * Fills the top-link template with the application context path, the localized link text and
     * its localized title.
     */
    private String getTopLinkHtml() {
        String top = loadHtmlProperties("xquery.properties", HTML_TOP_LINK);
        top = insertValue(top, "CONTEXT", getContextPath());
        top = insertValue(top, "TEXT", Text.TEXT_TOP.get(getRequest()));
        top = insertValue(top, ATTR_TITLE, Text.TEXT_TOP_TITLE.get(getRequest()));
        return top;
    }

	/**
	 * HTML properties
	 */
	private static final String HTML_EDITORPANEL_BODY = "xquery.editorpanel.body";
	/**
	 * Keys of HTML templates in xquery.properties.
	 */
	private static final String HTML_EDITORPANEL_HEADER = "xquery.editorpanel.header";
	private static final String HTML_EDITORPANEL_TOPROW_BUTTONS = "xquery.editorpanel.toprow.buttons";
	private static final String HTML_EDITORPANEL_XPATH_TEXT = "xquery.editorpanel.xpath.text";
	private static final String HTML_EDITORPANEL_PROPERTY_INSPECTOR_OPENED = "xquery.editorpanel.property.inspector.opened";
	private static final String HTML_EDITORPANEL_PROPERTY_INSPECTOR_CLOSED = "xquery.editorpanel.property.inspector.closed";
	private static final String HTML_TOP_LINK = "xquery.editorpanel.top.link.row";

	/**
	 * Attribute names
	 */
	private static final String ATTR_VIEW_MODE = "VIEW_MODE";
	/**
	 * Placeholder names filled by HtmlProperties.insertValue or insertValue in the templates
	 * above.
	 */
	private static final String ATTR_EDITOR_PANEL_HEADER = "EDITOR_PANEL_HEADER";
	private static final String ATTR_BUTTONS_ROW = "BUTTONS_ROW";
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
	private static final String ATTR_XPATH_TEXT_ID = "XPATH_TEXT_ID";
	private static final String ATTR_XPATH_TEXT_VALUE = "XPATH_TEXT_VALUE";
	private static final String ATTR_CONFIRM_CANCEL_ALL_MSG = "CONFIRM_CANCEL_ALL_MSG";
	private static final String ATTR_COPY_PROPERTY = "COPY_PROPERTY";
	private static final String ATTR_TOP_LINK = "TOP_LINK";

	/**
	 * Used only by getTopLinkHtml for the link title.
	 */
	private static final String ATTR_TITLE = "TITLE";

}
