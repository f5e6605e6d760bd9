package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * The <code>form-table</code> tag is a custom JSP tag that imbeds required attributes
 * are imbedded into the HTML form, including styles and oam begin / end form data.
 * The contents of the table and any nested tags are placed into the middle of the
 * table.
 *
 */

public class FormTable extends OamBaseTag {

/**
 * Required version property for a serializable class.
 */
  public static final long serialVersionUID = 1L;

  /**
   * Property keys of the HTML fragments written by this tag.
   */
  private static final String HTML_START = 
    "com.bea.wli.sb.external.core.form.table.start";
  private static final String HTML_REQ_DESC = 
    "com.bea.wli.sb.external.core.form.table.reqdesc";
  private static final String HTML_ERROR = 
    "com.bea.wli.sb.external.core.form.table.error";
  private static final String HTML_END = 
    "com.bea.wli.sb.external.core.form.table.end";

  private static final String ATTR_REQ_DESC = "REQ_DESC";
  private static final String ATTR_TEXT = "TEXT";
  private static final String ATTR_ERROR = "ERROR";
  private static final String ATTR_CLASS = "CLASS";
  private static final String ATTR_MSG = "MSG";
  private static final String ATTR_IMG = "IMG";
  private static final String ATTR_TD_STYLE = "TD_STYLE";
  private static final String ATTR_TABLE_STYLE = "TABLE_STYLE";

  private static final Text TEXT_FIELD_REQUIRED =
    new Text ("FIELD_REQUIRED_DESC");



/**
 * Class constructor.  Call the JSP tag class and reset parameters.
 */


  public FormTable() {
    reset();
  }


/**
 * Re-initialize all parameters for the form tag.
 */


  protected void reset()
  {
    // The checkbox index counter restarts at 0 on each reset.
    _count = 0;
    _required = false;
    _validator = null;
    _style = null;
  }

/**
 * Sets whether the required-field description is shown.
 * 
 * @param required - true to show the description
 */
  
  public void setRequired(boolean required)
  {
    _required = required;
  }


/**
 * Sets the validation result whose first form message is shown as an error.
 * 
 * @param result - validation result
 */
  
  public void setValidator(ValidationResult result)
  {
    _validator = result;
  }
  
  
/**
 * Returns the validator class
 *
 * @return ValidationResult - validator class
 *
 */
  
  public ValidationResult getValidator() {
    return _validator;
  }

/**
 * Set the style for this table
 *
 * @param style - name of the style
 *
 */
  
  
  public void setStyle(String style) {
    _style = style;
  }


/**
 * Get the index property to be used by the checkbox.
 *
 * @return int - internal count
 *
 */
  
  public int getIndex() {
    // Returns the current count and then advances it. Successive calls give 0, 1, 2 and so on
    // until reset.
    return _count++;
  }


  /**
   * Returns EVAL_BODY_INCLUDE to allow the contents of the body to
   * be included into the view.
   *
   * @return int - processing flag
   * @throws JspException - container exception information.
   *
   */

  public int doStartTag() throws JspException {
    try {
      String str = null;
      String error = null;

      // Only the first form message is shown, and it must be a String. With no validator or no
      // messages, error stays null for its placeholder.
      if (_validator != null && !_validator.getFormMessages().isEmpty()) {
        String msg = _validator.getFormMessages().get(0);
        error = loadHtmlProperties("sbcore.properties", HTML_ERROR);
        error = insertValue(error, ATTR_CLASS, "statusmessageerror");
        error = insertValue(error, "CONTEXT", getContextPath());
        error = insertValue(error, ATTR_IMG, "message_error.gif");
        error = insertValue(error, ATTR_MSG, HtmlProperties.encodeBreak(msg));
      }

      // str stays null when the required-field description is not requested.
      if(_required) {
        str = loadHtmlProperties("sbcore.properties", HTML_REQ_DESC);
        // The description is localized with the request's locale.
        str = insertValue(str, ATTR_TEXT,
                          TEXT_FIELD_REQUIRED.get(getRequest().getLocale()));

      }

      String td_style = null;
      String table_style = "formtable";
      // A custom style goes on the cells and clears the table class. Without one, the table gets
      // "formtable" and the cell style stays null.
      if (_style != null) {
        td_style = _style;
        table_style = "";
      }

      // The error and description fragments are built first because they fill placeholders in the
      // start fragment.
      String html = loadHtmlProperties("sbcore.properties", HTML_START);
      html = insertValue(html, ATTR_REQ_DESC, str);
      html = insertValue(html, ATTR_ERROR, error);
      html = insertValue(html, ATTR_TD_STYLE, td_style);
      html = insertValue(html, ATTR_TABLE_STYLE, table_style);
      JspWriter writer = pageContext.getOut();
      writer.print(html);
    }
    catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
    // The body is written after the start fragment, and doEndTag closes the table with the end
    // fragment.
    return EVAL_BODY_INCLUDE;
  }


  /**
   * Returns EVAL_PAGE to allow the rest of the page to be included into the view.
   *
   * @return int - processing flag
   * @throws JspException - container exception information.
   *
   */

  public int doEndTag() throws JspException {

    try {
      String html = loadHtmlProperties("sbcore.properties", HTML_END);
      JspWriter writer = pageContext.getOut();
      writer.print(html);
    }
    catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
    return EVAL_PAGE;
  }


/**
 * Reset the properties of the tag class.
 *
 */
  
  public void release() {
    super.release();
    reset();
  }


  private int _count;
  private boolean _required = false;
  private ValidationResult _validator;
  private String _style;

}
