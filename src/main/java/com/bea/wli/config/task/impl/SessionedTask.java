package com.bea.wli.config.task.impl;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.TaskDescription;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A task run in a session: {@link #_execute()} makes its changes, which all stay or, when it
 * throws, none. While it runs, {@link #getConfigService()}, {@link #getSession()} and
 * {@link #getConfigContext()} give the service and session it runs in (also to code it calls
 * directly, such as the {@code _execute} of other tasks), and the session is the one of the
 * thread's call context. A task run within another task of the same session is part of it.
 */
public abstract class SessionedTask<T> {

  private static final class Frame {
    final ConfigService configService;
    final String session;

    Frame(ConfigService configService, String session) {
      this.configService = configService;
      this.session = session;
    }
  }

  private static final ThreadLocal<Deque<Frame>> FRAMES = new ThreadLocal<Deque<Frame>>() {
    @Override
    protected Deque<Frame> initialValue() {
      return new ArrayDeque<Frame>();
    }
  };

  private final boolean _readOnly;
  private final TaskDescription _description;

  protected SessionedTask(boolean readOnly, TaskDescription description) {
    _readOnly = readOnly;
    _description = description;
  }

  protected SessionedTask(boolean readOnly, String description) {
    this(readOnly, new TaskDescription(description));
  }

  protected abstract T _execute() throws Exception;

  /**
   * Runs the task in the session.
   *
   * @param undoable whether the task, once recorded in the session's history, may be undone
   */
  public T doExecute(ConfigService configService, String session, boolean undoable) throws Exception {
    Deque<Frame> frames = FRAMES.get();
    frames.push(new Frame(configService, session));
    CallContext.enterSession(session);
    try {
      return configService.runTask(session, _description, _readOnly, undoable, this::_execute);
    } finally {
      CallContext.leaveSession();
      frames.pop();
    }
  }

  public TaskDescription getDescription() {
    return _description;
  }

  public boolean isReadOnly() {
    return _readOnly;
  }

  private static Frame frame() {
    Frame f = FRAMES.get().peek();
    if (f == null) {
      throw new IllegalStateException("No task is running");
    }
    return f;
  }

  protected ConfigService getConfigService() {
    return frame().configService;
  }

  protected String getSession() {
    return frame().session;
  }

  protected ConfigContext getConfigContext() {
    Frame f = frame();
    return f.configService.getConfigContext(f.session);
  }
}
