/*
 * Checked FinancialException subtype for messages that cannot be identified; each constructor
 * forwards its message and cause unchanged.
 */
package com.bea.alsb.financial.api;

public class IdentificationException extends FinancialException {

	public IdentificationException() {
	}

	public IdentificationException(String message) {
		super(message);
	}

	public IdentificationException(Throwable cause) {
		super(cause);
	}

	public IdentificationException(String message, Throwable cause) {
		super(message, cause);
	}

}
