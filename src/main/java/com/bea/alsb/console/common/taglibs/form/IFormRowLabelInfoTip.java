/*
 * Declares two accessors, returning a tooltip string and an HTML string.
 */
package com.bea.alsb.console.common.taglibs.form;

public interface IFormRowLabelInfoTip 
{

  public String getToolTip();
  
  public String getHtmlValue();
  
  
}
