/*
 * Static facade over the batch service of the default service factory. A caller creates a string
 * aggregator with a separator and an append-at-the-end flag, feeds messages through
 * addStringMessage, then fetches the joined batch. parseStringBatch goes the other way, splitting
 * a batch by a separator into wrapped text messages.
 */
package com.bea.alsb.financial.api;

import com.bea.alsb.financial.services.BatchService;
import com.bea.alsb.financial.services.ServiceFactories;
import com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument;

public final class BatchAPI {

    /**
     * Resolved once when the class initializes, so every method delegates to this same service
     * instance.
     */
    private static final BatchService SERVICE = ServiceFactories.getServiceFactory().getBatchService();

    public static StringMessageAggregator addStringMessage(String message, StringMessageAggregator aggregator) {
        return SERVICE.addStringMessage(message, aggregator);
    }

    public static StringMessageAggregator createStringMessageAggregator(String separator, boolean appendAtTheEnd) {
        return SERVICE.createStringMessageAggregator(separator, appendAtTheEnd);
    }

    /**
     * Aggregation failures reach the caller as the checked AggregationException raised by the
     * service.
     */
    public static String getAggregatedStringMessageBatch(StringMessageAggregator aggregator) throws AggregationException {
        return SERVICE.getAggregatedStringMessageBatch(aggregator);
    }

    public static XmlTextMessageWrappersDocument parseStringBatch(String messageBatch, String separator) {
        return SERVICE.parseStringBatch(messageBatch, separator);
    }

    /**
     * Prevents this class from instantiating.
     */
    private BatchAPI() {
    }
}
