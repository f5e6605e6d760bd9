package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;

public class InputResetTag extends OamBaseTag {

  public static final long serialVersionUID = 1L;

  private Object label;

  public InputResetTag() { reset(); }

  /**
   * Both construction and release restore the default RESET label, so a reused tag instance never
   * carries over a label from an earlier use.
   */
  public void release() { super.release(); reset(); }

  private void reset() {
    label = Text.RESET;
  }

  /**
   * The attribute for the label of the reset button.
   * 
   * @param label
   *          is a Java String or an object of type Text.
   */
  public void setLabel(Object label) { this.label = label; }

  public int doStartTag() throws JspException {
    try {      
      String s = null;
      // A Text label is resolved for the current request. Any other label is cast to String, so a
      // label of another type fails with ClassCastException, which is rethrown as JspException.
      if (label instanceof Text)
        s = InputHelper.buildReset(((Text) label).get(getRequest())); 
      else
        s = InputHelper.buildReset((String) label);
      getPageContext().getOut().println(s);
      return EVAL_BODY_INCLUDE;
    } catch (Exception e) {
      throw new JspException(e);
    }
  }

  public int doEndTag() throws JspException { return 0; }
}
