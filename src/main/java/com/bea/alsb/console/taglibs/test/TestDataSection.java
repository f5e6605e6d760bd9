/*
 * Page section that differs from `TestPageSection` only in using the "test_data_canvas" style.
 */
package com.bea.alsb.console.taglibs.test;

public class TestDataSection extends TestPageSection {
  
  public TestDataSection() {
    setStyle("test_data_canvas");
  }
}
