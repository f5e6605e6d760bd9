/*
 * Checked FinancialException subtype that carries only a message and has no constructor taking a
 * cause.
 */
package com.bea.alsb.financial.api;

public class UnsupportedMessageTypeException extends FinancialException {

	public UnsupportedMessageTypeException(String message) {
		super(message);
	}
}
