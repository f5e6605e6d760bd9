package com.bea.alsb.coherence;

/**
 * Interface for Cache operations.
 */
public interface Cache<K, V> {

  /**
   * Value for setting expiry time to never expire.
   */
  long TTL_NEVER_EXPIRE = 0;

  void put(K key, V value, Object options);

  /**
   * A timeToLive of TTL_NEVER_EXPIRE (0) means the entry never expires.
   */
  void put(K key, V value, Object options, long timeToLive);

  V get(K key);

  V remove(K key);

  void clear();

  void removeAll(Object filter);
}
