/*
 * Renders one labelled form row around its body. _doStartTag builds the label cell from property
 * fragments: a label with or without description, an optional info tip and an optional required
 * marker. It then adds a separator cell whose class follows the vertical-separator and error
 * state, and opens the value cell unless the row is label-only. The body renders inside that cell,
 * and _doEndTag closes it only when it was opened. Label and description may be BaseText, resolved
 * with the request locale when set, or plain strings.
 */
package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.HtmlProperties;

import javax.servlet.jsp.JspWriter;

/**
 * A row in the form.
 */
public class SimpleFormRow extends DefaultFormRow
{
	public static final long serialVersionUID = 1L;
	private String _label;       // required
	private boolean _required;   // optional
	private String _requiredId;
	private boolean _showRequired;
	private String _description; // optional
	private String _labelwidth;  // optional

	private String _styleRow;    // optional replacement for the row style
	private String _styleLabel; // optional override of default label style

	private boolean _labelOnly = false; // optional

	/**
	 * With the default false, the label cell gets " NOWRAP " unless setWrap(true) is called.
	 */
	private boolean _wrap = false;
	private boolean _verticalSeparator = true;

        /**
         * When set, getInfoTipHtml fills the INFOTIP slot of the start fragment; null leaves that
         * slot empty.
         */
        private IFormRowLabelInfoTip _formRowLabelInfoTip = null;
    
	private static final String START = "com.bea.wli.sb.external.core.form.simplerow.start";
	private static final String LABEL_DESC = "com.bea.wli.sb.external.core.form.simplerow.label.description";
	private static final String LABEL_NO_DESC = "com.bea.wli.sb.external.core.form.simplerow.label.no_description";
	private static final String LABEL_SEPARATOR = "com.bea.wli.sb.external.core.form.simplerow.label.separator";
	private static final String REQUIRED = "com.bea.wli.sb.external.core.form.simplerow.required";
	private static final String CELL_START = "com.bea.wli.sb.external.core.form.simplerow.cell.start";
	private static final String END = "com.bea.wli.sb.external.core.form.simplerow.end";
        private static final String INFO_TIP = "com.bea.wli.sb.external.core.form.simplerow.label.infotip";
	private static final String ATTR_CLASS = "CLASS";
	private static final String ATTR_LABEL = "LABEL";
	private static final String ATTR_VALUE = "VALUE";
	private static final String ATTR_REQUIRED = "REQUIRED";
	private static final String ATTR_DESC = "DESC";
	private static final String ATTR_LABELWIDTH = "LABELWIDTH";
	private static final String ATTR_LABEL_CLASS = "LABEL_CLASS";
	private static final String ATTR_WRAP = "WRAP";
	private static final String ATTR_ID = "ID";
	private static final String ATTR_SHOW = "SHOW";
        private static final String ATTR_INFOTIP = "INFOTIP";
        private static final String ATTR_CONTEXT = "CONTEXT";
        private static final String ATTR_TOOLTIP = "TOOLTIP";
    
	private static final String DEFAULT_LABELWIDTH = "20%";
	private static final String DEFAULT_LABEL_CLASS = "formlabel";
	private static final String SEPARATOR_CLASS = "formlabel_separator";
	private static final String SEPARATOR_ERROR_CLASS = "formlabel_separator_bottom_error";

	public SimpleFormRow() {
		super();
		this.reset();
	}

	protected void reset() {
		_label = null;
		_required = false;
		// An empty or blank id means the required marker gets no id attribute.
		_requiredId = "";
		_showRequired = true;
		_description = null;
		_labelwidth = DEFAULT_LABELWIDTH;

		_styleRow = null;
		_styleLabel = DEFAULT_LABEL_CLASS;
		_labelOnly = false;
		_verticalSeparator = true;
                _formRowLabelInfoTip = null;
	}

	/**
	 * label to be displayed for this row
	 */
	public void setLabel(Object label) {
            // The text is resolved here using pageContext, so pageContext must already be set. Any
            // value that is neither BaseText nor String fails the cast.
            if (label instanceof BaseText) {
                _label = ((BaseText)label).get(pageContext.getRequest().getLocale());
            } else {
                _label = (String)label;
            }
        }
    
	/**
	 * Width of the label part of a row
	 */
	public void setLabelwidth(String labelwidth) {
		_labelwidth = labelwidth;
	}
	/**
	 * Flag indicates that a row is required (optional) (default false)
	 */
	public void setRequired(boolean required) {
		_required = required;
	}
	/**
	 * Id of the required marker element (optional)
	 */
	public void setRequiredId(String id) {
		_requiredId = id;
	}
	/**
	 * Indicates if the asterisk should be shown for required field.  Has no
	 * affect if required="false" (optional) (default true)
	 */
	public void setShowRequired(boolean show) {
		_showRequired = show;
	}
	/**
	 * Description for this row (optional)
	 */
	public void setDescription(Object desc) {
            if (desc instanceof BaseText) {
                _description = ((BaseText)desc).get(pageContext.getRequest().getLocale());
            } else {
                _description = (String)desc;
            }
        }
	/**
	 * Override style (optional)
	 */
	public void setStyleRow(String style) {
		_styleRow = style;
	}
	/**
	 * Override label style (optional)
	 */
	public void setStyleLabel(String style) {
		_styleLabel = style;
	}
	/**
	 * Omits all rows except the label. (optional)
	 */
	public void setLabelOnly(boolean labelOnly) {
		_labelOnly = labelOnly;
	}

