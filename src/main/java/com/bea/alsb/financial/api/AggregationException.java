/*
 * Checked FinancialException subtype declared by BatchAPI.getAggregatedStringMessageBatch; each
 * constructor passes its message and cause unchanged to the parent.
 */
package com.bea.alsb.financial.api;

public class AggregationException extends FinancialException {

    public AggregationException() {
    }

    public AggregationException(String message) {
        super(message);
    }

    public AggregationException(Throwable cause) {
        super(cause);
    }

    public AggregationException(String message, Throwable cause) {
        super(message, cause);
    }

}
