package com.bea.alsb.coherence.impl;

import com.bea.alsb.coherence.Cache;

import com.tangosol.net.NamedCache;
import com.tangosol.util.filter.EqualsFilter;

/**
 * A cache of the bus over a named cache: the values are kept as {@link CacheValue}s with the owner
 * given as the put options.
 */
class CacheImpl<K, V> implements Cache<K, V>
{
  private final NamedCache cache;

  CacheImpl(final NamedCache cache)
  {
    this.cache = cache;
  }

  public void put(final K key, final V value, final Object options)
  {
    put(key, value, options, TTL_NEVER_EXPIRE);
  }

  public void put(final K key, final V value, final Object options, final long timeToLive)
  {
    cache.put(key, new CacheValue<V>(options, value), timeToLive == TTL_NEVER_EXPIRE ? 0 : timeToLive);
  }

  @SuppressWarnings("unchecked")
  public V get(final K key)
  {
    final Object stored = cache.get(key);
    return stored instanceof CacheValue ? ((CacheValue<V>) stored).getValue() : null;
  }

  @SuppressWarnings("unchecked")
  public V remove(final K key)
  {
    final Object stored = cache.remove(key);
    return stored instanceof CacheValue ? ((CacheValue<V>) stored).getValue() : null;
  }

  public void clear()
  {
    cache.clear();
  }

  /**
   * Removes every value whose owner equals the given one.
   */
  public void removeAll(final Object owner)
  {
    cache.invokeAll(new EqualsFilter(new OwnerValueExtractor(), owner), new RemoveProcessor());
  }
}