	public void setVerticalSeparator(boolean verticalSeparator) {
		// The local copy chooses the separator class in _doStartTag, so it must stay in step with
		// the parent's value.
		super.setVerticalSeparator(verticalSeparator);
		_verticalSeparator = verticalSeparator;
	}

	//
	// DefaultFormRow overrides
	//

	public String getStyle() {
		// With no row override the parent decides. With an override, an error still wins: a row
		// styled "myrow" that has an error renders as "formrow_error".
		if (_styleRow == null) {
			return super.getStyle();
		} else if (getError() != null) {
			return "formrow_error";
		} else {
			return _styleRow;
		}
	}

	/**
	 * Flag indicates if text should be wrapped.
	 */
	public void setWrap(boolean wrap) {
		_wrap = wrap;
	}

        /**
	 * Info Tip 
	 */
    
        public void setFormRowLabelInfoTip(IFormRowLabelInfoTip formRowLabelInfoTip) {
            _formRowLabelInfoTip = formRowLabelInfoTip;
        }
    
	public void _doStartTag() throws Exception
	{
		String html = this.loadHtmlProperties("sbcore.properties", START);
                
		// The row class comes from getStyle, so the error state already shows in the start
		// fragment.
		html = this.insertValue(html, ATTR_CLASS, this.getStyle(),ATTR_LABELWIDTH, _labelwidth);
		html = this.insertValue(html, ATTR_LABEL_CLASS, _styleLabel);
		html = this.insertValue(html, ATTR_WRAP, _wrap ? "" : " NOWRAP ");

		// The chosen label fragment is inserted before VALUE and DESC are filled, because those
		// placeholders sit inside it.
		String html_label = this.loadHtmlProperties("sbcore.properties", (_description != null) ? LABEL_DESC
				: LABEL_NO_DESC);
		html = this.insertValue(html, ATTR_LABEL, html_label);
                html = this.insertValue(html, ATTR_INFOTIP, getInfoTipHtml());

		String html_req = "";
		if (_required) // Only add required stuff if required is true
		{
			html_req = this.loadHtmlProperties("sbcore.properties", REQUIRED);
			// For example, a requiredId of "nameReq" becomes id="nameReq", while null or
			// whitespace becomes an empty string.
			if ((_requiredId == null) || (_requiredId.trim().length() == 0))
			{
				html_req = this.insertValue(html_req, ATTR_ID, "");
			} else
			{
				html_req = this.insertValue(html_req, ATTR_ID, "id=\""
						+ _requiredId + "\"");
			}
			// With showRequired false the marker element is still written, but with no asterisk.
			if (_showRequired)
			{
				html_req = this.insertValue(html_req, ATTR_SHOW, "*");
			} else
			{
				html_req = this.insertValue(html_req, ATTR_SHOW, "");
			}
		}
		html = this.insertValue(html, ATTR_REQUIRED, html_req);
		// The label goes in as given, while the description below is HTML-encoded first.
		html = this.insertValue(html, ATTR_VALUE, _label);
		if (_description != null)
		{

			html = this.insertValue(html, ATTR_DESC, HtmlProperties
					.encodeHTML(_description));
		}
		String html2 = "";
		// A label-only row writes no value cell here, which is why _doEndTag writes no END
		// fragment for it.
		if (!_labelOnly)
		{
			html2 = this.loadHtmlProperties("sbcore.properties", CELL_START);
			html2 = this.insertValue(html2, ATTR_CLASS, this.getStyle());
		}

		String html_sep = "";
		html_sep = this.loadHtmlProperties("sbcore.properties", LABEL_SEPARATOR);
		String sepClass = "";
		// Vertical separator on gives "formlabel_separator", or "formlabel_separator_bottom_error"
		// on error. With it off the class is empty, or "formrow_error" on error.
		if (_verticalSeparator)
		{
			sepClass = (getError() == null) ? SEPARATOR_CLASS
					: SEPARATOR_ERROR_CLASS;
		} else
		{
			sepClass = (getError() == null) ? "" : "formrow_error";
		}
		html_sep = this.insertValue(html_sep, ATTR_CLASS, sepClass);

		// The output order is label cell, then separator, then the opening of the value cell.
		html = html + html_sep + html2;

		JspWriter writer = pageContext.getOut();
		writer.print(html);
	}

	public void _doEndTag() throws Exception
	{
		// This matches the check in _doStartTag, so END is written only when CELL_START was.
		if (!_labelOnly)
		{
			String html = this.loadHtmlProperties("sbcore.properties", END);

			JspWriter writer = pageContext.getOut();
			writer.print(html);
		}
	}

	public void release()
	{
		super.release();
		reset();
	}

    /**
     * Get infotip html if an info tip is defined, otherwise "".
     */
    private String getInfoTipHtml()
    {
        String html = "";
        if (_formRowLabelInfoTip != null)
        {
            html = this.loadHtmlProperties("sbcore.properties", INFO_TIP);
            html = this.insertValue(html, ATTR_CONTEXT, getContextPath());
            // The tip's element id is the row's name from getName.
            html = this.insertValue(html, ATTR_ID, this.getName());
            html = insertValue(html, ATTR_TOOLTIP, _formRowLabelInfoTip.getToolTip());
            html = insertValue(html, ATTR_VALUE, _formRowLabelInfoTip.getHtmlValue());
        }
        
        return html;
    }
}
