package com.bea.alsb.financial.api;

/**
 * Thrown when a message cannot be persisted to a data source.
 */
public class PersistenceException extends FinancialException {

	public PersistenceException(Throwable cause) {
		super(cause);
	}

}
