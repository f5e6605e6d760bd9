package com.bea.alsb.financial.api;

/**
 * The main parent exception class of the Financial API.
 */
public class FinancialException extends Exception {

	/**
	 * Checked base type, so callers can catch every API failure with one clause.
	 */
	public FinancialException() {
		super();
	}

	public FinancialException(String message) {
		super(message);
	}

	public FinancialException(Throwable cause) {
		super(cause);
	}

	public FinancialException(String message, Throwable cause) {
		super(message, cause);
	}

}
