package com.bea.wli.config.task;

import com.bea.wli.config.DiffEntry;
import com.bea.wli.config.TaskDescription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One task of the execution history of a session: who ran it, when, what it changed, and whether it
 * was undone.
 */
public class ExecRecord implements Serializable {

  private static final long serialVersionUID = 1L;

  public enum Status { InProgress, Completed, Failed, Deferred, Undone, UndoCompleted }

  private final String _id;
  private final TaskDescription _description;
  private final Date _execTime;
  private final String _user;
  private List<DiffEntry> _diffs = Collections.emptyList();
  private Status _status = Status.InProgress;
  private String _undoUser;

  public ExecRecord(String id, TaskDescription description, Date execTime, String user) {
    _id = id;
    _description = description;
    _execTime = execTime;
    _user = user;
  }

  public String getId() {
    return _id;
  }

  public TaskDescription getDescription() {
    return _description;
  }

  public Date getExecTime() {
    return _execTime;
  }

  public String getUser() {
    return _user;
  }

  /** The changes of the task: a list of the caller's own (the console filters it). */
  public List<DiffEntry> getDiffs() {
    return new ArrayList<DiffEntry>(_diffs);
  }

  public void setDiffs(List<DiffEntry> diffs) {
    _diffs = Collections.unmodifiableList(new ArrayList<DiffEntry>(diffs));
  }

  public Status getStatus() {
    return _status;
  }

  public void setStatus(Status status) {
    _status = status;
  }

  public String getUndoUser() {
    return _undoUser;
  }

  public void setUndoUser(String undoUser) {
    _undoUser = undoUser;
  }

  @Override
  public String toString() {
    return "ExecRecord[" + _id + " " + _description + " " + _status + "]";
  }
}
