package com.bea.alsb.financial.api;

/**
 * Thrown when a message fails validation and the caller asked for failures to be thrown.
 */
public class ValidationException extends FinancialException {

	public ValidationException(Throwable cause) {
		super(cause);
	}

}
