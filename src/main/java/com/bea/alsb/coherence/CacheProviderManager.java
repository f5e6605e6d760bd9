/*
 * Holds one process-wide CacheProvider behind static synchronized methods: initialize installs it
 * once, get returns it or throws, and reset stops and clears it.
 */
package com.bea.alsb.coherence;

public class CacheProviderManager {

  private static CacheProviderManager INSTANCE = null;

  private final CacheProvider provider;

  private CacheProviderManager(CacheProvider provider) {
    if (provider == null) {
      throw new NullPointerException("provider");
    }
    this.provider = provider;
  }

  /**
   * While an instance exists, later calls are ignored, even with a different provider.
   */
  public static synchronized void initialize(CacheProvider provider) {
    if (INSTANCE == null) {
      INSTANCE = new CacheProviderManager(provider);
    }
  }

  /**
   * The result of stop is ignored, and INSTANCE is cleared either way.
   */
  public static synchronized void reset() {
    if (INSTANCE != null) {
      INSTANCE.getCacheProvider().stop();
    }
    INSTANCE = null;
  }

  public static synchronized CacheProviderManager get() throws CacheProviderNotInitializedException {
    if (INSTANCE == null) {
      throw new CacheProviderNotInitializedException();
    }
    return INSTANCE;
  }

  public CacheProvider getCacheProvider() {
    return provider;
  }
}
