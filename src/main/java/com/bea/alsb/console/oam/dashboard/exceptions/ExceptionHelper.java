package com.bea.alsb.console.oam.dashboard.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 *  <code>ExceptionHelper</code> provides utility methods to lift out error messages
 *  from exceptions.
 */
public class ExceptionHelper {

	/**
	 * A blank or null message falls back to the class name, e.g. "java.lang.NullPointerException".
	 * A null t throws NullPointerException.
	 */
	public static String generateExceptionMessage(final Throwable t) {
		String errorMsg = null;

		// Get generic exception message
		errorMsg = t.getMessage();

		// If message is null or empty, use exception class name instead
		if ((null == errorMsg) || (errorMsg.trim().equals(""))) {
			errorMsg = t.getClass().getName();
		}

		return errorMsg;
	}

	public static String generateExceptionStackTrace(final Throwable t) {

		String errorMsg = null;

		// Get detailed exception message
		StringWriter sw = new StringWriter();
		// printStackTrace also writes any chained causes.
		t.printStackTrace(new PrintWriter(sw));
		errorMsg = sw.toString();

		// If stack trace is  null or empty, use exception class name instead
		if ((null == errorMsg) || (errorMsg.trim().equals(""))) {
			errorMsg =  t.getClass().getName();
		} else {
			// Only a non-blank trace gets the "Stack Trace: " prefix; the class-name fallback is
			// returned bare.
			errorMsg = "Stack Trace: " + errorMsg;
		}

		return errorMsg;
	}	
}
