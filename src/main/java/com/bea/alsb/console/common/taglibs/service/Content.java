/*
 * JSP tag that draws a content panel around its body from HTML fragments read out of
 * service.properties. doStartTag writes the panel's opening fragment, then an optional item list,
 * then the work-area opening fragment with the cellpadding value. The body is then included, and
 * doEndTag closes the work area and then the panel, so body output always sits inside the work
 * area. release and the constructor both call reset, so a reused instance starts again from its
 * defaults.
 */
package com.bea.alsb.console.common.taglibs.service;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.OamBaseTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class Content extends OamBaseTag {
  private static final String HTML_CONTENT_BEGIN        = "oam.content.begin";
  private static final String HTML_CONTENT_END          = "oam.content.end";

  private static final String HTML_CONTENT_LIST_BEGIN   = "oam.content.list.begin";
  private static final String HTML_CONTENT_LIST_END     = "oam.content.list.end";
  private static final String HTML_CONTENT_LIST_ITEM    = "oam.content.list.item";

  private static final String HTML_CONTENT_WORKAREA_BEGIN  = "oam.content.workarea.begin";
  private static final String HTML_CONTENT_WORKAREA_END    = "oam.content.workarea.end";

  private static final String ATTR_HREF_OR_LABEL    = "HREF_OR_LABEL";
  private static final String ATTR_ITEM_CLASS       = "ITEM_CLASS";

  /**
   * Class names for list entries: the selected entry gets SELECTED_ITEM and is written as plain
   * text, every other entry gets LINKED_ITEM.
   */
  private static final String LINKED_ITEM   = "serviceitem";
  private static final String SELECTED_ITEM = "selectedserviceitem";

  private Text        label;
  private String[]    list;
  private CommandId   action;
  private String      parameter;
  private String      select;
  private String      cellpadding;

  public void setLabel(Text label) { this.label = label; }
  public void setAction(CommandId action) { this.action = action; }
  public void setList(String[] list) { this.list = list; }
  public void setParameter(String parameter) { this.parameter = parameter; }
  public void setSelect(String select) { this.select = select; }
  public void setCellpadding(String cellpadding) { this.cellpadding = cellpadding; }

  /**
   * Calling reset here makes the default cellpadding of "10" apply even before the container calls
   * any setter.
   */
  public Content() {
    reset();
  }

  public void release() {
    super.release();
    reset();
  }

  private void reset() {
    list = null;
    action = null;
    parameter = null;
    select = null;
	  cellpadding = "10";
  }

  public int doStartTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      String html = loadHtmlProperties("service.properties", HTML_CONTENT_BEGIN);
      out.println(html);
      // A null or empty list writes nothing for the list, not even its begin and end fragments.
      if(list != null && list.length > 0)
        writeList(out);

      html = loadHtmlProperties("service.properties", HTML_CONTENT_WORKAREA_BEGIN);
      html = insertValue(html, "CELLPADDING", cellpadding);
      out.println(html);
    } catch(Exception e) {
      throw new JspException(e);
    }

    // EVAL_BODY_INCLUDE lets the body render between the work-area begin fragment written above
    // and the end fragment written in doEndTag.
    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      String html = loadHtmlProperties("service.properties", HTML_CONTENT_WORKAREA_END);
      out.println(html);

      html = loadHtmlProperties("service.properties", HTML_CONTENT_END);
      out.println(html);
    } catch(Exception e) {
      throw new JspException(e);
    }

    return EVAL_PAGE;
  }

  private void writeList(JspWriter out) throws IOException {
    String html = loadHtmlProperties("service.properties", HTML_CONTENT_LIST_BEGIN);
    // With no label the header is an empty string, so the LABEL slot never receives null.
    String header = label != null ? label.get(getRequest()): "";
    html = insertValue(html, "LABEL", header);
    out.println(html);

    for (int i = 0; i < list.length; i++ ) {
      html = loadHtmlProperties("service.properties", HTML_CONTENT_LIST_ITEM);
      // Selection is an exact string match, so a null select marks nothing, and a list holding the
      // same string twice marks both entries.
      boolean selected = (select != null) && select.equals(list[i]);
      if (selected) html = insertValue(html, ATTR_ITEM_CLASS, SELECTED_ITEM);
      else html = insertValue(html, ATTR_ITEM_CLASS, LINKED_ITEM);
      String insert = list[i];
      // An entry becomes a link only when an action is set and the entry is not selected; for
      // example, with select "b" and list {"a","b"}, "a" is wrapped in an HRef to the action URL
      // and "b" stays plain text.
      if(action != null && !selected) {
        String url = ActionUrl.getURL(pageContext, action, parameter, list[i]);
        HRef ref = HRef.makeHRef(url, list[i]);
        insert = ref.toString(getRequest());
      }

      html = insertValue(html, ATTR_HREF_OR_LABEL, insert);
      out.println(html);
    }

    html = loadHtmlProperties("service.properties", HTML_CONTENT_LIST_END);
    out.println(html);
  }
}
