/*
 * Represents one frame of a ProgramThread, built from frame data received by
 * GetThreadFramesCommand. It copies the model ID, active flag and location, and keeps a read-only
 * view of the attributes. Variables are fetched once through GetFrameVariablesCommand and cached.
 * Reading them requires the owning thread to be suspended, otherwise InvalidStackFrameException is
 * thrown. An inactive frame answers with an empty list or null without state checks or server
 * calls. Equality is by identity.
 */
package com.bea.alsb.debug.internal.client.model;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.client.IStackFrame;
import com.bea.alsb.debug.client.IVariable;
import com.bea.alsb.debug.client.InvalidStackFrameException;
import com.bea.alsb.debug.internal.client.ALSBDebuggerObject;
import com.bea.alsb.debug.internal.client.command.GetFrameVariablesCommand;
import com.bea.alsb.debug.internal.client.command.GetThreadFramesCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StackFrame extends ALSBDebuggerObject implements IStackFrame {

  /**
   * Program thread
   */
  private ProgramThread _thread;
  /**
   * Model ID of a frame object
   */
  private String _modelID;
  /**
   * Index of frame
   */
  private int _index;
  /**
   * Indicates if the resource of the frame still exists
   */
  private boolean _active;
  /**
   * Additional frame attributes
   */
  private Map<String, String> _attributes;
  /**
   * Frame location
   */
  private ILocation _location;
  /**
   * Cached frame variables
   */
  private volatile List<Variable> _variables;
  /**
   * Internal synchronization lock
   */
  private final Object _lock = new Object();


  public StackFrame(ProgramThread thread, int index, GetThreadFramesCommand.Frame frame) {
    super(thread.debugger());
    _thread = thread;
    _index = index;
    _modelID = frame._modelID;
    _active = frame._active;
    _location = frame._location;
    // Callers cannot change the map through attributes(), but it is a view of the received map,
    // not a copy.
    _attributes = Collections.unmodifiableMap(frame._attributes);
  }


  public String modelID() {
    return _modelID;
  }

  public ProgramThread thread() {
    return _thread;
  }

  public boolean isActive() {
    return _active;
  }

  public ILocation location() {
    return _location;
  }

  public Map<String, String> attributes() {
    return _attributes;
  }

  public List<IVariable> variables() throws InvalidStackFrameException {
    // Checked before checkState, so an inactive frame returns an empty list even after its thread
    // has resumed.
    if(!_active) {
      return Collections.emptyList();
    }
    // The copy keeps the cached list private and widens its element type.
    List<IVariable> variables = new ArrayList<IVariable>();
    variables.addAll(variables0());
    return variables;
  }

  public IVariable variable(String name) throws InvalidStackFrameException {
    if(!_active) {
      return null;
    }
    // Linear scan that returns the first variable whose name matches, or null if none does.
    List<Variable> variables = variables0();
    for (Variable variable : variables) {
      if (variable.name().equals(name)) {
        return variable;
      }
    }
    return null;
  }

  public int index() {
    return _index;
  }

  private void checkState() throws InvalidStackFrameException {
    // frame information is available only while the owning thread is suspended
    if(!_thread.isSuspended()) {
      throw new InvalidStackFrameException();
    }
  }

  /**
   * Uses the same lazy double-checked loading as ProgramThread.frames0: a failed command leaves
   * the cache null so the next call retries.
   */
  private List<Variable> variables0() throws InvalidStackFrameException {
    checkState();
    if (_variables == null) {
      synchronized (_lock) {
        if (_variables == null) {
          List<GetFrameVariablesCommand.Var> vars = GetFrameVariablesCommand.variables(this);
          List<Variable> variables = new ArrayList<Variable>();
          for (GetFrameVariablesCommand.Var var : vars) {
            Variable variable = new Variable(this, var._modelID, var._name, var._type);
            variables.add(variable);
          }
          // Assigned only once fully built, so readers of the volatile field never see a partial
          // list.
          _variables = variables;
        }
      }
    }
    return _variables;
  }

  public int hashCode() {
    // Identity hash to agree with identity equals, so two frames built for the same server frame
    // are never equal.
    return System.identityHashCode(this);
  }

  public boolean equals(Object obj) {
    return this == obj;
  }
}
