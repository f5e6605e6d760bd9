package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CSRFUtils;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.JSHelper;
import com.bea.alsb.console.common.support.OamBaseTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Renders the beginning of a summary table form.
 * By default the form is rendered with a POST method.
 *
 * @see com.bea.alsb.console.common.support.CSRFUtils
 */
public class SummaryTableFormTag extends OamBaseTag {
	public static final long serialVersionUID = 1L;
	public static final String ID = "SUMMARYFORM";

	private static final String HTML_BEGIN_FORM = "oam.forms.summary.beginform";
	private static final String HTML_END_FORM = "oam.forms.summary.endform";
	private static final String HTML_START_FORM = "oam.forms.summary.form.start";
	private static final String HTML_CLOSE_FORM = "oam.forms.summary.form.close";
	private static final String HTML_ELEMENT_HIDDEN = "oam.forms.element.hidden";
	private static final String ATTR_METHOD = "METHOD";
	private static final String ATTR_ACTION = "ACTION";
	private static final String ATTR_NAME = "NAME";
	private static final String ATTR_CLASS = "CLASS";
	private static final String ATTR_SUMMARY_TITLE = "SUMMARY_TITLE";
	private static final String ATTR_FORM_START = "FORM_START";
	private static final String ATTR_FORM_CLOSE = "FORM_CLOSE";
	private static final String ATTR_HIDDEN_ELEMENT_NAME   = "NAME";
	private static final String ATTR_HIDDEN_ELEMENT_VALUE  = "VALUE";
	
	private static final String DEFAULT_METHOD = "post";
	private static final String DEFAULT_NAME = "form";
	private static final String DEFAULT_STYLE_CLASS = "canvas";

	private CommandId action = null;
	private String actionURL = null;
	private String method = DEFAULT_METHOD;
	private String name = DEFAULT_NAME;
	private String initialFocus = null;
	private String styleClass = DEFAULT_STYLE_CLASS;
	private String _summaryTitle = null;
	private boolean _form = true;
	private boolean formOnly = false;
	private boolean token = false;

	public SummaryTableFormTag() {
		// Every instance registers under the same fixed id, ID, so two summary forms on one page
		// share it.
		setId( ID );
	}

	/**
	 * Defines the action attribute of <form>
	 * @param actionURL the action URL string of the form to be submitted
	 */
	public void setActionURL( String actionURL ) {
		this.actionURL = actionURL;
	}

	/**
	 * Defines the action attribute of <form> as a portlet command URL
	 * @param submitAction command id
	 */
	public void setAction( CommandId submitAction ) {
		this.action = submitAction;
		// The URL is resolved right away from pageContext, so pageContext must already be set when
		// this setter runs. This overwrites any value from setActionURL, and the reverse holds
		// too: whichever setter runs last decides the action.
		this.actionURL = ActionUrl.getURL(pageContext, submitAction);
	}

	/**
	 * The method attribute of <form>. <b>Default:</b> POST
	 * @param submitMethod either 'POST' or 'GET'
	 */
	public void setMethod( String submitMethod ) {
		this.method = submitMethod;
	}
	/**
	 * The name attribte of <form>. May be used in conjunctions with <initialFocus>
	 * @param formName the name of the form
	 */
	public void setName( String formName ) {
		this.name = formName;
	}

	/**
	 * defines the name of the input field that should get focus after
	 * loading the form
	 * @param initialFocus name of the input field to get focus
	 */
	public void setInitialFocus( String initialFocus ) {
		this.initialFocus = initialFocus;
	}

	/**
	 * Includes a form security token that prevents CSRF
	 * @see com.bea.alsb.console.common.support.CSRFUtils
	 */
	public void setToken(boolean token) {
		this.token = token;
	}

	/**
	 * @return command id if set, otherwise null
	 */
	public CommandId getAction() {
		return this.action;
	}

	/**
	 * return the form method: POST or GET
	 * @return form method
	 */
	public String getMethod() {
		return this.method;
	}

