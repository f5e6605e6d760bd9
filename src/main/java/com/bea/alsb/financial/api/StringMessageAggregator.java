/*
 * Marker type that fixes the MessageAggregator element type to String; BatchAPI builds and fills
 * it.
 */
package com.bea.alsb.financial.api;

public interface StringMessageAggregator extends MessageAggregator<String> {
}
