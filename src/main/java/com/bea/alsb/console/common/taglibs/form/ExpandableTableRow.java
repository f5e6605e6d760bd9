/*
 * Renders one row of an expandable table as HTML. doStartTag checks that the enclosing tag is an
 * ExpandableTable, loads the row's opening template from sbcore.properties, fills its placeholders
 * from the row's attributes, and lets the JSP body follow. doEndTag then writes the closing
 * template. The expand flag drives three outputs together: the toggle image, the state value
 * posted under the expand field name, and whether the body area is hidden. The label and the
 * parent's checkbox title may each be a localized BaseText, resolved against the current request,
 * or a plain string.
 */
package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * The <code>expandable-table-row</code> tag renders a row inside an
 * <code>expandable-table</code>.  The row has an expand/collapse icon, a
 * selection checkbox and a label, and its body is shown or hidden depending
 * on the expanded state.
 */
public class ExpandableTableRow extends OamBaseTag {
  public static final long serialVersionUID = 1L;

  /**
   * Constructs a empty tag.
   */
  public ExpandableTableRow() {
    // Starts from the same cleared state that release restores, so each attribute begins unset.
    reset();
  }

  /**
   * Resets the state of this class.
   */
  protected void reset() {
    _styleIcon = null;
    _id = null;
    _expandName = null;
    _expand = false;
    _checkName = null;
    _checked = false;
    _styleLabel = null;
    _label = null;
    _styleFiller = null;
  }

  public void setId(String id) {
    _id = id;
  }

  public void setExpandName(String name) {
    _expandName = name;
  }

  public String getStyleIcon() {
    // Falls back to a fixed CSS class whenever no icon style is held; the label and filler getters
    // below follow the same rule.
    return _styleIcon != null ? _styleIcon : DEFAULT_ICON_STYLE;
  }

  public void setExpand(boolean expand) {
    _expand = expand;
  }

  public String getIcon() {
    // An expanded row shows the minus image, which the user clicks to collapse it; a collapsed row
    // shows the plus image.
    return _expand ? DEFAULT_EXPAND_IMG : DEFAULT_COLLAPSE_IMG;
  }

  public String getState() {
    return _expand ? STATE_EXPANDED : STATE_COLLAPSED;
  }

  public void setCheckName(String name) {
    _checkName = name;
  }

  public void setChecked(boolean checked) {
    _checked = checked;
  }

  public String getStyleLabel() {
    return _styleLabel != null ? _styleLabel : DEFAULT_LABEL_STYLE;
  }

  public void setLabel(Object text) {
    _label = text;
  }

  public String getStyleFiller() {
    return _styleFiller != null ? _styleFiller : DEFAULT_FILLER_STYLE;
  }

  public int doStartTag() throws JspException {
    // This check has to come first, because the cast to ExpandableTable further down depends on
    // it.
    if (!(getParent() instanceof ExpandableTable)) {
      throw new JspException("an expandable-table-row "
          + "must be a direct child of an expandable-table.");
    }

    try {
      JspWriter writer = pageContext.getOut();
      String html = loadHtmlProperties("sbcore.properties", HTML_START);
      html = insertValue(html, ATTR_CLASS_ICON, getStyleIcon());
      html = insertValue(html, ATTR_ROW_ID, _id);
      html = insertValue(html, ATTR_ICON, getIcon());
      // Both form field names pass through rewriteName before insertion, so the posted names are
      // the rewritten forms, not the raw attribute values.
      html = insertValue(html, ATTR_STATE_NAME, rewriteName(_expandName));
      html = insertValue(html, ATTR_STATE_VALUE, getState());
      html = insertValue(html, ATTR_SELECT_NAME, rewriteName(_checkName));
      html = insertValue(html, ATTR_CHECKED, _checked ? CHECKED : UNCHECKED);

      // A title that is neither BaseText nor String fails the cast below, and the catch block
      // rethrows that failure as a JspTagException.
      Object title = ((ExpandableTable)getParent()).getCheckboxTitle();
      if (title instanceof BaseText) {
        html = insertValue(html, ATTR_TITLE, 
          ((BaseText)title).get(getRequest()));
      } else {
        html = insertValue(html, ATTR_TITLE, (String)title);
      }

      html = insertValue(html, ATTR_CLASS_LABEL, getStyleLabel());
      if (_label instanceof BaseText) {
        html = insertValue(html, ATTR_LABEL, 
          ((BaseText)_label).get(getRequest()));
      } else {
        html = insertValue(html, ATTR_LABEL, (String)_label);
      }
      
      // DISPLAY_SHOW is empty, so an expanded row gets no inline style, while a collapsed row is
      // hidden with display:none.
      html = insertValue(html, ATTR_DISPLAY, 
        _expand ? DISPLAY_SHOW : DISPLAY_HIDE);

      html = insertValue(html, ATTR_CLASS_FILLER, getStyleFiller());

      writer.print(html);
    }
    catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }

    // EVAL_BODY_INCLUDE places the tag body between the start and end fragments without buffering
    // it.
    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException {
    try {
      // Unlike doStartTag, this method does not check the parent; it only writes the closing
      // fragment.
      String html = loadHtmlProperties("sbcore.properties", HTML_END);
      JspWriter writer = pageContext.getOut();
      writer.print(html);
    }
    catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }

    return EVAL_PAGE;
  }

  public void release() {
    super.release();
    // Clearing the fields after the superclass release keeps a reused tag instance from carrying
    // one row's values into the next.
    reset();
  }

  private String _styleIcon;
  private String _id;
  private String _expandName;
  private boolean _expand;
  private String _checkName;
  private boolean _checked;
  private String _styleLabel;
  private Object _label;
  private String _styleFiller;

  private static final String DEFAULT_ICON_STYLE = "nestWhite_checkbox";
  private static final String DEFAULT_LABEL_STYLE = "nestWhite";
  private static final String DEFAULT_FILLER_STYLE = "nestGray";

  private static final String DEFAULT_EXPAND_IMG = "/sbconsole/images/sb/minus_box.gif";
  private static final String DEFAULT_COLLAPSE_IMG = "/sbconsole/images/sb/plus_box.gif";

  private static final String STATE_EXPANDED = "expanded";
  private static final String STATE_COLLAPSED = "collapsed";
  private static final String CHECKED = "checked";
  /**
   * The empty values here and in DISPLAY_SHOW make the matching placeholder produce no attribute
   * text at all.
   */
  private static final String UNCHECKED = "";
  private static final String DISPLAY_SHOW = "";
  private static final String DISPLAY_HIDE = "style=\"display:none\"";

  private static final String HTML_START =
    "com.bea.wli.sb.external.core.form.expandabletablerow.start";
  private static final String HTML_END =
    "com.bea.wli.sb.external.core.form.expandabletablerow.end";

  private static final String ATTR_ROW_ID = "ROW_ID";
  private static final String ATTR_CLASS_ICON = "CLASS_ICON";
  private static final String ATTR_ICON = "ICON";
  private static final String ATTR_STATE_NAME = "STATE_NAME";
  private static final String ATTR_STATE_VALUE = "STATE_VALUE";
  private static final String ATTR_SELECT_NAME = "SELECT_NAME";
  private static final String ATTR_CHECKED = "CHECKED";
  private static final String ATTR_TITLE = "TITLE";
  private static final String ATTR_CLASS_LABEL = "CLASS_LABEL";
  private static final String ATTR_LABEL = "LABEL";
  private static final String ATTR_CLASS_FILLER = "CLASS_FILLER";
  private static final String ATTR_DISPLAY = "DISPLAY";
}
