/*
 * Builds a POType with the flag true and the RaiseError label and mnemonic taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class RaiseErrorType extends POType {

  public RaiseErrorType() {
    super(true, TransformUiMessages.RaiseErrorType_label, TransformUiMessages.RaiseErrorType_mnemonic);
  }
}
