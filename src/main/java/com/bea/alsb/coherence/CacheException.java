/*
 * Base exception for the cache API, built from a Loggable message; the two-argument form also
 * attaches a cause.
 */
package com.bea.alsb.coherence;

import com.bea.alsb.common.logging.CatalogException;

import weblogic.logging.Loggable;

public class CacheException extends CatalogException {

  public CacheException(Loggable message) {
    super(message);
  }

  public CacheException(Loggable message, Throwable cause) {
    super(message);
    initCause(cause);
  }
}
