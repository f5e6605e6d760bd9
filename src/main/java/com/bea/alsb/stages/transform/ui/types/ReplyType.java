/*
 * Builds a POType with the flag true and the Reply label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class ReplyType extends POType {

  public ReplyType() {
    super(true, TransformUiMessages.ReplyType_label, TransformUiMessages.ReplyType_mnemonic);
  }
}
