package com.bea.alsb.debug.client.event;

/**
 * A thread stopped at a breakpoint.
 */
public interface IBreakpointEvent extends ILocatableEvent {
}
