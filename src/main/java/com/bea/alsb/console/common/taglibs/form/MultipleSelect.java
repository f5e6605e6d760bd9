package com.bea.alsb.console.common.taglibs.form;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 *
 * Used to put "addressbook" style selection on the form
 *
 */
public class MultipleSelect extends OamBaseTag {
  public static final long serialVersionUID = 1L;

  // html properties
  private static final String HTML_CHOOSEROPTION="oam.forms.multiselect.option";
  private static final String HTML_CHOOSER="oam.forms.multiselect.body";
  private static final String HTML_CHOOSER_SELECTTION_ADDREMOVE="oam.forms.multiselect.selectionbuttons.addremove";
  private static final String HTML_CHOOSER_SELECTTION_ADD="oam.forms.multiselect.selectionbuttons.add";
  private static final String HTML_CHOOSER_ORDERING="oam.forms.multiselect.orderingbuttons";
  private static final String HTML_CHOOSER_STYLE="oam.forms.multiselect.style.if.zero.count";

  private static final String ATTR_AVAILABLE_LIST="AVAILABLE_LIST";
  private static final String ATTR_CHOSEN_LIST="CHOSEN_LIST";
  private static final String ATTR_SIZE="SIZE";
  private static final String ATTR_LABEL1="LABEL1";
  private static final String ATTR_LABEL2="LABEL2";
  private static final String ATTR_SELECTION_BUTTONS="SELECTION_BUTTONS";
  private static final String ATTR_ORDERING_BUTTONS="ORDERING_BUTTONS";
  private static final String ATTR_LEFT_LIST_NAME="LEFT_LIST_NAME";
  private static final String ATTR_RIGHT_LIST_NAME="RIGHT_LIST_NAME";
  
  public static final String ATTR_FORMNAME="FORMNAME";
  private static final String ATTR_STYLE_LHS="STYLE_IF_ZERO_COUNT_LHS";
  private static final String ATTR_STYLE_RHS="STYLE_IF_ZERO_COUNT_RHS";

  // tag attributes
  private java.util.Collection leftCollection; // required
  private java.util.Collection rightCollection; // required
  private Text leftLabel;
  private Text rightLabel;
  private int size;                  // optional; required size for control
  private boolean isSorted;
  private boolean isOrderable;
  private String formName;
  private String paramId;
    
  public MultipleSelect() {
    super();
    reset();
  }

  public void release() {
    super.release();
    reset();
  }

  private void reset() {
    leftCollection = null;
    rightCollection = null;
    leftLabel = null;
    rightLabel = null;
    // Used when no size attribute is given.
    size = 6;        // default size that we support
    isSorted = true;
    isOrderable = false;
    formName = null;
    paramId = null;
  }

  /**
   * Set a list of strings to display in the left hand control
   */
  public void setLeftCollection(java.util.Collection c) { leftCollection = c; }

  /**
   * Set a list of strings to display in the right hand control
   */
  public void setRightCollection(java.util.Collection c) { rightCollection = c; }
  
  /**
   * Label to display above left hand box
   */
  public void setLeftLabel(Text s) { leftLabel = s;  }

  /**
   * Label to display above right hand box
   */
  public void setRightLabel(Text s) { rightLabel = s; }

  /**
   * Optional size that this control takes up in the browser (default 6)
   * If the number of elements is less then this size, then it is adjusted to
   * be equal to the number of elements.
   */
  public void setSize(int s) { size = s; }

  /**
   * Boolean indicating if you want the elements in control to be sorted or not.  Default
   * is sorted.
   */
  public void setIsSorted(boolean b) { isSorted = b; }

  /**
   * Boolean indicating if you can order the left list items using the button.  Default
   * is false.  If true, this means that the list cannot be sorted (are now mutually exclusive
   * when used together).
   */
  public void setIsOrderable(boolean b) {
    isOrderable = b;
    // Whichever of setIsSorted and setIsOrderable is called last decides isSorted, because this
    // setter also overwrites it. Orderable lists are never sorted unless setIsSorted(true) comes
    // afterwards.
    isSorted = !isOrderable;  // order-ability and sorting (here) are mutually exclusive.
  }

  public void setFormName(String formName) { this.formName = formName; }

  public void setParamId(String paramId) {
    this.paramId = paramId;
  }


  /*************************
   Main function
   *************************/

  public int doStartTag() throws JspException {
    try {
      JspWriter writer = pageContext.getOut();
      String html = this.getHTMLForInputField();
      if (html != null) {
        // A null result writes nothing, but the body is still evaluated.
        writer.println(html);
      }
      return EVAL_BODY_INCLUDE;
    } catch (Exception ex) {
      // Any failure while building the HTML becomes a JspTagException that carries only the
      // original message.
      throw new JspTagException(ex.getMessage());
    }
  }

