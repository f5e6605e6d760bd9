package com.bea.alsb.ui.common.jface.assist;

import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * A ControlAdapter that works for Controls of type CCombo.
 */
public class CComboContentAdapter implements IControlContentAdapter {

    /**
     * Get the contents of the control.
     * 
     * @param control
     *            a CCombo control.
     * @return the string contents of the combo
     */
    public String getControlContents(Control control) {
        // The control must be a CCombo; any other type throws ClassCastException from this cast.
        return ((CCombo) control).getText();
    }

    /**
     * Not supported - use the setText method on the combo directly.
     * 
     * @param control
     *            a <code>CCombo</code>.
     */
    public void setControlContents(Control control, String text,
            int cursorPosition) {
    }

    /**
     * Not supported. Customization should override.
     */
    public void insertControlContents(Control control, String text,
            int cursorPosition) {
    }

    /**
     * Not supported.
     * 
     * @return 0
     */
    public int getCursorPosition(Control control) {
        // Cursor moves and content changes are ignored, so position 0 is always reported and the
        // whole control bounds serve as the insertion area.
        return 0;
    }

    /**
     * Not supported. Returns the control bounds.
     */
    public Rectangle getInsertionBounds(Control control) {
        return control.getBounds();
    }

    /**
     * Not supported. Customization should override.
     */
    public void setCursorPosition(Control control, int index) {
    }

}
