package com.bea.alsb.financial.api;

/**
 * Thrown when a message cannot be mapped to the destination message of a mapping.
 */
public class TransformationException extends FinancialException {

	public TransformationException(Throwable cause) {
		super(cause);
	}

}
