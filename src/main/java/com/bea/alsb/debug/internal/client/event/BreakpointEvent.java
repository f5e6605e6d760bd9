/*
 * Marks a located event as a breakpoint event for the request it belongs to; everything else comes
 * from LocatableEvent.
 */
package com.bea.alsb.debug.internal.client.event;

import com.bea.alsb.debug.client.event.IBreakpointEvent;
import com.bea.alsb.debug.client.request.IEventRequest;
import com.bea.alsb.debug.internal.client.ALSBDebugger;

/**
 * Locatable event of type breakpoint.
 * 
 */
public class BreakpointEvent extends LocatableEvent implements IBreakpointEvent
{
  public BreakpointEvent(ALSBDebugger debugger, IEventRequest request)
  {
    super(debugger, 0, request);
  }
}
