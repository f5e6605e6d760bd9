/*
 * Builds a POType with the flag true and the Replace label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class ReplaceType extends POType {

  public ReplaceType() {
    super(true, TransformUiMessages.ReplaceType_label, TransformUiMessages.ReplaceType_mnemonic);
  }
}
