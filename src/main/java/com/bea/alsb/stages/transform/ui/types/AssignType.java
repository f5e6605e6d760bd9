/*
 * Builds a POType with the flag true and the Assign label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class AssignType extends POType {

  public AssignType() {
    super(true, TransformUiMessages.AssignType_label, TransformUiMessages.AssignType_mnemonic);
  }
}
