/*
 * Supplies wizard button sizing by delegating both measurements to WizardControlUtils.
 */
package com.bea.alsb.ui.resources.common;

import com.bea.alsb.ui.common.IAlsbControlUtils;
import com.bea.alsb.ui.common.control.WizardControlUtils;

public class AlsbWizardControlUtils implements IAlsbControlUtils {
  public AlsbWizardControlUtils() {
    super();
  }

  public int getButtonHeight() {
    return WizardControlUtils.getButtonHeight();
  }

  public int getButtonTopOffset() {
    return WizardControlUtils.getButtonTopOffset();
  }

}
