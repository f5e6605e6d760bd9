/*
 * Contract for collecting messages of type T with a separator and an append-at-the-end flag, then
 * retrieving their aggregate.
 */
package com.bea.alsb.financial.api;

public interface MessageAggregator<T> {
    int addMessage(T message);
    T getAggregatedMessage();

    boolean isAppendAtTheEnd();
    int getMessageCount();
    T getSeparator();
}
