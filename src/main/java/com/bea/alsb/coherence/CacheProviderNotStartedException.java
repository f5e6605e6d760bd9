/*
 * Signals that the cache provider has not been started yet.
 */
package com.bea.alsb.coherence;

import com.bea.alsb.coherence.messages.CoherenceApiLogLogger;

public class CacheProviderNotStartedException extends CacheException {

  public CacheProviderNotStartedException() {
    super (CoherenceApiLogLogger.raiseProviderNotStartedLoggable());
  }
}
