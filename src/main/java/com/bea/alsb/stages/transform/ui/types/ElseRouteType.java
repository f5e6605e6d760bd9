/*
 * Builds a POType with the flag true and the ElseRoute label and mnemonic taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class ElseRouteType extends POType {

  public ElseRouteType() {
    super(true, TransformUiMessages.ElseRouteType_label, TransformUiMessages.ElseRouteType_mnemonic);
  }
}
