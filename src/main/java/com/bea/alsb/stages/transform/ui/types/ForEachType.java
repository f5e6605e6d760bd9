/*
 * Builds a POType with the flag true and the ForEach label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class ForEachType extends POType {

  public ForEachType() {
    super(true, TransformUiMessages.ForEachType_label, TransformUiMessages.ForEachType_mnemonic);
  }
}
