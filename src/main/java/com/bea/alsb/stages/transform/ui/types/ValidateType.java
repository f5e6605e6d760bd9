/*
 * Builds a POType with the flag true and the Validate label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class ValidateType extends POType {

  public ValidateType() {
    super(true, TransformUiMessages.ValidateType_label, TransformUiMessages.ValidateType_mnemonic);
  }
}
