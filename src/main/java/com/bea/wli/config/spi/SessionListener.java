package com.bea.wli.config.spi;

/**
 * Told when sessions are created, committed or discarded.
 */
public interface SessionListener {

  void sessionCreated(String session);

  void sessionCommitted(String session);

  void sessionDiscarded(String session);
}
