package com.bea.alsb.alert.log.purger;

/**
 * Runs one Command. What to do when it asks for a retry is left to the implementation.
 */
public interface CommandExecutor {

  /**
   * execute the given command
   * @param command
   */
  void execute(Command command) throws Exception;
}
