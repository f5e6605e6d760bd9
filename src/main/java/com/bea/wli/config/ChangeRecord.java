package com.bea.wli.config;

import java.io.Serializable;
import java.util.Date;

/**
 * One change of an item in its history: the task that made it, when, by whom and what it was.
 */
public class ChangeRecord implements Serializable {

  private static final long serialVersionUID = 1L;

  /** Static: the history of the item under the given ref only. */
  public enum ChangeHistoryType { Static }

  private final String _taskId;
  private final Date _timestamp;
  private final String _user;
  private final DiffEntry _diff;

  public ChangeRecord(String taskId, Date timestamp, String user, DiffEntry diff) {
    _taskId = taskId;
    _timestamp = timestamp;
    _user = user;
    _diff = diff;
  }

  public String getTaskId() {
    return _taskId;
  }

  public Date getTimestamp() {
    return _timestamp;
  }

  public String getUser() {
    return _user;
  }

  public DiffEntry getDiff() {
    return _diff;
  }

  /** The kind of change: DiffEntry.CREATE, DELETE, UPDATE or IDENTITY_CHANGE. */
  public int getOperation() {
    return _diff.getDiffType();
  }
}
