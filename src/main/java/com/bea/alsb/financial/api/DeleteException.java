package com.bea.alsb.financial.api;

/**
 * Thrown when a message cannot be deleted from a data source.
 */
public class DeleteException extends FinancialException {

	public DeleteException(Throwable cause) {
		super(cause);
	}

}
