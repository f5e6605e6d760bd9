package com.bea.alsb.ui.common.jface.assist;

import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

/**
 * A ControlAdapter that works for Controls of type Button.
 */
public class ButtonContentAdapter implements IControlContentAdapter {

	/**
	 * Get the text of the button.
	 * 
	 * @param control
	 *            the button
	 * @return the text of the button
	 */
	public String getControlContents(Control control) {
		// Only reading is supported: the cast requires a Button and throws ClassCastException for
		// any other control.
		return ((Button) control).getText();
	}

	/**
	 * Not supported - use the setText method on the button directly.
	 * 
	 * @param control
	 *            the button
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
		// With writes and cursor moves ignored, the cursor always reports position 0 and insertion
		// bounds are the whole button.
		return 0;
	}

	/**
	 * Not supported. Returns the button bounds.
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
