/*
 * Writes the page end fragment from xhtml.properties, followed by a line break, as soon as the tag
 * starts. It then includes the body and lets the rest of the page continue. Any load or write
 * failure becomes a JspTagException carrying the original message.
 */
package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

public class PageEnd extends OamBaseTag 
{
  public static final long serialVersionUID = 1L;

  private static final String HTML_PAGE_END = "com.bea.wli.sb.external.core.pageend";
  
  public int doStartTag() throws JspException
  {
    try
    {
      String html = loadHtmlProperties("xhtml.properties", HTML_PAGE_END);
      
      // the html for the tag is written immediately
      pageContext.getOut().println(html);
      return EVAL_BODY_INCLUDE;
    }
    catch(Exception ex)
    {
      throw new JspTagException(ex.getMessage());
    }
  }
  
  @Override
  public int doEndTag() throws JspException
  {
    return EVAL_PAGE;
  }

}
