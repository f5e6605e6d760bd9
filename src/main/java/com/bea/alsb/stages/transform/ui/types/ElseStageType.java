/*
 * Builds a POType with the flag true and the ElseStage label and mnemonic taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class ElseStageType extends POType {

  public ElseStageType() {
    super(true, TransformUiMessages.ElseStageType_label, TransformUiMessages.ElseStageType_mnemonic);
  }
}