	/**
	 * Return the name of the form.
	 * @return form name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the style class to be applied to the "outer" table, which
	 * holds the form and summary table.
	 * @param styleClass
	 */
	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}
	
	/**
	 * renders only the form() and endform() statements 
	 * @param flag
	 */
	public void setFormOnly( boolean flag ) {
		this.formOnly = flag;	
	}

	/**
	 * The summary title can be a String or a Text
	 * @param title String or text
	 */
	public void setSummaryTitle(Object title) {
		if (title instanceof BaseText) {
			// A BaseText title is resolved against the current request when the attribute is set,
			// not when the tag renders.
			this._summaryTitle = ((BaseText)title).get(getRequest());
		} else {
			// A null title stays null and later renders as empty text. Any object that is neither
			// BaseText nor String throws ClassCastException here.
			this._summaryTitle = (String)title;
		}
	}

	public void setForm(boolean form) {
		this._form = form;
	}
	
	public int doStartTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();

			// This is the full layout. The formOnly branch replaces it with just the form start
			// tag.
			String html = loadHtmlProperties(HTML_BEGIN_FORM);
			// In formOnly mode the summary title, styleClass and _form are ignored, and only the
			// form open tag is written.
			if( this.formOnly ) {
				html = loadHtmlProperties( HTML_START_FORM );
				html = insertValue( html, ATTR_METHOD, this.method );
				html = insertValue( html, ATTR_ACTION, this.actionURL );
				html = insertValue( html, ATTR_NAME, this.name );
			} else {
				html = insertValue(html, ATTR_SUMMARY_TITLE, _summaryTitle == null ? "" : _summaryTitle);

				if (_form) {
					String html2 = loadHtmlProperties(HTML_START_FORM);
					html2 = insertValue(html2, ATTR_METHOD, this.method);
					html2 = insertValue(html2, ATTR_ACTION, this.actionURL);
					html2 = insertValue(html2, ATTR_NAME, this.name);
					
					// The inner form start tag fills the FORM_START slot of the outer layout. With
					// _form false the slot is emptied, and doEndTag empties FORM_CLOSE to match.
					html = insertValue(html, ATTR_FORM_START, html2);
				} else {
					html = insertValue(html, ATTR_FORM_START, "");
				}

				//insert canvas/sidebar styles
				html = insertValue(html, ATTR_CLASS, styleClass );
			}
			out.println(html);
			// The token field is printed right after the opening markup, so it falls inside the
			// body of any form opened above. Its name goes through rewriteName, and its value is
			// the secret taken from this request.
			if (this.token) {
				String paramName = rewriteName(CSRFUtils.getSecretField());
				html = loadHtmlProperties(HTML_ELEMENT_HIDDEN);
				html = insertValue(html, ATTR_HIDDEN_ELEMENT_NAME, paramName);
				html = insertValue(html, ATTR_HIDDEN_ELEMENT_VALUE,  CSRFUtils.getSecret(getRequest()));
				out.println(html);
			}				

		} catch (IOException e) {
			throw new JspException(e);
		}

		// The body is rendered between this markup and the markup from doEndTag.
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			String html = loadHtmlProperties(HTML_END_FORM);

			// Each formOnly and _form choice must mirror the one made in doStartTag, or the page
			// gets an unbalanced form element.
			if( this.formOnly ) {
				html = loadHtmlProperties( HTML_CLOSE_FORM );
			} else {
				if (_form) {
					html = insertValue(html, ATTR_FORM_CLOSE, loadHtmlProperties(HTML_CLOSE_FORM));
				} else {
					html = insertValue(html, ATTR_FORM_CLOSE, "");
				}
			}
			out.println(html);

			// The focus script is written after the closing markup, so the form already exists
			// when the script runs. name defaults to "form", so in practice only initialFocus has
			// to be set.
			if( this.name != null && this.initialFocus != null ) {
				out.println( JSHelper.mkInitialFocusScript( this.name, this.initialFocus ) );
			}

		} catch (IOException e) {
			throw new JspException(e);
		}

		return EVAL_PAGE;
	}

	/**
	 * Defaults are restored so a pooled instance does not carry attributes into its next use.
	 */
	public void release() {
		super.release();
		this.action = null;
		this.actionURL = null;
		this.method = DEFAULT_METHOD;
		this.name = DEFAULT_NAME;
		this.initialFocus = null;
		this.styleClass = DEFAULT_STYLE_CLASS;
		this._summaryTitle = null;
		this._form = true;
		token = false;
	}
}
