/*
 * A JSP tag that wraps its body in one task-table row. It opens the row on start and closes it on
 * end, using two snippets from sbcore.properties, and fills in the TABLEWIDTH placeholder. Any
 * failure is logged and thrown again as a JspTagException that carries only the message.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * TaskTableHeaderTag - Creates a header that can be used by other objects
 */
public class TaskTableHeaderTag extends OamBaseTag {

  /**
   * Defaults to the full width when the page gives no width.
   */
  protected String _width = "100%";
  
  protected static final String ATTR_TABLEWIDTH = "TABLEWIDTH";

  /**
   * These keys are the same row snippets that TaskTableTag uses, so rows from both tags match.
   */
  protected static final String HTML_START =
          "broker.external.core.tasktable.startrow.start";

  protected static final String HTML_END =
          "broker.external.core.tasktable.startrow.end";

  public void setWidth(String width) {
    _width = width;
  }

  public int doStartTag() throws JspException {
    try {
      String html = loadHtmlProperties("sbcore.properties", HTML_START);
      html = insertValue(html, ATTR_TABLEWIDTH, _width);

      JspWriter writer = pageContext.getOut();
      writer.print(html);

      return TagSupport.EVAL_BODY_INCLUDE;
    } catch (Exception ex) {
      Utils.debug(ex);
      // Only the message is kept, not the cause.
      throw new JspTagException(ex.getMessage());
    }
  }

  public int doEndTag() throws JspException {
    try {
      String html = loadHtmlProperties("sbcore.properties", HTML_END);
      JspWriter writer = pageContext.getOut();

      writer.print(html);

      return TagSupport.EVAL_PAGE;
    } catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
  }
}
