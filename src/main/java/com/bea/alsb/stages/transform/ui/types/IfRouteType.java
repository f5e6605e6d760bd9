/*
 * Builds a POType with the flag true and the IfRoute label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class IfRouteType extends POType {

  public IfRouteType() {
    super(true, TransformUiMessages.IfRouteType_label, TransformUiMessages.IfRouteType_mnemonic);
  }
}
