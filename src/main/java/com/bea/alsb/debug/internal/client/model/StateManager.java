package com.bea.alsb.debug.internal.client.model;

import com.bea.alsb.debug.client.IProgramThread;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.ALSBDebuggerObject;
import com.bea.alsb.debug.internal.client.command.ResumeThreadCommand;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The threads the client knows: those the server reported suspended (in events) and that were not
 * resumed since. A resumed thread is forgotten; when it stops again, a new thread object stands
 * for it.
 */
public class StateManager extends ALSBDebuggerObject {

  private final Map<ProgramThreadHandle, ProgramThread> _threads = new LinkedHashMap<ProgramThreadHandle, ProgramThread>();

  public StateManager(ALSBDebugger debugger) {
    super(debugger);
  }

  /**
   * The suspended thread of the handle, created on first sight.
   */
  public synchronized ProgramThread thread(ProgramThreadHandle handle) {
    ProgramThread thread = _threads.get(handle);
    if (thread == null) {
      thread = new ProgramThread(debugger(), handle);
      _threads.put(handle, thread);
    }
    return thread;
  }

  public synchronized List<IProgramThread> threads() {
    return new ArrayList<IProgramThread>(_threads.values());
  }

  /**
   * Forgets the thread and tells the server to resume it.
   */
  public void resume(ProgramThread thread) {
    synchronized (this) {
      if (_threads.get(thread.handle()) == thread) {
        _threads.remove(thread.handle());
      }
    }
    ResumeThreadCommand.resume(thread);
  }

  public synchronized void close() {
    _threads.clear();
  }
}
