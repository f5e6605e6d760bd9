/*
 * Builds a POType with the flag true and the IfStage label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class IfStageType extends POType {

  public IfStageType() {
    super(true, TransformUiMessages.IfStageType_label, TransformUiMessages.IfStageType_mnemonic);
  }
}
