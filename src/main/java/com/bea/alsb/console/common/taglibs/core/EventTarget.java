/*
 * Writes the event target fragment loaded from core.properties, followed by a line break, and then
 * includes the tag body unchanged. Any failure while loading or writing is rethrown as a
 * JspTagException that carries only the original message.
 */
package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Writes the event target HTML fragment and then includes the tag body.
 */
public class EventTarget extends OamBaseTag {

    public static final long serialVersionUID = 1L;

    private static final String HTML = "com.bea.wli.sb.external.core.eventtarget";
    
    public int doStartTag() throws JspException
    {
      try
      {
        JspWriter out = pageContext.getOut();
        String html = loadHtmlProperties("core.properties", HTML);
        out.println(html);
        return EVAL_BODY_INCLUDE;
      }
      catch(Exception ex)
      {
          throw new JspTagException(ex.getMessage());
      }
    }
}
