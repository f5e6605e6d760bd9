package com.bea.wli.config.task.impl;

import com.bea.wli.config.TaskDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs tasks one after the other as one task: all their changes stay, or none when one throws.
 * The result is the list of their results.
 */
public class CompTask extends SessionedTask<List<Object>> {

  private final List<? extends SessionedTask> _tasks;

  public CompTask(List<? extends SessionedTask> tasks, TaskDescription description) {
    super(false, description);
    _tasks = tasks;
  }

  @Override
  protected List<Object> _execute() throws Exception {
    List<Object> results = new ArrayList<Object>();
    for (SessionedTask<?> t : _tasks) {
      results.add(t.doExecute(getConfigService(), getSession(), true));
    }
    return results;
  }
}
