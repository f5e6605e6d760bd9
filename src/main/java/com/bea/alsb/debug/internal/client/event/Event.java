/*
 * Base for events decoded from event packets. It carries the type code and the request that
 * produced the event; subclasses fill in their own fields in read. Equality and hash use type and
 * request, replacing the debugger-only equality inherited from ALSBDebuggerObject.
 */
package com.bea.alsb.debug.internal.client.event;

import com.bea.alsb.debug.client.event.IEvent;
import com.bea.alsb.debug.client.request.IEventRequest;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.ALSBDebuggerObject;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;

import java.io.IOException;

/**
 * Base class for all event implementations.
 * 
 */
public abstract class Event extends ALSBDebuggerObject implements IEvent
{
  protected int _type;

  protected IEventRequest _request;

  public Event(ALSBDebugger debugger, int type, IEventRequest request)
  {
    super(debugger);

    _type = type;

    _request = request;
  }

  public int type()
  {
    return _type;
  }

  public IEventRequest request()
  {
    return _request;
  }

  public abstract void read(PacketInputStream stream) throws IOException;

  public int hashCode()
  {
    // Assumes a non-null request; EventFactory only constructs events after finding a matching
    // request.
    return 31 * _type + _request.hashCode();
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
    { // identity test
      return true;
    }
    
    if (obj instanceof Event)
    {
      Event event = (Event) obj;

      // Events of different types tied to the same request are not equal.
      return (_type == event._type && _request.equals(event._request));
    }
    
    return false;
  }
}
