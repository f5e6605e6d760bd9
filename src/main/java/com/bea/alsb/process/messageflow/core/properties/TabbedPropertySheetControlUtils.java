/*
 * Supplies button height and top offset for property-sheet layouts by returning whatever
 * WizardControlUtils reports, so buttons line up the same way in wizards and property sheets.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.ui.common.IAlsbControlUtils;
import com.bea.alsb.ui.common.control.WizardControlUtils;

public class TabbedPropertySheetControlUtils implements IAlsbControlUtils {

    /* (non-Javadoc)
     * @see com.bea.alsb.ui.common.IAlsbControlUtils#getButtonHeight()
    */

    public int getButtonHeight() {
        return WizardControlUtils.getButtonHeight();
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.ui.common.IAlsbControlUtils#getButtonTopOffset()
    */

    public int getButtonTopOffset() {
        return WizardControlUtils.getButtonTopOffset();
    }

}
