package com.bea.alsb.ui.common.jface.assist;

import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * A ControlAdapter that works for Controls of type Table.
 */
public class TableContentAdapter implements IControlContentAdapter {

    /**
     * A table has no single text content.
     * 
     * @param control
     *            a Table
     * @return an empty string
     */
    public String getControlContents(Control control) {
        // A table has no single text value, so content checks on such a field always see an empty
        // string.
        return ""; //$NON-NLS-1$
    }

    /**
     * Not supported.
     * 
     * @param control
     *            a Table.
     */
    public void setControlContents(Control control, String text,
            int cursorPosition) {
    }


    /**
     * Not supported.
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
        // Writes, inserts and cursor moves are ignored, so the position stays 0 and the whole
        // table bounds serve as the insertion area.
        return 0;
    }

    /**
     * Not supported. Returns the table bounds.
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
