package com.bea.alsb.financial.api;

/**
 * Thrown when SQL run against a data source fails.
 */
public class DatabaseException extends FinancialException {

	public DatabaseException(Throwable cause) {
		super(cause);
	}

}
