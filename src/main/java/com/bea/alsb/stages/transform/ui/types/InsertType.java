/*
 * Builds a POType with the flag true and the Insert label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class InsertType extends POType {

  public InsertType() {
    super(true, TransformUiMessages.InsertType_label, TransformUiMessages.InsertType_mnemonic);
  }
}
