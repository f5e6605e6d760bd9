/*
 * Renders a text or password input under the parameter id from GenericInputTag, with every
 * attribute restored to its default on release so a reused instance starts fresh.
 */
package com.bea.alsb.console.common.taglibs.input;

public class InputTextTag extends GenericInputTag {

  public static final long serialVersionUID = 1L;

  private String value;
  private int size, maxLength;
  private boolean isPassword, isReadonly;

  public InputTextTag() { reset(); }

  public void release() { super.release(); reset(); }

  private void reset() {
    value = null;
    size = 0;
    maxLength = 0;
    isPassword = false;
    isReadonly = false;
  }

  public void setValue(String value) { this.value = value; }

  public void setSize(int size) { this.size = size; }

  public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

  public void setIsPassword(boolean password) { isPassword = password; }

  public void setIsReadonly(boolean readonly) { isReadonly = readonly; }

  protected String getHTMLForInputField() throws Exception {
    // A size of zero or less becomes 20; this writes the field, so the default persists until
    // release.
    if (size <= 0) size = 20;
    // The password variant takes no read-only flag, so isReadonly has no effect when isPassword is
    // set.
    if (!isPassword)
      return InputHelper.buildTextInput(getParamId(), value, size, maxLength, isReadonly);
    else
      return InputHelper.buildPasswordInput(getParamId(), value, size, maxLength);
  }
}
