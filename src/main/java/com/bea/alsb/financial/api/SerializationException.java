package com.bea.alsb.financial.api;

/**
 * Thrown when a message data object cannot be serialized to its raw form.
 */
public class SerializationException extends FinancialException {

	public SerializationException(Throwable cause) {
		super(cause);
	}

}
