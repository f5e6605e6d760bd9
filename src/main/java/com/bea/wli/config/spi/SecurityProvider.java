package com.bea.wli.config.spi;

/**
 * Who is calling the config service: the user recorded with sessions and tasks.
 */
public interface SecurityProvider {

  String getCurrentUser();
}
