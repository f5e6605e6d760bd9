/*
 * Builds a POType with the flag true and the TransportHeader label and mnemonic, both taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class TransportHeaderType extends POType {

  public TransportHeaderType() {
    super(true, TransformUiMessages.TransportHeaderType_label, TransformUiMessages.TransportHeaderType_mnemonic);
  }
}
