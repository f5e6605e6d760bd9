/*
 * Adds the program thread and the location to an event. read consumes a thread handle, resolves it
 * through the state manager and then reads the location, continuing from where EventFactory left
 * the stream. Equality requires the same thread, location, type and request. The hash leaves out
 * the location, which still agrees with equals.
 */
package com.bea.alsb.debug.internal.client.event;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.client.IProgramThread;
import com.bea.alsb.debug.client.event.ILocatableEvent;
import com.bea.alsb.debug.client.request.IEventRequest;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.model.ProgramThreadHandle;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;

import java.io.IOException;

/**
 * Base class for locatable events associated to a running thread and location.
 * 
 */
public abstract class LocatableEvent extends Event implements ILocatableEvent
{
  protected IProgramThread _thread;

  protected ILocation _location;

  public LocatableEvent(ALSBDebugger debugger, int type, IEventRequest request)
  {
    super(debugger, type, request);
  }

  public IProgramThread thread()
  {
    return _thread;
  }

  public ILocation location()
  {
    return _location;
  }

  public void read(PacketInputStream stream) throws IOException
  {
    // Initialize locatable fields

    ProgramThreadHandle handle = stream.readThread();

    // stateManager() throws the disconnected exception if the debugger has already been
    // disconnected.
    _thread = debugger().stateManager().thread(handle);

    _location = stream.readLocation();
  }

  /**
   * _thread is null until read has run, so hashing or comparing an event before read throws
   * NullPointerException.
   */
  public int hashCode()
  {
    return 31 * super.hashCode() + _thread.hashCode();
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
    { // identity test
      return true;
    }
    
    if (obj instanceof LocatableEvent)
    {
      LocatableEvent event = (LocatableEvent) obj;

      return (_thread.equals(event._thread) && _location.equals(event._location) && super.equals(obj));
    }

    return false;
  }
}
