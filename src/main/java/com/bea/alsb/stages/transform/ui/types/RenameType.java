/*
 * Builds a POType with the flag true and the Rename label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class RenameType extends POType {

  public RenameType() {
    super(true, TransformUiMessages.RenameType_label, TransformUiMessages.RenameType_mnemonic);
  }
}
