package com.bea.alsb.console.common.taglibs.input;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * General purpose tag for wrapping its body in a table.
 * 
 */
public class InputIncludeTag
 extends GenericInputTag
{
  public static final long serialVersionUID = 1L;

  private String body;

  /**
   * Constructs tag state.
   */
  public InputIncludeTag()
  {
    super();
    reset();
  }

  /**
   * Release all allocated resources.
   */
  public void release()
  {
    super.release();
    reset();
  }


  /**
   * Resets tag state.
   */
  private void reset() {
    body = null;
  }
  
  protected String getHTMLForInputField()
   throws Exception
  {
    // Stays null until doAfterBody has captured the body.
    return body;
  }
  
  public int doAfterBody()
    throws JspException
  {
    // The captured body becomes a one-row table with cellpadding 2; the body text is placed in it
    // as given.
    body = InputHelper.buildTable(
                new String[] { getBodyContent().getString() }, 2, 0 );
    // The body is evaluated only once.
    return Tag.SKIP_BODY;
  }

  public int doStartTag()
    throws JspException
  {
    // The body is buffered so doAfterBody can read it as a string.
    return BodyTag.EVAL_BODY_BUFFERED;
  }
}
