package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Standard <code>form-cell</code> tag.<br>
 * <br>
 *
 *
 * @netui:tag name="default-form-cell"
 *  description="A form cell"
 *  body-content="JSP"
 *
 */
public class DefaultFormCell extends OamBaseTag
{
  
/**
 * Writes the start of a form cell, includes its body, then writes the end. It must sit directly
 * inside a DefaultFormRow.
 */
public static final long serialVersionUID = 1L;
	
	private int _colspan = 1;

	private static final String HTML_START = "com.bea.wli.sb.external.core.form.cell.start";
	private static final String HTML_END = "com.bea.wli.sb.external.core.form.cell.end";

	private static final String ATTR_CLASS = "CLASS";
	private static final String ATTR_COLSPAN = "COLSPAN";

    /**
     * Default constructor
     */
  public DefaultFormCell() {
    super();
    reset();
  }

  /**
   * Reset the parameters
   */
  protected void reset() {
    _colspan     = 1;
  }

    /**
	* Sets the colspan attribute of this cell
	* in the form table
	*
     * @param cols the number of columns that must span this cell.
	*
     * @netui:attribute required="false" rtexprvalue="true"
     *                  description="the number of columns in this cell"
     */
    public void setColspan(int cols) {
        _colspan=cols;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {

        // getParent() is the immediately enclosing tag, so any tag placed between the row and the
        // cell breaks this rule.
        if (!(getParent() instanceof DefaultFormRow)) {
            throw new JspException("a form-cell must be a direct child of a form-row.");
        }

        try {
            // The cell takes its CSS class from the row, so cells in a row with a validation error
            // get the error style.
            String style = ((DefaultFormRow)getParent()).getStyle();

            String html = loadHtmlProperties("sbcore.properties", HTML_START);
            html = insertValue(html, ATTR_CLASS,style);
            // The colspan defaults to 1 and is written as given, with no range check.
            html = insertValue(html, ATTR_COLSPAN,_colspan);

            JspWriter writer = pageContext.getOut();
            writer.print(html);
            // The body is written between the start markup above and the end markup from doEndTag.
            return EVAL_BODY_INCLUDE;
        } catch (Exception ex) {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        } 
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    @Override
    public int doEndTag() throws JspException {
        try {
            String html=loadHtmlProperties("sbcore.properties", HTML_END);
            JspWriter writer = pageContext.getOut();    
            writer.print(html);
            return EVAL_PAGE;
        } catch (Exception ex) {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        } 
    }

    @Override
    public void release() {
      super.release();
      reset();
    }
}
