/*
 * Reads and writes an indicator branch label that is held as a single string.
 */
package com.bea.alsb.process.bpel.core.design.common;

public interface IHasBranchIndicatorLabel {
  String getIndicatorBranchLabel();
  void setIndicatorBranchLabel(String icon);
}
