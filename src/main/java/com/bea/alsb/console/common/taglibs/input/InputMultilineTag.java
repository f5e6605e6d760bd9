/*
 * Renders a textarea named by the tag's paramId from the value, size and flags set as tag
 * attributes, and delegates the markup to InputHelper.buildMultilineTextInput. release calls
 * reset, which sets every field back to null, zero or false.
 */
package com.bea.alsb.console.common.taglibs.input;

/**
 * General purpose tag for multi-line input (textarea).
 * 
 */
public class InputMultilineTag
 extends GenericInputTag
{
  public static final long serialVersionUID = 1L;

  /**
   * These defaults are used when cols or rows is left at 0.
   */
  public static final int DEFAULT_COLS = 40;
  public static final int DEFAULT_ROWS = 6;

  private String value;
  private int cols;
  private int rows;
  private boolean isReadonly;
  private boolean nowrap;

  public InputMultilineTag()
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
   * Set properties to default values.
   */
  private void reset()
  {
    value = null;
    cols = 0;
    rows = 0;
    isReadonly = false;
    nowrap = false;
  }
  
  public void setValue(String value) {
    this.value = value;
  }

  public void setCols(int cols) {
    this.cols = cols;
  }

  public void setRows(int rows) {
    this.rows = rows;
  }

  public void setIsReadonly(boolean b) { isReadonly = b; }

  public void setNowrap(boolean b) { nowrap = b; }

  protected String getHTMLForInputField()
   throws Exception
  {
    // Only exactly 0 counts as unset, so negative sizes pass through unchanged. The defaults are
    // written into the fields and remain after the first render until reset.
    if (cols == 0)
      cols = DEFAULT_COLS;
    if (rows == 0)
      rows = DEFAULT_ROWS;
    // The helper takes rows before cols, so the arguments are passed in that order.
    return InputHelper.buildMultilineTextInput(
                                    getParamId(),
                                    value,
                                    rows,
                                    cols,
                                    isReadonly,
                                    nowrap);
  }
}
