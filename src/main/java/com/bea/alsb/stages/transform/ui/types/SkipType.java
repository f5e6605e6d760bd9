/*
 * Builds a POType with the flag true and the Skip label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class SkipType extends POType {

  public SkipType() {
    super(true, TransformUiMessages.SkipType_label, TransformUiMessages.SkipType_mnemonic);
  }
}