  // this can be overridden by another subclass
  protected String getHTMLForInputField() throws Exception {
    // make sure size makes sense...
    int size = this.size;
    if(size>leftCollection.size()+rightCollection.size()) size= leftCollection.size()+rightCollection.size();

    // The size for this render has just been capped at the total number of items, so 6 with 2+1 items
    // becomes 3, and with no items it becomes 0. The cap calls size() on both collections, so both
    // must be non-null here, even though the style checks below test for null.
    String html = this.loadHtmlProperties(HTML_CHOOSER);

    // now fill in the buttons
    String selectionButtons = this.loadHtmlProperties(
            isOrderable ? HTML_CHOOSER_SELECTTION_ADD : HTML_CHOOSER_SELECTTION_ADDREMOVE);
    // Orderable lists get the add-only selection buttons; every other list gets both add and
    // remove.
    html = this.insertValue(html, ATTR_SELECTION_BUTTONS, selectionButtons);
    String style = this.loadHtmlProperties(HTML_CHOOSER_STYLE);

    // Without ordering, the placeholder is still replaced, with an empty string.
    String orderingButtons = isOrderable ? this.loadHtmlProperties(HTML_CHOOSER_ORDERING) : "";
    html = this.insertValue(html, ATTR_ORDERING_BUTTONS, orderingButtons);

    // now fill in the styles at the top if there are no list
    if (leftCollection != null && leftCollection.size() > 0)
      html = this.insertValue(html, ATTR_STYLE_LHS, "");
    else
      html = this.insertValue(html, ATTR_STYLE_LHS, style);
    // A null or empty list gets the zero-count style, and a non-empty list gets none. Each side is
    // decided on its own.
    if (rightCollection != null && rightCollection.size() > 0)
      html = this.insertValue(html, ATTR_STYLE_RHS, "");
    else
      html = this.insertValue(html, ATTR_STYLE_RHS, style);

    html = this.insertValue(html, ATTR_AVAILABLE_LIST, this.buildChooserList(this.leftCollection));
    html = this.insertValue(html, ATTR_CHOSEN_LIST, this.buildChooserList(this.rightCollection));
    html = this.insertValue(html, "NAME", Utils.rewriteName(pageContext,paramId));
    // Both labels must be set, since get() is called on them directly. A failure here surfaces as
    // the JspTagException from doStartTag.
    html = this.insertValue(html, ATTR_LABEL1, this.leftLabel.get(getRequest()));
    html = this.insertValue(html, ATTR_LABEL2, this.rightLabel.get(getRequest()));
    html = this.insertValue(html, ATTR_SIZE, Integer.toString(size));
    html = this.insertValue(html, ATTR_FORMNAME, formName);
    html = this.insertValue(html, "CONTEXT", getContextPath());

    // List box names differ between the sorted, orderable and plain list states.
    String leftListName = "left";
    String rightListName = "right";
    // With paramId "p" the names are: sorted gives left_sorted_p and right_sorted_p; orderable
    // gives left_sorted_noremove_p and right_p; with neither flag set it is left_p and right_p.
    // These names must stay unique per paramId within one form.
    if (isSorted) {
      leftListName += "_sorted";
      rightListName += "_sorted";
    } else if (isOrderable) {
      leftListName += "_sorted";
    }

    if (isOrderable)
      leftListName += "_noremove";

    // NOTE: The paramId must be unique even for same type of box within the form.
    leftListName += "_" + paramId;
    rightListName += "_" + paramId;

    html = this.insertValue(html, ATTR_LEFT_LIST_NAME, leftListName);
    html = this.insertValue(html, ATTR_RIGHT_LIST_NAME, rightListName);

    return html;
  }

  /**
   * Given a collection of text strings, builds a list of option element
   */
  private String buildChooserList(java.util.Collection l) {
    StringBuffer buffer = new StringBuffer();

    // Any exception stops the loop. The options built up to that point are still returned, so a
    // bad item shortens the list rather than failing the page.
    try {
      if (l != null) {
        Iterator i = l.iterator();
        while (i.hasNext()) {
          Object o = i.next();
          // Each item must be a Text, which is resolved for the current request, or a String. Any
          // other type fails the cast.
          String s = o instanceof Text ? ((Text) o).get(getRequest()) : (String) o;
          s = Utils.encodeHTML(s);
          String html = this.loadHtmlProperties(HTML_CHOOSEROPTION);
          html = this.insertValue(html,"TEXT",s);
          // The same encoded string serves as both the visible text and the submitted value of the
          // option.
          html = this.insertValue(html,"VALUE",s);
          buffer.append(html);
        }
      }
    } catch (Exception e) {
      // ignore this exception
    }
    return buffer.toString();
  }

  /**
   * Parses the lines and returns and array of the lines individually
   */
  public static final String[] getChooserParameters(HttpServletRequest req,String paramName)
  {
    String paramList = req.getParameter(paramName);
    // A null value, an empty value or a lone CRLF all yield an empty array.
    if ((paramList != null) && (paramList.length() != 0) && !paramList.equals("\r\n"))
    {
      // A positive limit keeps trailing empty pieces, so "a\r\nb\r\n" yields ["a", "b", ""]. At
      // most 9999 pieces are returned.
      String[] ipps = paramList.split("\r\n",9999);
      return ipps;
    }
    return new String[0];
  }

  /**
   * Generate multiselect HTML and return it.
   */
  public final String getMutliSelectRenderedHtml(int size,java.util.Collection leftCollection,java.util.Collection rightCollection,String scopedpropName) throws Exception {
    // make sure size makes sense...
    if(size>leftCollection.size()+rightCollection.size()) size= leftCollection.size()+rightCollection.size();

    // Only the parameter size is capped here, not the field. This variant fills no buttons,
    // styles, context or list names, and it leaves both labels blank.
    String html = this.loadHtmlProperties(HTML_CHOOSER);

    html = this.insertValue(html, ATTR_AVAILABLE_LIST, this.buildChooserList(leftCollection));
    html = this.insertValue(html, ATTR_CHOSEN_LIST, this.buildChooserList(rightCollection));
    html = this.insertValue(html, "NAME", scopedpropName);
    html = this.insertValue(html, ATTR_LABEL1, "");
    html = this.insertValue(html, ATTR_LABEL2, "");
    html = this.insertValue(html, ATTR_SIZE, Integer.toString(size));
    html = this.insertValue(html, ATTR_FORMNAME, formName);

    return html;
  }
}
