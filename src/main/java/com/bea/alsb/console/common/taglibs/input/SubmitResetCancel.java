/*
 * Renders a form row with submit, reset and cancel buttons. Attributes arrive through the setters,
 * and doStartTag builds each button with InputHelper, fills them into an HTML row template loaded
 * by property key, and writes the row to the page. release clears the attributes again. The cancel
 * button sends the browser to the URL built from cancelAction and params, so cancelAction has to
 * be set before the tag renders.
 */
package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Pair;

import javax.servlet.jsp.JspException;

public class SubmitResetCancel extends OamBaseTag {

  public static final long serialVersionUID = 1L;

  private static final String HTML_SUBMIT_RESET_CANCEL_ROW =
      "oam.forms.submitresetcancel.row";

  private static final String ATTR_SUBMIT = "SUBMIT";
  private static final String ATTR_RESET = "RESET";
  private static final String ATTR_CANCEL = "CANCEL";

  private CommandId cancelAction;
  private String submitLabel;
  /**
   * Extra request parameters for the cancel URL; reset restores an empty array rather than null.
   */
  private Pair[] params;

  public SubmitResetCancel() {
    params = new Pair[0];
    reset();
  }

  /**
   * Clears the attributes so a reused tag instance starts without values from its previous use.
   */
  public void release() {
    super.release();
    reset();
  }

  private void reset() {
    cancelAction = null;
    submitLabel = null;
    params = new Pair[0];
  }

  public void setCancelAction(CommandId action) {
    cancelAction = action;
  }

  public void setParams(Pair[] params) {
    this.params = params;
  }

  public int doStartTag() throws JspException {
    try {
      String label = submitLabel;
      if (label == null) {
        label = com.bea.alsb.console.common.messages.Text.SUBMIT.get(getRequest());
      }

      // A null cancelAction fails here and reaches the caller as the JspException built below.
      String onClickStr =
          "JavaScript:setLocation('" + getActionURL(cancelAction.getAction(), params) + "');";

      String submitHTML =
          InputHelper.buildSubmit("submit", label, null, true);
      String resetHTML = InputHelper.buildReset(Text.RESET.get(getRequest()));
      String cancelHTML =
          InputHelper.buildButton(Text.CANCEL.get(getRequest()), onClickStr);

      String row = loadHtmlProperties(HTML_SUBMIT_RESET_CANCEL_ROW);
      row = insertValue(row, ATTR_SUBMIT, submitHTML);
      row = insertValue(row, ATTR_RESET, resetHTML);
      row = insertValue(row, ATTR_CANCEL, cancelHTML);

      getPageContext().getOut().println(row);
      // 1 is the JSP Tag value EVAL_BODY_INCLUDE, so any tag body is processed after the row is
      // written.
      return 1;
    } catch (Exception e) {
      throw new JspException(e);
    }
  }

  public int doEndTag() throws JspException {
    return 0;
  }

  public void setSubmitLabel(Object label) {
    if (label instanceof Text) {
      submitLabel = ((Text)label).get(getRequest());
    } else {
      submitLabel = (String) label;
    }
  }
}
