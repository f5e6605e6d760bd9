/*
 * Gets and sets a branch document that is held as a plain string.
 */
package com.bea.alsb.process.bpel.core.design.common;

public interface IHasBranchDocument {
  public void setBranchDocument(String doc);
  public String getBranchDocument();
}
