/*
 * Builds a POType with the flag true and the MflTransform label and mnemonic taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class MflTransformType extends POType {

  public MflTransformType() {
    super(true, TransformUiMessages.MflTransformType_label, TransformUiMessages.MflTransformType_mnemonic);
  }
}
