/*
 * JSP tag that opens and closes a row of tabs from service.properties. doStartTag writes the begin
 * fragment carrying the CLASS value and includes the body, where Tab tags are expected. doEndTag
 * writes the end fragment.
 */
package com.bea.alsb.console.common.taglibs.service;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class Tabs extends OamBaseTag {
  private static final String HTML_TABS_BEGIN = "oam.tabs.begin";
  private static final String HTML_TABS_END   = "oam.tabs.end";
  private String tdClass;

  public void setClass(String tdClass) {
      // The value is trimmed before storing, so a null class makes this setter throw.
      this.tdClass = tdClass.trim();
  }

  public Tabs() {
    reset();
  }

  public void release() {
    super.release();
    reset();
  }

  private void reset() {
    // An empty class is the default, so CLASS always receives a non-null value.
    tdClass = "";
  }

  public int doStartTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      String html = loadHtmlProperties("service.properties", HTML_TABS_BEGIN);
      html = insertValue(html, "CLASS", tdClass);
      out.println(html);
    } catch(Exception e) {
      throw new JspException(e);
    }

    // Including the body lets nested tabs render inside the begin and end fragments.
    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      String html = loadHtmlProperties("service.properties", HTML_TABS_END);
      out.println(html);
    } catch(Exception e) {
      throw new JspException(e);
    }

    return EVAL_PAGE;
  }
}
