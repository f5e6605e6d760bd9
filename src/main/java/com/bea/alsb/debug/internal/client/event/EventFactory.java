/*
 * Turns one event packet into an event. It reads a type byte and a request id, looks up the
 * matching request, builds the subclass for that type and lets it read the rest of the packet. An
 * unknown request or type gives null rather than an exception, while stream errors propagate to
 * the caller.
 */
package com.bea.alsb.debug.internal.client.event;

import com.bea.alsb.debug.client.event.IEvent;
import com.bea.alsb.debug.client.request.IEventRequest;
import com.bea.alsb.debug.internal.LoggerUtils;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.ALSBDebuggerObject;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.client.request.EventRequestManager;
import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.protocol.ProtocolException;

import java.io.IOException;

/**
 * EventFactory to create and initialize event instances from packets.
 * 
 */
public class EventFactory extends ALSBDebuggerObject
{
  private EventRequestManager _requestManager;

  public EventFactory(ALSBDebugger debugger)
  {
    super(debugger);

    // Fetched once at construction, so the debugger's request manager must already be set; this
    // runs from EventQueue.init.
    _requestManager = debugger.eventRequestManager();
  }

  public IEvent create(Packet packet) throws IOException, ProtocolException
  {
    PacketInputStream pis = new PacketInputStream(debugger(), packet.data());

    // Extract type and associated request id

    int type = pis.readByte();

    int id = pis.readInt();

    // The lookup is keyed by both type and id, so an id registered under another type also gives
    // null.
    IEventRequest request = _requestManager.request(type, id);

    if (request == null)
    {
      LoggerUtils.debug("Received event not associated to any request", packet);

      return null;
    }

    // Create event

    Event event;

    switch (type)
    {
    case 0: // breakpoint
    {
      event = new BreakpointEvent(debugger(), request);
      break;
    }
    case 1: // step
    {
      event = new StepEvent(debugger(), request);
      break;
    }
    default:
    {
      // The request exists but the type has no event class, so the rest of the packet is left
      // unread.
      return null;
    }
    }

    // Initialize event

    event.read(pis);

    return event;
  }
}
