package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Standard <code>Expandable Table</code> tag.<br>
 * <br>
 *
 *
 * @netui:tag name="expandable-table" 
 *  description="Expandable Table"
 *  body-content="JSP"
 *
 */
public class ExpandableTable extends OamBaseTag
{
	/**
	 * Writes the opening table markup, includes the body, then writes the closing markup. The
	 * start markup carries the table's style class.
	 */
	public static final long serialVersionUID = 1L;
	
	private Object _checkboxTitle;
 	private String _styleTable;

	private static final String DEFAULT_TABLE_STYLE = "nestBorder";
	
	private static final String HTML_START = "com.bea.wli.sb.external.core.form.expandabletable.start";
	private static final String HTML_END = "com.bea.wli.sb.external.core.form.expandabletable.end";
	private static final String ATTR_CLASS = "CLASS";
    
	public ExpandableTable() {
		super();
		reset();
	}

  protected void reset() {
    _checkboxTitle = null;
    _styleTable    = null;
  }

  /**
	 *
   * The value used for the tooltip of the expand/collapse checkbox
   *
   * @param checkboxTitle String
   *
   * @netui:attribute required="true" rtexprvalue="true" type="java.lang.Object"
   *                  description="The value used for the tooltip of the expand/collapse checkbox"
	 */
  public void setCheckboxTitle(Object checkboxTitle) {
    // The title is stored exactly as given, either a BaseText or a String. It is not resolved
    // here.
    _checkboxTitle = checkboxTitle;
  }

  /**
   * This returns the title as it was set, or null if it was never set.
   */
  public Object getCheckboxTitle() {
    return _checkboxTitle;
  }

  /**
	 * This attribute overrides the default style used on the expandable table.
	 * The default style is: DEFAULT_TABLE_STYLE
	 *
   * @param styleTable String
	 *
   * @netui:attribute required="false" rtexprvalue="true"
   *                  description="This attribute overrides the default style used on the table.
	 *									The default style is: DEFAULT_TABLE_STYLE"
   */
  public void setStyleTable(String styleTable) {
    _styleTable = styleTable;
  }

  public String getStyleTable() {
    // Without an explicit style, DEFAULT_TABLE_STYLE ("nestBorder") is used. Passing null restores
    // that default.
    return _styleTable!=null?_styleTable:DEFAULT_TABLE_STYLE;
  }

  public int doStartTag() throws JspException {
    try {
      JspWriter writer =pageContext.getOut(); 
      String html=loadHtmlProperties("sbcore.properties", HTML_START); 
      html=insertValue(html,ATTR_CLASS,getStyleTable());
      writer.print(html);
      // The body is included between the start markup and the end markup that doEndTag writes.
      return EVAL_BODY_INCLUDE;
    } catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    } 
  }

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
