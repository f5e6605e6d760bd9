/*
 * Renders a two-list chooser: left-collection items are available, right-collection items are
 * chosen, and buttons move items between them. The markup comes from templates loaded by key, into
 * which insertValue places each list, label, size, form name and list-element name under its
 * attribute key. The chosen items return as one request parameter, which getChooserParameters
 * splits on CRLF.
 */
package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class MultiSelect extends GenericInputTag {

  public static final long serialVersionUID = 1L;

  /**
   * Keys of the templates fetched through loadHtmlProperties.
   */
  private static final String HTML_CHOOSEROPTION = "oam.forms.multiselect.option";
  private static final String HTML_CHOOSER = "oam.forms.multiselect.body";
  private static final String HTML_CHOOSER_SELECTTION_ADDREMOVE = "oam.forms.multiselect.selectionbuttons.addremove";
  private static final String HTML_CHOOSER_SELECTTION_ADD = "oam.forms.multiselect.selectionbuttons.add";
  private static final String HTML_CHOOSER_ORDERING = "oam.forms.multiselect.orderingbuttons";
  private static final String HTML_CHOOSER_STYLE = "oam.forms.multiselect.style.if.zero.count";

  /**
   * Attribute keys passed to insertValue.
   */
  private static final String ATTR_AVAILABLE_LIST = "AVAILABLE_LIST";
  private static final String ATTR_CHOSEN_LIST = "CHOSEN_LIST";
  private static final String ATTR_SIZE = "SIZE";
  private static final String ATTR_LABEL1 = "LABEL1";
  private static final String ATTR_LABEL2 = "LABEL2";
  private static final String ATTR_SELECTION_BUTTONS = "SELECTION_BUTTONS";
  private static final String ATTR_ORDERING_BUTTONS = "ORDERING_BUTTONS";
  private static final String ATTR_LEFT_LIST_NAME = "LEFT_LIST_NAME";
  private static final String ATTR_RIGHT_LIST_NAME = "RIGHT_LIST_NAME";
  public static final String ATTR_FORMNAME = "FORMNAME";
  private static final String ATTR_STYLE_LHS = "STYLE_IF_ZERO_COUNT_LHS";
  private static final String ATTR_STYLE_RHS = "STYLE_IF_ZERO_COUNT_RHS";

  private Collection leftCollection, rightCollection;
  private Text leftLabel, rightLabel;
  private int size;
  private boolean isSorted, isOrderable;
  private String formName;

  public MultiSelect() { reset(); }

  public void release() { super.release(); reset(); }

  private void reset() {
    leftCollection = rightCollection = null;
    leftLabel = rightLabel = null;
    size = 6;
    isSorted = true;
    isOrderable = false;
    formName = null;
  }

  public void setLeftCollection(Collection collection) { leftCollection = collection; }

  public void setRightCollection(Collection collection) { rightCollection = collection; }

  public void setLeftLabel(Text label) { leftLabel = label; }

  public void setRightLabel(Text label) { rightLabel = label; }

  public void setSize(int size) { this.size = size; }

  public void setIsSorted(boolean sorted) { isSorted = sorted; }

  /**
   * Making the chooser orderable also turns sorting off, so a later setIsSorted(true) overrides
   * it; the order the attributes are set in matters.
   */
  public void setIsOrderable(boolean orderable) {
    isOrderable = orderable;
    isSorted = !isOrderable;
  }

  public void setFormName(String formName) { this.formName = formName; }

  protected String getHTMLForInputField() throws Exception {
    // The visible row count is capped at the total item count, e.g. size 6 with 2 left and 1 right
    // items gives 3; both collections must be set, since their sizes are read here.
    int size = this.size;
    if (size > leftCollection.size() + rightCollection.size())
        size = leftCollection.size() + rightCollection.size();

      String html = loadHtmlProperties(HTML_CHOOSER); 

      // Orderable choosers get the add-only selection buttons plus the ordering buttons; others
      // get add and remove buttons and no ordering buttons.
      String selectionButtons = loadHtmlProperties(
        isOrderable ? HTML_CHOOSER_SELECTTION_ADD : HTML_CHOOSER_SELECTTION_ADDREMOVE);
      html = insertValue(html, ATTR_SELECTION_BUTTONS, selectionButtons);

      String style = loadHtmlProperties(HTML_CHOOSER_STYLE);

      String orderingButtons = isOrderable ? loadHtmlProperties(HTML_CHOOSER_ORDERING) : "";
      html = insertValue(html, ATTR_ORDERING_BUTTONS, orderingButtons);

      // A null or empty list gets the zero-count style; a non-empty one gets an empty style.
      if ((leftCollection != null) && (leftCollection.size() > 0))
        html = insertValue(html, ATTR_STYLE_LHS, "");
      else
        html = insertValue(html, ATTR_STYLE_LHS, style);
      
      if ((rightCollection != null) && (rightCollection.size() > 0))
        html = insertValue(html, ATTR_STYLE_RHS, "");
      else
        html = insertValue(html, ATTR_STYLE_RHS, style);
        
      html = insertValue(html, ATTR_AVAILABLE_LIST, buildChooserList(leftCollection));
      html = insertValue(html, ATTR_CHOSEN_LIST, buildChooserList(rightCollection));
      html = insertValue(html, "NAME", getParamId());
      html = insertValue(html, ATTR_LABEL1, leftLabel.get(getRequest()));
      html = insertValue(html, ATTR_LABEL2, rightLabel.get(getRequest()));
      html = insertValue(html, ATTR_SIZE, Integer.toString(size));
      html = insertValue(html, ATTR_FORMNAME, formName);
      html = insertValue(html, "CONTEXT", getContextPath());
      
      // The list element names carry suffixes plus the parameter id: sorted gives "left_sorted_id"
      // and "right_sorted_id", orderable and unsorted gives "left_sorted_noremove_id" and
      // "right_id", neither gives "left_id" and "right_id".
      String leftListName = "left";
      String rightListName="right";
      
      if (isSorted) {
          leftListName += "_sorted";
          rightListName += "_sorted";
      }
      else {
          if (isOrderable) {
              leftListName += "_sorted";
          }
      }
      if (isOrderable) {
          leftListName += "_noremove";
      }
      
      leftListName += "_"+getParamId();
      rightListName += "_"+getParamId();     
      
      html = insertValue(html, ATTR_LEFT_LIST_NAME, leftListName);
      html = insertValue(html, ATTR_RIGHT_LIST_NAME, rightListName);
      
      return html;
  }

  /**
   * Each item fills one option template with the same string as both text and value, a Text item
   * being resolved for the request. A null list yields an empty string, and any exception stops
   * the loop, keeping the options built so far.
   */
  private String buildChooserList(Collection list) {
    StringBuffer buffer = new StringBuffer();
    try
    {
      if (list != null) {
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Object o = iterator.next();
            String s = o instanceof Text ? ((Text) o).get(getRequest()) : (String) o;
            String html = loadHtmlProperties(HTML_CHOOSEROPTION);
            html = insertValue(html, "TEXT", s);
            html = insertValue(html, "VALUE", s);
            buffer.append(html);
        }
      }
    }
    catch (Exception e)
    {
      //ignore
    }    

    return buffer.toString();
  }

  /** Helper method. Gets the hidden field value and splits it back into an array. */
  public static final String[] getChooserParameters( HttpServletRequest req, String paramName) {
      String paramList = req.getParameter(paramName);

      // Null, empty or a lone CRLF mean no items; otherwise "a\r\nb" gives {"a","b"}, and the 9999
      // limit keeps trailing empty strings, up to 9999 parts.
      if ((paramList == null) || (paramList.length() == 0) || paramList.equals("\r\n"))
          return new String[] {};
      else
         return paramList.split("\r\n", 9999);
  }  

  /**
   * Helper method. Returns the renderered html source for the multiselect dialog
   **/
  public final  String getMutliSelectRenderedHtml(int size, Collection leftCollection, Collection rightCollection, String scopedpropName)  throws Exception {
      // Unlike getHTMLForInputField, this inserts no buttons, styles, context path or list names,
      // and leaves both labels blank; formName comes from this instance's field.
      if (size > leftCollection.size() + rightCollection.size())
        size = leftCollection.size() + rightCollection.size();

      String html = loadHtmlProperties(HTML_CHOOSER);
      html = insertValue(html, ATTR_AVAILABLE_LIST, buildChooserList(leftCollection));
      html = insertValue(html, ATTR_CHOSEN_LIST, buildChooserList(rightCollection));
      html = insertValue(html, "NAME", scopedpropName);
      html = insertValue(html, ATTR_LABEL1, "");
      html = insertValue(html, ATTR_LABEL2, "");
      html = insertValue(html, ATTR_SIZE, Integer.toString(size));
      html = insertValue(html, ATTR_FORMNAME, formName);
      return html;
  }
  
}
