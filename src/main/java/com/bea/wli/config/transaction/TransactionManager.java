package com.bea.wli.config.transaction;

import com.bea.wli.config.ConfigService;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Serializes the tasks of one config service: a task holds the lock from its start to its end.
 */
public class TransactionManager {

  private final ConfigService _configService;
  private final ReentrantLock _lock = new ReentrantLock();

  public TransactionManager(ConfigService configService) {
    _configService = configService;
  }

  public ConfigService getConfigService() {
    return _configService;
  }

  public void lock() {
    _lock.lock();
  }

  public void unlock() {
    _lock.unlock();
  }
}
