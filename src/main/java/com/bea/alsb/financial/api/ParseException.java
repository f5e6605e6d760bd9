package com.bea.alsb.financial.api;

/**
 * Thrown when a message cannot be parsed against its message definition.
 */
public class ParseException extends FinancialException {

	public ParseException(Throwable cause) {
		super(cause);
	}

}
