/*
 * Builds a POType with the flag true and the RequestAction label and mnemonic taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class RequestActionType extends POType {

  public RequestActionType() {
    super(true, TransformUiMessages.RequestActionType_label, TransformUiMessages.RequestActionType_mnemonic);
  }
}
