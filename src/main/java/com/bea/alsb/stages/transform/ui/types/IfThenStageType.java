/*
 * Builds a POType with the flag true and the IfThenStage label and mnemonic taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class IfThenStageType extends POType {

  public IfThenStageType() {
    super(true, TransformUiMessages.IfThenStageType_label, TransformUiMessages.IfThenStageType_mnemonic);
  }
}
