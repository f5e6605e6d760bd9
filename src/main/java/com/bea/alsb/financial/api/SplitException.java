package com.bea.alsb.financial.api;

/**
 * Thrown when a message batch cannot be split into its messages.
 */
public class SplitException extends FinancialException {

}
