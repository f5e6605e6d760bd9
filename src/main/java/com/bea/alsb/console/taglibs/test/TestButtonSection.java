/*
 * JSP tag that writes a row of buttons between the start and end templates from
 * "sbtestfwk.properties", after the base section's own start output. `_buttons` holds
 * `ActionButton` and `SubmitButton` objects. An action button becomes a link to its URL. A submit
 * button without a parameter becomes a plain submit. A submit button with a parameter becomes a
 * link that calls `submitFormWithParam` with the form id, the rewritten parameter name and the
 * value. Labels and titles may be plain strings or `BaseText`, localized per request. The tag body
 * is included after the end template.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class TestButtonSection extends TestPageSection {
  
  private static final String HTML_START = "com.bea.alsb.console.test.section.buttons.start";
  
  private static final String HTML_END = "com.bea.alsb.console.test.section.buttons.end";
  
  private static final String HTML_ACTION = "com.bea.alsb.console.test.section.buttons.action";
  
  private static final String HTML_SUBMIT = "com.bea.alsb.console.test.section.buttons.submit";
  
  private static final String HTML_SEPARATOR = "com.bea.alsb.console.test.section.buttons.separator";
  
  private static final String ATTR_LABEL = "LABEL";
  
  private static final String ATTR_ACTION = "ACTION";
  
  private static final String ATTR_TITLE = "TITLE";
  
  private static final String ATTR_STYLE = "STYLE";
  
  /**
   * `setButtons` maps null to an empty array; with no buttons, only the start and end templates
   * are written.
   */
  private Object[] _buttons;
  
  
  public TestButtonSection() {
    setStyle("test_header_canvas");
  }
    
    
  public void setButtons(Object[] buttons) {
    _buttons = (buttons == null) ? new Object[] {} : buttons;
  }
  
  
  @Override
  public int doStartTag() throws JspException {
    super.doStartTag();
    JspWriter writer = pageContext.getOut();
    try {
      // Templates are loaded once and reused for every button.
      String actionHtml = this.loadHtmlProperties("sbtestfwk.properties", HTML_ACTION);
      String submitHtml = this.loadHtmlProperties("sbtestfwk.properties", HTML_SUBMIT);
      String sepHtml = this.loadHtmlProperties("sbtestfwk.properties", HTML_SEPARATOR);
      String html = this.loadHtmlProperties("sbtestfwk.properties", HTML_START);
      writer.print(html);
      for (int i = 0; i < _buttons.length; i ++) {
        // Separators go between entries, so n entries give n-1 separators. An entry of neither
        // button type still counts, so [A, x, B] gives A, two separators, then B.
        if (i > 0) {
          writer.print(sepHtml);
        }
        if (_buttons[i] instanceof ActionButton) {
          ActionButton button = (ActionButton)_buttons[i];
          html = actionHtml;
          html = this.insertValue(html, ATTR_LABEL, getLabel(button._label));
          // The title falls back to the label when none is set.
          html = this.insertValue(html, ATTR_TITLE, getLabel((button._title != null) ? button._title : button._label));
          html = this.insertValue(html, ATTR_ACTION, HtmlProperties.encodeHTML(button._url));
          html = this.insertValue(html, ATTR_STYLE, button._style);
          writer.print(html);
        } else if (_buttons[i] instanceof SubmitButton) {
          SubmitButton button = (SubmitButton)_buttons[i];
          if (button._paramName == null) {
            html = submitHtml;
            html = this.insertValue(html, ATTR_LABEL, getLabel(button._label));
            html = this.insertValue(html, ATTR_TITLE, getLabel((button._title != null) ? button._title : button._label));
            html = this.insertValue(html, ATTR_STYLE, button._style);
            writer.print(html);
          } else {
            StringBuilder strbuf = new StringBuilder(128);
            // A set `_url` takes the place of the "javascript:" prefix, joined to the call by a
            // semicolon. Without it, form "f", rewritten parameter "R" and value "v" give
            // "javascript:submitFormWithParam('f', 'R', 'v');".
            if (button._url != null) {
              strbuf.append(button._url + ";submitFormWithParam('");
            } else {
              strbuf.append("javascript:submitFormWithParam('");
            }
            strbuf.append(button._formid);
            strbuf.append("', '");
            strbuf.append(Utils.rewriteName(getPageContext(), button._paramName));
            strbuf.append("', '");
            strbuf.append(button._paramValue);
            strbuf.append("');");
            html = actionHtml;
            html = this.insertValue(html, ATTR_LABEL, getLabel(button._label));
            html = this.insertValue(html, ATTR_TITLE, getLabel((button._title != null) ? button._title : button._label));
            html = this.insertValue(html, ATTR_ACTION, HtmlProperties.encodeHTML(strbuf.toString()));
            html = this.insertValue(html, ATTR_STYLE, button._style);
            writer.print(html);
          }
        }
      }
      html = this.loadHtmlProperties("sbtestfwk.properties", HTML_END);
      writer.print(html);
    } catch (Exception e) {
      throw new JspException(e.getMessage(), e);
    }
    return Tag.EVAL_BODY_INCLUDE;
  }
  
  
  /**
   * A null label stays null. Any type other than `BaseText` or `String` throws
   * `ClassCastException`, which `doStartTag` rethrows as `JspException`.
   */
  private String getLabel(Object label) {
    if (label instanceof BaseText) {
      return ((BaseText)label).get(getRequest());
    }
    return (String)label;
  }
  
  
  public static class ActionButton {
    public Object _label;
    public String _url;
    public Object _title;
    public String _style;
  }
  
  
  public static class SubmitButton {
    public Object _label;
    public String _formid;
    public String _paramName;
    public String _paramValue;
    public String _url;
    public Object _title;
    public String _style;
  }
}
