/*
 * Marker type that fixes the MessageAggregator element type to raw byte arrays.
 */
package com.bea.alsb.financial.api;

public interface BinaryMessageAggregator extends MessageAggregator<byte[]> {
}
