/*
 * Raised when a named cache cannot be found; the name is kept for getCacheName and passed into the
 * catalog message.
 */
package com.bea.alsb.coherence;

import com.bea.alsb.coherence.messages.CoherenceApiLogLogger;

public class CacheNotFoundException extends CacheException {

  private final String cacheName;

  public CacheNotFoundException(String cacheName) {
    super(CoherenceApiLogLogger.raiseCacheNotFoundLoggable(cacheName, null));
    this.cacheName = cacheName;
  }

  /**
   * The cause is used twice: as a message parameter and as the chained cause through initCause.
   */
  public CacheNotFoundException(String cacheName, Exception ex) {
    super(CoherenceApiLogLogger.raiseCacheNotFoundLoggable(cacheName, ex));
    initCause(ex);
    this.cacheName = cacheName;
  }

  public String getCacheName() {
    return cacheName;
  }
}
