/*
 * Renders a submit button for a form tag, wrapped as a single table row and written to the page
 * before the body is evaluated. Whether the button is enabled comes from the enclosing
 * InputFormTag, whose action command is checked against the current request.
 */
package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;

public class InputSubmitTag extends OamBaseTag {

  public static final long serialVersionUID = 1L;

  private String name, onClick;
  private Text value;

  public InputSubmitTag() { reset(); }

  public void release() { super.release(); reset(); }

  private void reset() {
    name = "submit";
    value = null;
    onClick = null;
  }

  public void setName(String name) { this.name = name; }

  public void setValue(Text value) { this.value = value; }

  public void setOnClick(String onClick) { this.onClick = onClick; }

  public int doStartTag() throws JspException {
    try {      
      // value must be set; a null value fails here and surfaces as a JspException.
      String s = InputHelper.buildSubmit(name, value.get(getRequest()), onClick, isEnabled());
      s = buildTableRow(new String[] {s}, false);
      getPageContext().getOut().println(s);
      return EVAL_BODY_INCLUDE;
    } catch (Exception e) {
      throw new JspException(e);
    }
  }

  public int doEndTag() throws JspException { return 0; }

  /**
   * Throws when this tag is not nested inside an InputFormTag, so it can only render inside one.
   */
  protected InputFormTag getInputFormTag() throws JspException {
    InputFormTag owner = (InputFormTag) findAncestorWithClass(this, InputFormTag.class);
    if (owner == null)
      throw new JspException(getClass() + " could not find an ancestor tag " + InputFormTag.class);
    else
      return owner;
  }

  /**
   * A form with no action command counts as enabled.
   */
  private boolean isEnabled() throws Exception {
    CommandId command = getInputFormTag().getAction();
    return (command == null || command.isCommandEnabled(getRequest()));
  }
}
