/*
 * Builds a POType with the flag true and the ServiceCallout label and mnemonic, both taken from
 * TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class ServiceCalloutType extends POType {

  public ServiceCalloutType() {
    super(true, TransformUiMessages.ServiceCalloutType_label, TransformUiMessages.ServiceCalloutType_mnemonic);
  }
}
