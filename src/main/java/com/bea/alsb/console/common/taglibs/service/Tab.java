/*
 * JSP tag that writes a single tab from service.properties. It picks one of four fragments,
 * depending on whether the tab is active and whether indicator text is set. Only an inactive tab
 * gets an onclick handler, built from the optional onClick script and a target URL. The label and
 * any extra text are then filled in, and the body is skipped.
 */
package com.bea.alsb.console.common.taglibs.service;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class Tab extends OamBaseTag {
  private static final String HTML_TAB_ACTIVE               = "oam.tab.active";
  private static final String HTML_TAB_IN_ACTIVE            = "oam.tab.inactive";
  private static final String HTML_TAB_INDICATOR_ACTIVE     = "oam.tab.indicator.active";
  private static final String HTML_TAB_INDICATOR_IN_ACTIVE  = "oam.tab.indicator.inactive";
  private static final String ATTR_ONCLICK                  = "ONCLICK";
  private static final String ATTR_APPEND_TEXT              = "APPEND_TEXT";
  private static final String ATTR_INDICATOR_TEXT           = "INDICATOR_TEXT";

  private Text    label;
  private String  active;
  private CommandId action;
  private String  actionUrl;
  private String    parameter;
  private String    value;
  private String  onClick;
  private String  appendLabelText;
  private String  indicatorHiliteText;

  public void setAction(CommandId action) { this.action = action; }
  public void setActive(String active) { this.active = active; }
  public void setLabel(Text label) { this.label = label; }
  public void setParameter(String parameter) { this.parameter = parameter; }
  public void setValue(String value) { this.value = value; }
  public void setOnClick(String onClick) { this.onClick = onClick; }
  public void setActionUrl(String actionUrl) {this.actionUrl = actionUrl;}
  public void setAppendLabelText(String appendLabelText) { this.appendLabelText = appendLabelText; }
  /**
   * Handing the text to Utils.nullify means the indicator fragments are used only when that call
   * returns non-null.
   */
  public void setIndicatorHiliteText(String indicatorHiliteText) { this.indicatorHiliteText = Utils.nullify(indicatorHiliteText); }

  public Tab() {
    reset();
  }

  public void release() {
    super.release();
    reset();
  }

  private void reset() {
    this.label = null;
    // The tab is inactive by default; doStartTag treats only the exact string "true" as active.
    this.active = Boolean.FALSE.toString();
    this.action = null;
    this.actionUrl = null;
    this.parameter = null;
    this.value = null;
    this.onClick = null;
    this.appendLabelText = null;
    this.indicatorHiliteText = null;
  }

  public int doStartTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();

      boolean isActive = "true".equals(active);
      String html = null;

      if( indicatorHiliteText != null ) {
        // Indicator fragments also receive the indicator text, while the plain fragments get none.
        html = loadHtmlProperties("service.properties", isActive ? HTML_TAB_INDICATOR_ACTIVE : HTML_TAB_INDICATOR_IN_ACTIVE);
        html = insertValue(html, ATTR_INDICATOR_TEXT, indicatorHiliteText);
      } else {
        html = loadHtmlProperties("service.properties", isActive ? HTML_TAB_ACTIVE : HTML_TAB_IN_ACTIVE);
      }
      // Active tabs get no ONCLICK value at all, so clicking the current tab does nothing.
      if (!isActive) {
        String onclickFn = "";
        String url = actionUrl;
        // A set action overrides actionUrl, because the URL built from action, parameter and value
        // replaces it.
        if(action != null)
            url = ActionUrl.getURL(pageContext, action, parameter, value);
        // The script comes first, then the navigation: onClick "save()" with URL "/x" yields
        // onclick="save(); FireUrlHrefEvent('/x')", and if both are blank an empty string is
        // inserted.
        if (onClick != null)
          if(onClick.trim().length() > 0)
                onclickFn += onClick + "; ";
        if (url != null)
          if(url.trim().length() > 0)
                onclickFn += "FireUrlHrefEvent('" + url + "')";
        if (onclickFn.trim().length() > 0)
            onclickFn = "onclick=\"" + onclickFn + "\"";
        html = insertValue(html, ATTR_ONCLICK, onclickFn);
      }
      // A label is required; if none is set this call fails, and the failure surfaces as a
      // JspException.
      html = insertValue(html, "LABEL", label.get(getRequest()));
      String appendText = "";
      if(appendLabelText != null)
      {
	      if(appendLabelText.trim().length() > 0)
          appendText = appendLabelText;
      }
      html = insertValue(html, ATTR_APPEND_TEXT, appendText);
      out.println(html);
    } catch(Exception e) {
      throw new JspException(e);
    }

    // SKIP_BODY, because the tab's whole markup comes from the fragment written above.
    return SKIP_BODY;
  }

  public int doEndTag() throws JspException {
    return EVAL_PAGE;
  }
}
