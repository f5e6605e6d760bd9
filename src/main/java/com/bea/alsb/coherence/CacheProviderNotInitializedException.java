/*
 * Thrown by CacheProviderManager.get when initialize has not installed a provider yet.
 */
package com.bea.alsb.coherence;

import com.bea.alsb.coherence.messages.CoherenceApiLogLogger;

public class CacheProviderNotInitializedException extends CacheException {

  public CacheProviderNotInitializedException() {
      super(CoherenceApiLogLogger.raiseProviderNotInitializedLoggable());
  }
}
