/*
 * Models a server thread as the client sees it, identified by its handle, and holds whether the
 * client still treats it as suspended. While suspended, it fetches the thread's stack frames once
 * through GetThreadFramesCommand and caches them as StackFrame objects indexed from 0. After
 * resume() every frame read throws IncompatibleThreadStateException. resume() flips the flag at
 * most once and hands the thread to the debugger's state manager. Equality and hash follow the
 * handle, so two instances built for the same handle are equal.
 */
package com.bea.alsb.debug.internal.client.model;

import com.bea.alsb.debug.client.IProgramThread;
import com.bea.alsb.debug.client.IStackFrame;
import com.bea.alsb.debug.client.IncompatibleThreadStateException;
import com.bea.alsb.debug.client.request.IBreakpointRequest;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.ALSBDebuggerObject;
import com.bea.alsb.debug.internal.client.command.GetThreadFramesCommand;

import java.util.ArrayList;
import java.util.List;

public class ProgramThread extends ALSBDebuggerObject implements IProgramThread {

  /**
   * Thread object handle
   */
  private ProgramThreadHandle _handle;
  /**
   * Indicates that thread is resumed
   */
  private boolean _resumed;
  /**
   * Cached stack frames
   */
  private volatile List<StackFrame> _frames;
  /**
   * Internal synchronization lock
   */
  private final Object _lock = new Object();


  /**
   * Constructor
   */
  public ProgramThread(ALSBDebugger debugger, ProgramThreadHandle handle) {
    super(debugger);
    _handle = handle;
    // A new thread counts as suspended, so its frames can be read until resume() is called.
    _resumed = false;
  }


  public int id() {
    return _handle.id();
  }

  public boolean isSuspended() {
    return !_resumed;
  }

  /**
   * Compares the top frame's location with the location of every breakpoint request. This needs at
   * least one frame, because frame(0) on an empty list throws IndexOutOfBoundsException.
   */
  public boolean isAtBreakPoint() throws IncompatibleThreadStateException {
    checkState();
    // get location of the top frame
    IStackFrame frame = frame(0);
    // check if program is at breakpoint
    List<IBreakpointRequest> breakpoints = debugger().eventRequestManager().breakpointRequests();
    for (IBreakpointRequest breakpoint : breakpoints) {
      if (frame.location().equals(breakpoint.location())) {
        return true;
      }
    }

    return false;
  }

  public void resume() {
    // The guard means only the first call reaches the state manager, and later calls do nothing.
    if (!_resumed) {
      // The flag is set before delegating, so frame reads made from then on fail in checkState.
      _resumed = true;
      debugger().stateManager().resume(this);
    }
  }

  public int frameCount() throws IncompatibleThreadStateException {
    List<StackFrame> frames = frames0();
    return frames.size();
  }

  /**
   * Index 0 is the first frame received from the server; an index outside 0..frameCount()-1 throws
   * IndexOutOfBoundsException from List.get.
   */
  public IStackFrame frame(int index) throws IncompatibleThreadStateException {
    List<StackFrame> frames = frames0();
    return frames.get(index);
  }

  public List<IStackFrame> frames() throws IncompatibleThreadStateException {
    // Copies into a new list so callers can change the result without touching the cache, and so
    // the element type widens to IStackFrame.
    List<IStackFrame> frames = new ArrayList<IStackFrame>();
    frames.addAll(frames0());
    return frames;
  }

  public ProgramThreadHandle handle() {
    return _handle;
  }

  /**
   * Lazy load with double-checked locking on the volatile field: once a load succeeds, every later
   * call returns the same list without asking the server. If the command throws, the field stays
   * null and the next call tries again.
   */
  private List<StackFrame> frames0() throws IncompatibleThreadStateException {
    checkState();
    if (_frames == null) {
      synchronized (_lock) {
        if (_frames == null) {
          List<GetThreadFramesCommand.Frame> frames = GetThreadFramesCommand.frames(this);
          List<StackFrame> stackFrames = new ArrayList<StackFrame>();
          for (int i = 0; i < frames.size(); i++) {
            GetThreadFramesCommand.Frame frame = frames.get(i);
            // create client frame from the received frame data
            StackFrame stackFrame = new StackFrame(this, i, frame);
            stackFrames.add(stackFrame);
          }
          // Published only after the list is complete, so a thread reading the volatile field
          // never sees a partly filled list.
          _frames = stackFrames;
        }
      }
    }
    return _frames;
  }

  private void checkState() throws IncompatibleThreadStateException {
    // frames can be accessed only while the thread is suspended
    if (_resumed) {
      throw new IncompatibleThreadStateException();
    }
  }


  public int hashCode() {
    // Hash taken from the handle, to agree with equals.
    return _handle.hashCode();
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof ProgramThread) {
      ProgramThread t = (ProgramThread) obj;
      return _handle.equals(t._handle);
    }
    return false;
  }

  public String toString() {
    StringBuilder strbuf = new StringBuilder();
    strbuf.append("Thread: ").append(_handle.id());
    return strbuf.toString();
  }

}
