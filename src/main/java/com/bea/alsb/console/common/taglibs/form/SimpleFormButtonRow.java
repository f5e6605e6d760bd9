/*
 * Writes the opening and closing markup of a form button row, both loaded from
 * "sbcore.properties". doStartTag prints the start fragment, optionally with a class attribute put
 * in for STYLE_CLASS, and lets the tag body render after it; doEndTag then prints the end
 * fragment, so any buttons in the body land between the two.
 */
package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class SimpleFormButtonRow extends OamBaseTag {

  private static final String START = "com.bea.wli.sb.external.core.form.simplebuttonrow.start";
  private static final String END = "com.bea.wli.sb.external.core.form.simplebuttonrow.end";

  private String ATTR_STYLE_CLASS = "STYLE_CLASS";

  private String styleClass;

  public SimpleFormButtonRow() {
    reset();
  }

  protected void reset() {
    styleClass = null;
  }

  /**
   * Class for row
   * @param styleClass CSS Class Override (optional).
   */
  public void setStyleClass(String styleClass) { this.styleClass = styleClass; }

  /**
   * Start the formbuttonrow
   */
  public int doStartTag() throws JspException {
    try {
      String html = this.loadHtmlProperties("sbcore.properties", START);
      // Without a style class no value is put in for STYLE_CLASS; with "btns" the inserted text is
      // class="btns".
      if (styleClass != null) {
        StringBuffer htmlStyleClass = new StringBuffer();
        htmlStyleClass.append("class=\"");
        htmlStyleClass.append(styleClass);
        htmlStyleClass.append("\"");
        html = this.insertValue(html, ATTR_STYLE_CLASS, htmlStyleClass.toString());
      }
      JspWriter writer = pageContext.getOut();
      writer.print(html);

      // Lets the nested content render between the start and end fragments.
      return EVAL_BODY_INCLUDE;
    } catch (Exception ex) {
      // The exception is logged first, because only its message survives in the JspTagException.
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
  }
  /**
   * End the formbuttonrow
   */
  public int doEndTag() throws JspException {
    try {
      String html = this.loadHtmlProperties("sbcore.properties", END);

      JspWriter writer = pageContext.getOut();
      writer.print(html);

      return EVAL_PAGE;
    } catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
  }

}
