/*
 * JSP tag that wraps its body in a collapsible section. `doStartTag` writes a header with icon,
 * title, tooltip and, when expandable, a toggle button bound to `_id`, then optionally opens a
 * styled content wrapper. The body is included. `doEndTag` closes that wrapper under the same
 * `_nostyle` test and writes the end template with an initializer holding the id and initial
 * expanded state. It then returns the base class's end result. Title, description and icon are
 * resolved to strings when set, not at render time.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class TestExpandableDataSection extends TestPageSection {
  
  private static final String HTML_START = "com.bea.alsb.console.test.section.expandable.start";
  
  private static final String HTML_END = "com.bea.alsb.console.test.section.expandable.end";
  
  private static final String HTML_BUTTON = "com.bea.alsb.console.test.section.expandable.button";
  
  private static final String HTML_INIT = "com.bea.alsb.console.test.section.expandable.initializer";
  
  private static final String HTML_CONTENT_START = "com.bea.alsb.console.test.page.section.content.start";
  
  private static final String HTML_CONTENT_END = "com.bea.alsb.console.test.page.section.content.end";
  
  public static final String ATTR_ICON = "ICON";
  
  public static final String ATTR_TITLE = "TITLE";
  
  public static final String ATTR_ID = "ID";
  
  public static final String ATTR_BUTTON = "BUTTON";
  
  public static final String ATTR_EXPANDED = "EXPANDED";
  
  public static final String ATTR_SETUP = "SETUP";
  
  private static final String ATTR_CLASS = "CLASS"; 
  
  
  private String _icon;
  
  private String _title;
  
  private String _desc;
  
  /**
   * Both default to true, so a section is collapsible and starts open unless the page says
   * otherwise.
   */
  private boolean _expandable = true;
  
  private boolean _expanded = true;
  
  private String _id;
  
  private boolean _nostyle;
  
  private String _headerCellStyle = "test_expandable_section_title";
  
  private String _headerStyle = "table_header";
  
  
  /**
   * `BaseText` is localized against the current request at set time; any other value is cast to
   * `String`.
   */
  public void setTitle(Object title) {
    if (title instanceof BaseText) {
      _title = ((BaseText)title).get(getRequest());
    } else {
      _title = (String)title;
    }
  }
  
  
  public void setDesc(Object desc) {
    if (desc instanceof BaseText) {
      _desc = ((BaseText)desc).get(getRequest());
    } else {
      _desc = (String)desc;
    }    
  }
  
  
  /**
   * An `Icon` named "folder" becomes "<context path>/images/sb/folder.gif"; a string is used as
   * the path unchanged.
   */
  public void setIcon(Object icon) {
    if (icon instanceof Icon) {
      _icon = getContextPath() + "/images/sb/" + ((Icon)icon).getName() + ".gif";
    } else {
      _icon = (String)icon;
    }
  }
  
  
  public void setExpandable(boolean expandable) {
    _expandable = expandable;
  }
  
  
  public void setExpanded(boolean expanded) {
    _expanded = expanded;
  }
  
  
  /**
   * Does not call `super.setId`, so the id is kept only in `_id`.
   */
  @Override
  public void setId(String id) {
    _id = id;
  }
  
  
  public void setNostyle(boolean nostyle) {
    _nostyle = nostyle;
  }
  
  
  public void setHeaderCellStyle(String headerCellStyle) {
    _headerCellStyle = headerCellStyle;
  }
  
  
  public void setHeaderStyle(String headerStyle) {
    _headerStyle = headerStyle;
  }
  
  
  @Override
  public int doStartTag() throws JspException {
    super.doStartTag();
    JspWriter writer = pageContext.getOut();
    try {
      // Stays null when the section is not expandable, and that null is inserted as the button.
      String button = null;
      if (_expandable) {
        button = this.loadHtmlProperties("sbtestfwk.properties", HTML_BUTTON);
        button = this.insertValue(button, TestExpandableDataSection.ATTR_ID, _id);
      }
      String html = this.loadHtmlProperties("sbtestfwk.properties", HTML_START);
      html = this.insertValue(html, ATTR_ICON, _icon);
      html = this.insertValue(html, ATTR_TITLE, _title);
      // The tooltip is the description, or the title when no description is set.
      html = this.insertValue(html, "TITLE_TOOLTIP", (_desc == null) ? _title : _desc);
      html = this.insertValue(html, ATTR_ID, _id);
      html = this.insertValue(html, ATTR_BUTTON, button);
      html = this.insertValue(html, "CLASS_0", _headerCellStyle);
      html = this.insertValue(html, ATTR_CLASS, _headerStyle);
      writer.print(html);

      // `doEndTag` closes this wrapper under the same test, so `_nostyle` must not change between
      // the two calls.
      if (!_nostyle) {
        html = this.loadHtmlProperties("sbtestfwk.properties", HTML_CONTENT_START);
        html = this.insertValue(html, ATTR_CLASS, "test_data_canvas");
        writer.print(html);
      }
    } catch (Exception e) {
      throw new JspException(e.getMessage(), e);
    }
    return Tag.EVAL_BODY_INCLUDE;
  }
  
  @Override
  public int doEndTag() throws JspException {
    JspWriter writer = pageContext.getOut();
    try {
      if (!_nostyle) {
        String html = this.loadHtmlProperties("sbtestfwk.properties", HTML_CONTENT_END);
        writer.print(html);
      }
      String init = null;
      if (_expandable) {
        init = this.loadHtmlProperties("sbtestfwk.properties", HTML_INIT);
        init = this.insertValue(init, ATTR_ID, _id);
        // Written as the literal "true" or "false" for the initializer template.
        init = this.insertValue(init, ATTR_EXPANDED, _expanded ? "true" : "false");
      }
      String html = this.loadHtmlProperties("sbtestfwk.properties", HTML_END);
      html = this.insertValue(html, ATTR_SETUP, init);
      // The id and the rewritten name are filled in only for expandable sections, matching the
      // button written in `doStartTag`.
      if (_expandable) {
        html = this.insertValue(html, ATTR_ID, _id);
        html = this.insertValue(html, "NAME", Utils.rewriteName(getPageContext(), _id));
      }
      writer.print(html);
    } catch (Exception e) {
      throw new JspException(e.getMessage(), e);
    }
    return super.doEndTag();
  }
}
