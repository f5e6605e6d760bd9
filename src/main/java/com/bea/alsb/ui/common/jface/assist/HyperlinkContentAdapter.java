package com.bea.alsb.ui.common.jface.assist;

import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * A ControlAdapter that works for Controls of type Hyperlink.
 */
public class HyperlinkContentAdapter implements IControlContentAdapter {

    /**
     * Get the contents of the link.
     * 
     * @param control
     *            a Hyperlink
     * @return the string contents of the hyperlink
     */
    public String getControlContents(Control control) {
        // The control must be a Hyperlink; any other type throws ClassCastException from this
        // cast.
        return ((Hyperlink) control).getText();
    }

    /**
     * Not supported - use the setText method on the hyperlink directly.
     * 
     * @param control
     *            a Hyperlink.
     */
    public void setControlContents(Control control, String text,
            int cursorPosition) {
    }


    /**
     * Not supported - does nothing.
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
        // Writes, inserts and cursor moves are ignored, so position 0 is always reported and
        // proposals anchor on the full link bounds.
        return 0;
    }

    /**
     * Not supported. Returns the link bounds.
     */
    public Rectangle getInsertionBounds(Control control) {
        return control.getBounds();
    }

    /**
     * Not supported.
     */
    public void setCursorPosition(Control control, int index) {
    }

}
