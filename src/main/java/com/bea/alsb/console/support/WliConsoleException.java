/*
 * Checked exception for console errors; the Text constructor keeps only message.toString() as the
 * message, and the other two pass straight through to Exception.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.console.common.messages.Text;

public class WliConsoleException extends Exception {

	public WliConsoleException(Text message) {
		super(message.toString());
	}

	public WliConsoleException(String message) {
		super(message);
	}

	public WliConsoleException(String message, Throwable t) {
		super(message, t);
	}
}
