/*
 * Adds a description setter to the inherited IHasDescription contract.
 */
package com.bea.alsb.process.bpel.core.design.common;

import com.bea.alsb.process.common.core.design.common.IHasDescription;

public interface IHasDocument extends IHasDescription {
  void setDescription(String docString);
}
