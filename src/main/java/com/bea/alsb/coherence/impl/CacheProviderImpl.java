package com.bea.alsb.coherence.impl;

import com.bea.alsb.coherence.Cache;
import com.bea.alsb.coherence.CacheProvider;
import com.bea.alsb.coherence.CacheProviderNotStartedException;

import com.tangosol.net.CacheFactory;

/**
 * The provider of the bus's caches over the named caches of the cache runtime. Each value is
 * stored with its owner, so that all the values of one owner can be removed at once.
 */
public class CacheProviderImpl implements CacheProvider
{
  private volatile boolean started;

  public boolean start()
  {
    started = true;
    return true;
  }

  public boolean isStarted()
  {
    return started;
  }

  public <K, V> Cache<K, V> getCache(final String cacheName) throws CacheProviderNotStartedException
  {
    if (!started)
    {
      throw new CacheProviderNotStartedException();
    }
    return new CacheImpl<K, V>(CacheFactory.getCache(cacheName));
  }

  /**
   * Drops the caches and their values.
   */
  public boolean stop()
  {
    if (!started)
    {
      return false;
    }
    started = false;
    CacheFactory.shutdown();
    return true;
  }
}
