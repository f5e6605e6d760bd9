package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ValidationResult;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * GenericInputTag implements functionality common to all input tags.
 */

public abstract class GenericInputTag extends OamBaseTag {
	public static final long serialVersionUID = 1L;                                                                                   
	
	/**
	 * HTML tags for row and error form rows
	 */
	public static final String HTML_FORM_INPUTROW = "oam.forms.inputrow";
	public static final String HTML_FORM_INPUTROW_INFO = "oam.forms.inputrow.info";
	public static final String HTML_FORM_ERRORROW = "oam.forms.errorrow";
	
	
	/**
	 * star-substitution keys
	 */
	protected static final String ATTR_LABEL = "LABEL";
	protected static final String ATTR_INFO = "INFO";
	protected static final String ATTR_INFO_ROW = "INFOROW";
	protected static final String ATTR_INPUTFIELD = "INPUTFIELD";
	protected static final String ATTR_ERROR = "ERROR";
	protected static final String ATTR_ROW_ID = "ROW_ID";
	protected static final String ATTR_ROW_CLASS = "ROW_CLASS";
	
	
	/**
	 * special infix for generating suffixes
	 */
	public static final String SPECIAL_INFIX = "_xsfx_";
	/**
	 * For example, derive("port", "min") returns "port_xsfx_min".
	 */
	public static final String derive(String baseParamName, String suffix) {
		StringBuffer b = new StringBuffer();
		b.append(baseParamName);
		b.append(SPECIAL_INFIX);
		b.append(suffix);
		return b.toString();
	}
	
	/**
	 * Any name ending in "x_days" maps to "days". For example, derive("timeout", "days") gives
	 * "timeout_xsfx_days", which maps to "days". Every other name, including null, gives "".
	 */
	public static final String unroll(String param) {
		String param_no_suffix = "";
		if (param != null && param.endsWith("x_days"))
			return "days";
		
		return param_no_suffix;
	}
	

	/**
	 * the labl for the input field
	 */
	private Object label;

	
	/**
	 * the HTTP parameter name
	 */
	private String paramId;
	
	
	/**
	 * the portal HTTP parameter name
	 */
	private String portalParamId;
	
	
	
	/**
	 * the information text
	 */
	private Object info;

	
	/**
	 * the row ID
	 */
	private String rowId;
	
	
	/**
	 * the row Class
	 */
	private String rowClass;

	
	/**
	 * Constructor
	 */
	public GenericInputTag () {
		reset();
	}
	

	/**
	 * see OamBaseTag#release
	 */
	public void release() {
		super.release();
		reset();
	}
	
	
	/**
	 * Reset the field values to avoid stale data
	 */
	private void reset() {
		label = null;
		paramId = null;
		info = null;
		rowId = null;
		rowClass = null;
	}
	
	
	/**
	 * Set the label text
	 * @param label	The text
	 */
	public final void setLabel(Object label) {
		this.label = label;
	}
	
	
	/**
	 * Set the HTTP parameter id
	 * @param param	The text
	 */
	public final void setParamId(String param) {
		// paramId holds the rewritten name used for the rendered field. portalParamId keeps the
		// raw name, which is the key for validation messages. Whichever of the two setters runs
		// last decides both fields.
		this.paramId = rewriteName(param);
		this.portalParamId = param;
	}
	
	
	/**
	 * Set the portal HTTP parameter id
	 * @param param	The text
	 */
	public final void setPortalParamId(String param) {
		this.portalParamId = param;
		// Here the raw name is used unchanged for both the field name and the message lookup.
		this.paramId = param;
	}
	
	
	/**
	 * Set the info text
	 * @param info	The text
	 */
	public final void setInfo(Object info) {
		this.info = info;
	}
	
	
	/**
	 * Set the row ID
	 * @param rid	The ID
	 */
	public final void setRowId(String rid) {
		this.rowId = rid;
	}
	
	
	/**
	 * Get the label text
	 * @return	The text
	 */
	public final Object getLabel() {
		return this.label;
	}
	
	
	/**
	 * Get the HTTP parameter id
	 * @return	The parameter id
	 */
	public final String getParamId() {
		return this.paramId;
	}
	
	
	/**
	 * Get the PORTAL HTTP parameter id
	 * @return	The parameter id
	 */
	public final String getPortalParamId() {
		return this.portalParamId;
	}
	
	
	/**
	 * Get the info text
	 * @return	The text
	 */
	public final Object getInfo() {
		return this.info;
	}
	

