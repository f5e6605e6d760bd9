/*
 * Abstract holder of two boolean flags, property inspector open and test, each with a getter and
 * setter; both stay false until set.
 */
package com.bea.alsb.console.xquery;

public abstract class EditorInfo
{
  protected boolean propertyInspectorOpen;
  protected boolean test;

  public boolean isPropertyInspectorOpen()
  {
    return propertyInspectorOpen;
  }

  public void setPropertyInspectorOpen(boolean propertyInspectorOpen)
  {
    this.propertyInspectorOpen = propertyInspectorOpen;
  }

  public void setTest(boolean test) {
    this.test = test;
  }

  public boolean getTest() {
    return this.test;
  }
}
