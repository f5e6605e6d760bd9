/*
 * Base for objects that belong to one debugger. Equality and hash come only from the owning
 * debugger instance, so two such objects of one debugger compare equal unless a subclass overrides
 * this. validate rejects an object owned by a different debugger.
 */
package com.bea.alsb.debug.internal.client;

import com.bea.alsb.debug.client.IALSBDebuggerObject;

public abstract class ALSBDebuggerObject implements IALSBDebuggerObject
{
  private ALSBDebugger _debugger;

  public ALSBDebuggerObject(ALSBDebugger debugger)
  {
    _debugger = debugger;
  }

  public ALSBDebugger debugger()
  {
    return _debugger;
  }

  public int hashCode()
  {
    return _debugger.hashCode();
  }

  public boolean equals(Object obj)
  {
    if (obj instanceof ALSBDebuggerObject)
    {
      return (_debugger == ((ALSBDebuggerObject) obj)._debugger);
    }

    return false;
  }

  public void validate(IALSBDebuggerObject object)
  {
    // ALSBDebugger does not override equals, so this is an identity check on the debugger
    // instance.
    if (!_debugger.equals(object.debugger()))
    {
      throw new IllegalArgumentException("Oracle Service Bus Debugger Object Mismatch.");
    }
  }
}
