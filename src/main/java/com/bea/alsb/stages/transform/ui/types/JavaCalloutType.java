/*
 * Builds a POType with the flag true and the JavaCallout label and mnemonic taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class JavaCalloutType extends POType {

  public JavaCalloutType() {
    super(true, TransformUiMessages.JavaCalloutType_label, TransformUiMessages.JavaCalloutType_mnemonic);
  }
}
