/*
 * Ant-backed metadata logger whose debug calls are sent at info level when the task runs in debug
 * mode, and at debug level otherwise.
 */
package com.bea.alsb.harvester.ant;

import com.oracle.oer.sync.framework.ant.AntMetadataLogger;

import org.apache.tools.ant.Task;

public class HarvesterLogger extends AntMetadataLogger {
  private boolean _isDebug;

  public HarvesterLogger(Task task, boolean isDebug) {
    super(task);
    _isDebug = isDebug;
  }

  public void debug(Object message, Throwable thr) {
    if (_isDebug) {
      super.info(message, thr);
    }
    else {
      super.debug(message, thr);
    }
  }

  public void debug(Object message) {
    if (_isDebug) {
      super.info(message);
    }
    else {
      super.debug(message);
    }
  }
}
