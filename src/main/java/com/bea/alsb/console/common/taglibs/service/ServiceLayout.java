/*
 * JSP tag that frames its body with the service-layout begin and end fragments from
 * service.properties. The begin fragment is written on start, the body is included, and the end
 * fragment is written on end.
 */
package com.bea.alsb.console.common.taglibs.service;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class ServiceLayout extends OamBaseTag {
  private static final String HTML_SERVICE_LAYOUT_BEGIN   = "oam.service-layout.begin";
  private static final String HTML_SERVICE_LAYOUT_END     = "oam.service-layout.end";

  public void release() {
    super.release();
    reset();
  }

  private void reset() {
  }

  public int doStartTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      String html = loadHtmlProperties("service.properties", HTML_SERVICE_LAYOUT_BEGIN);
      out.println(html);
    } catch(Exception e) {
      throw new JspException(e);
    }

    // The body is included, so it lands between the two fragments.
    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      String html = loadHtmlProperties("service.properties", HTML_SERVICE_LAYOUT_END);
      out.println(html);
    } catch(Exception e) {
      throw new JspException(e);
    }

    return EVAL_PAGE;
  }
}
