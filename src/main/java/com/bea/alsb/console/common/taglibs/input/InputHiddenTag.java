package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.support.OamBaseTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * General purpose tag for hidden input 
 * 
 */
public class InputHiddenTag
 extends OamBaseTag
{
  public static final long serialVersionUID = 1L;

  private String paramId;
  private String value;

  public InputHiddenTag()
  {
    // Starts from the same null state that release restores.
    reset();
  }

  /**
   * Release all allocated resources.
   */
  public void release()
  {
    super.release();
    // Clears the attributes so a reused handler does not keep the last name and value.
    reset();
  }

  /**
   * Set properties to default values.
   */
  private void reset()
  {
    paramId = null;
    value = null;
  }

  /** Sets query parameter name
   */
  public void setParamId(String paramId)
  {
    // The name goes through rewriteName before it is stored.
    this.paramId = rewriteName(paramId);
  }

  /** Sets value
   */
  public void setValue(String value)
  {
    this.value = value;
  }

  /** processes the start tag. 
   */
  public int doStartTag()
    throws JspException
  {
    try {
      String s = InputHelper.buildHiddenInput(paramId, value);
      getPageContext().getOut().println(s);
    }
    catch (Exception e) {
      // Any failure while building or writing the field is reported as a JspException.
      throw new JspException(e);
    }
    // The tag body is also output after the hidden field.
    return Tag.EVAL_BODY_INCLUDE;
  }

  public int doEndTag()
    throws JspException
  {
    return 0;
  }
}
