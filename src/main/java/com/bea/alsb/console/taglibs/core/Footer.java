/*
 * Marks a page footer without writing any markup of its own: the body is included as-is and the
 * rest of the page is evaluated.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class Footer extends OamBaseTag
{
  public int doStartTag() throws JspException
  {
    return BodyTag.EVAL_BODY_INCLUDE;
  }
  
  public int doEndTag() throws JspException
  {
    return Tag.EVAL_PAGE;
  }
}
