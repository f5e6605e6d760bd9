/*
 * Locatable event that EventFactory builds for type code 1. It adds nothing beyond fixing that
 * type on LocatableEvent.
 */
package com.bea.alsb.debug.internal.client.event;

import com.bea.alsb.debug.client.event.IStepEvent;
import com.bea.alsb.debug.client.request.IEventRequest;
import com.bea.alsb.debug.internal.client.ALSBDebugger;

/**
 * Locatable event of type step.
 * 
 */
public class StepEvent extends LocatableEvent implements IStepEvent
{
  public StepEvent(ALSBDebugger debugger, IEventRequest request)
  {
    super(debugger, 1, request);
  }
}
