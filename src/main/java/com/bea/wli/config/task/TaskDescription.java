package com.bea.wli.config.task;

import java.io.Serializable;

/**
 * The description of a task, under the name the task package gives it.
 */
public class TaskDescription extends com.bea.wli.config.TaskDescription {

  private static final long serialVersionUID = 1L;

  public TaskDescription(String userDescription) {
    super(userDescription);
  }

  public TaskDescription(Type type, Serializable... args) {
    super(type, args);
  }
}
