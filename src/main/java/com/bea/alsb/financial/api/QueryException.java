package com.bea.alsb.financial.api;

/**
 * Thrown when a named query against a data source fails or returns more than one record.
 */
public class QueryException extends FinancialException {

	public QueryException(String message) {
		super(message);
	}

	public QueryException(Throwable cause) {
		super(cause);
	}

}
