/*
 * Lifecycle of a cache backend: start it, get named caches while started, then stop it.
 */
package com.bea.alsb.coherence;

/**
 * Interface for Cache Providers.
 */
public interface CacheProvider {
  boolean start() throws CacheException;

  boolean isStarted();

  <K, V> Cache<K, V> getCache(String cacheName) throws CacheNotFoundException, CacheProviderNotStartedException;

  boolean stop();
}
