package com.bea.alsb.console.common.taglibs.input;

import javax.servlet.jsp.JspException;

/**
 * InputTag that holds several inputs
 * It is a container with visible/invisible switch 
 */
public class InputPaneTag
 extends GenericInputTag
{
  public static final long serialVersionUID = 1L;

  private boolean _visible = false;

  public InputPaneTag()
  {
    super();
    // A pane starts with no row id and stays hidden until setVisible is called.
    setRowId(null);
    _visible = false;
  }
  
  /**
   * The id attribute is stored as the row id.
   */
  public void setId(String value) {
    setRowId(value);
  }
  
  public String getId() {
    return getRowId();
  }
  
  public void setVisible(boolean visible) {
    _visible = visible;
  }
  
  public boolean getVisible() {
    return _visible;
  }
  
  /** @inheritDoc
   */
  protected String getHTMLForInputField()
   throws Exception
  {
    // no label, this is container
    return null; 
  }
  
  public int doEndTag()
    throws JspException
  {
    return 0;
  }
}
