/*
 * Builds a POType with the flag true and the RoutingOptions label and mnemonic, both taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class RoutingOptionsType extends POType {

  public RoutingOptionsType() {
    super(true, TransformUiMessages.RoutingOptionsType_label, TransformUiMessages.RoutingOptionsType_mnemonic);
  }
}
