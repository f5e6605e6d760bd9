package com.bea.alsb.ui.common.jface.assist;

import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * A ControlAdapter that works for Controls of type Composite.
 */
public class CompositeContentAdapter implements IControlContentAdapter {

	/**
	 * A composite has no contents of its own.
	 * 
	 * @param control
	 *            the composite
	 * @return an empty string
	 */
	public String getControlContents(Control control) {
		// A composite holds no text, so content checks on such a field always see an empty string.
		return "" ; //$NON-NLS-1$
	}

	/**
	 * Not supported.
	 * 
	 * @param control
	 *            the composite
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
		// Writes and cursor moves are ignored here, so the position stays 0 and the whole
		// composite bounds serve as the insertion area.
		return 0;
	}

	/**
	 * Not supported. Returns the Composite bounds.
	 */
	public Rectangle getInsertionBounds(Control control) {
		return control.getBounds();
	}

	/**
	 * Not supported. Customization should override.
	 */
	public void setCursorPosition(Control control, int position) {
	}

}