	/**
	 * Get the row ID
	 * @return The ID
	 */
	public final String getRowId() {
		return this.rowId;
	}
	
	
	/**
	 * Start tag processing
	 * @return	Process tag body
	 * @throws	JspException
	 */
	public int doStartTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}
	
	public int doEndTag() throws JspException {
		try {
			// The whole row is rendered at the end tag, after the body has been processed.
			printInputRow(getHTMLForInputField());	
		}
		catch (Exception e) {
			throw new JspException(e);
		}
		
		return SKIP_BODY;
	}
	

	/**
	 * Get the HTML for the input field
	 * @return	The HTML
	 */
	abstract protected String getHTMLForInputField() throws Exception;
	
	
	/**
	 * Find the input form containing the tag
	 * @return	The form
	 * @throws	JspException
	 */
	protected InputFormTag getInputFormTag() throws JspException {
		// An input tag must be nested inside an InputFormTag. Otherwise rendering fails with a
		// JspException.
		final InputFormTag owner = (InputFormTag)findAncestorWithClass(this, InputFormTag.class);
		if (owner == null)
			throw new JspException(getClass() + " could not find an ancestor tag " + InputFormTag.class);
				
		return owner;
	}
	

	/**
	 * Get the HTML of the input field plus any error message
	 * @param vr	The validation result
	 * @return	the HTML for the row
	 * @throws Exception	if something goes wrong
	 */
	public String getInputRowHtml(ValidationResult vr) throws Exception {
		// The error row comes before the field. This uses the given result, not the one held by
		// the form, and adds no label or info wrapper.
		StringBuffer b = new StringBuffer();
		b.append( buildErrorRow(vr) );
		b.append( getHTMLForInputField() );	
		return b.toString();
	}
	
	
	/**
	 * Builds a input row consisting of an error message (if exists) plus the input field
	 * @param inputFieldText	The HTML for the input field
	 * @throws Exception	If the row cannot be built
	 */
	private void printInputRow(String inputFieldText) throws Exception {
		getPageContext().getOut().println(buildErrorRow());
		getPageContext().getOut().println(buildInputRow(inputFieldText));
	}
	
	
	/**
	 * @return	The error row from the content of the form's validation result - if any
	 * @throws	Exception	if the error row cannot be built
	 */
	private String buildErrorRow() throws Exception  {
		final InputFormTag tag = getInputFormTag();
		final ValidationResult vr = tag.getValidationResult();
		
		return buildErrorRow( vr );
	}

	/**
	 * @return	The error row from the given validation result
	 * @throws	Exception	if the error row cannot be built
	 */
	private String buildErrorRow( final ValidationResult vr ) throws Exception  {
		if (vr == null)
			return "";
			
		//check if there is an error message for this param
		final String msg = vr.getMsg(getPortalParamId());
		if (msg == null)
			return "";
		
		//there is an error message for this param - build it
		String s = loadHtmlProperties(HTML_FORM_ERRORROW);
		s = insertValue(s, ATTR_ERROR, msg);
		
		return s;
	}
	
	
	/**
	 * Builds an input row with label, info and input field
	 * @param inputFieldText	HTML text of the input field 
	 */
	private String buildInputRow(String inputFieldText) throws Exception {
		Object o = null;
		String labelText = "";
		String infoText = "";
		String infoRow = "";
		
		String s = loadHtmlProperties(HTML_FORM_INPUTROW);
		
		
		//the label
		o = getLabel();
		// A Text label is resolved for the page locale. A label of any other type renders as empty
		// text.
		if (o != null) {
			if (o instanceof Text)
				labelText = ((Text)o).get(getLocale());
			else if (o instanceof String)
				labelText = (String)o;
		}
		
		
		//the info
		o = getInfo();
		// The info row is built only when info is set. Otherwise the INFOROW slot is emptied.
		if (o != null) {
			//set info row
			infoRow = loadHtmlProperties(HTML_FORM_INPUTROW_INFO);
			
			if (o instanceof Text)
				infoText = ((Text)o).get(getLocale());
			else if (o instanceof String)
				infoText = (String)o;
				
			infoRow = insertValue(infoRow, ATTR_INFO, infoText);
		}
		
		
		//row id and class
		setRowValues();
		
		
		//now finally set it all together
		s = insertValue(s, ATTR_ROW_ID, rowId);
		// rowId and rowClass were just set by setRowValues, and both are null outside an
		// InputPaneTag.
		s = insertValue(s, ATTR_ROW_CLASS, rowClass);
		s = insertValue(s, ATTR_LABEL, labelText);
		s = insertValue(s, ATTR_INFO_ROW, infoRow);
		s = insertValue(s, ATTR_INPUTFIELD, inputFieldText);
		
		return s;
	}
	
	
	//set the row id and class from the nearest InputPaneTag ancestor, if any
	private void setRowValues() {
		// The nearest enclosing InputPaneTag wins. Every parent up to it must be a BodyTagSupport
		// because of the cast. For example, a visible pane with row id 3 gives id="input-pane-3"
		// and class="rowvisible".
		BodyTagSupport ancestor = this;
		while (ancestor != null) {
			ancestor = (BodyTagSupport)ancestor.getParent();
			if (ancestor != null && ancestor instanceof InputPaneTag) {
				InputPaneTag p = (InputPaneTag)ancestor;
				rowId = "id=\"input-pane-" + p.getRowId() + "\"";
				if (p.getVisible())
					rowClass = "class=\"rowvisible\"";
				else
					rowClass = "class=\"rowhidden\"";
					
				return;
			}
		}
		
		
		//not nested in an InputPaneTag
		rowId = null;
		// Both are cleared so values from an earlier use of this instance are not rendered.
		rowClass = null;
	}
}
