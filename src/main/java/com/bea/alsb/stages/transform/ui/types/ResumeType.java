/*
 * Builds a POType with the flag true and the Resume label and mnemonic from TransformUiMessages.
 */
package com.bea.alsb.stages.transform.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;

public class ResumeType extends POType {

  public ResumeType() {
    super(true, TransformUiMessages.ResumeType_label, TransformUiMessages.ResumeType_mnemonic);
  }
}
