package com.bea.alsb.debug.internal.client.model;

import com.bea.alsb.debug.client.IVariable;
import com.bea.alsb.debug.client.InvalidStackFrameException;
import com.bea.alsb.debug.internal.client.ALSBDebuggerObject;
import com.bea.alsb.debug.internal.client.command.GetVariableValueCommand;
import com.bea.alsb.debug.value.IValue;
import com.bea.alsb.debug.value.IValueProvider;
import com.bea.alsb.debug.value.InvalidValueException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * A named variable of a StackFrame. Its value is read lazily from the server and cached for the
 * life of this object.
 */
public class Variable extends ALSBDebuggerObject implements IVariable {

  /**
   * Owning stack frame object
   */
  private StackFrame _frame;
  /**
   * Model ID of a variable object
   */
  private String _modelID;
  /**
   * Name of the variable
   */
  private String _name;
  /**
   * Type of the variable
   */
  private String _type;
  /**
   * Value of the variable
   */
  private volatile IValue _value;
  /**
   * Internal synchronization lock
   */
  private final Object _lock = new Object();


  /**
   * Constructor
   *
   * @param frame   owning frame object
   * @param modelID model ID of a variable object
   * @param name    name of the variable
   * @param type    type of the variable
   * @throws NullPointerException if frame is <code>null</code>
   */
  public Variable(StackFrame frame, String modelID, String name, String type) {
    super(frame.debugger());
    _frame = frame;
    _modelID = modelID;
    _name = name;
    _type = type;
  }


  public String modelID() {
    return _modelID;
  }

  public String name() {
    return _name;
  }

  public String type() {
    return _type;
  }

  public StackFrame frame() {
    return _frame;
  }

  /**
   * The first call sends a value request and decodes the reply with the provider registered under
   * the reply's model ID. Later calls return the cached value, but only while the owning thread
   * stays suspended.
   */
  public IValue getValue() throws InvalidStackFrameException, InvalidValueException {
    checkState();
    // synchronized double-checked locking
    if (_value == null) {
      synchronized (_lock) {
        if (_value == null) {
          // read value data from server
          GetVariableValueCommand.ValueContent content = GetVariableValueCommand.value(this);
          // With no provider for this model ID, _value stays null.
          IValueProvider provider = debugger().valueProviders().get(content._modelID);
          if (provider != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(content._data);
            DataInputStream dis = new DataInputStream(bais);
            try {
              // Any provider failure is rethrown as InvalidValueException and leaves _value null,
              // so the next call asks the server again.
              _value = provider.read(content._type, dis);
            } catch (Exception e) {
              throw new InvalidValueException(e.getMessage(), e);
            }
          }
          // for now "unknown" value is not allowed
          assert _value != null : "Unknown Value: modelID=" + content._modelID + " type=" + content._type;
        }
      }
    }
    return _value;
  }

  private void checkState() throws InvalidStackFrameException {
    // variable information is available only while the owning thread is suspended
    if(!_frame.thread().isSuspended()) {
      throw new InvalidStackFrameException();
    }
  }

  public String toString() {
    StringBuilder strbuf = new StringBuilder();
    strbuf.append("Variable:");
    strbuf.append(" name = ").append(_name);
    strbuf.append(" model = ").append(_modelID);
    strbuf.append(" type = ").append(_type);
    return strbuf.toString();
  }

  public int hashCode() {
    return System.identityHashCode(this);
  }

  public boolean equals(Object obj) {
    return this == obj;
  }

}
