package com.bea.alsb.alert.log.purger;

import java.io.Serializable;

/**
 * Serializable because commands are stored in a PersistedQueue until they finish.
 */
public interface Command extends Serializable {
  /**
   * @return if it failed to execute at this time, caller should retry
   * @throws Exception
   */
  public boolean execute() throws Exception;
}
