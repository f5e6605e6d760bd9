/*
 * Builds a POType with the flag true and the ResponseAction label and mnemonic, both taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class ResponseActionType extends POType {

  public ResponseActionType() {
    super(true, TransformUiMessages.ResponseActionType_label, TransformUiMessages.ResponseActionType_mnemonic);
  }
}
