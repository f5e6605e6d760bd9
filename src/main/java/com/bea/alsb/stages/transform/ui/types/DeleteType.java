/*
 * Builds a POType with the flag true and the Delete label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class DeleteType extends POType {

  public DeleteType() {
    super(true, TransformUiMessages.DeleteType_label, TransformUiMessages.DeleteType_mnemonic);
  }
}
