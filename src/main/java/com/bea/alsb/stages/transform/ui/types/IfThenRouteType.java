/*
 * Builds a POType with the flag true and the IfThenRoute label and mnemonic taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class IfThenRouteType extends POType {

  public IfThenRouteType() {
    super(true, TransformUiMessages.IfThenRouteType_label, TransformUiMessages.IfThenRouteType_mnemonic);
  }
}
