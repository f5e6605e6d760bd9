package com.bea.alsb.debug.client.request;

import com.bea.alsb.debug.client.IALSBDebuggerObject;

/**
 * A request for events of one kind; the debugger server is told of it once it is enabled.
 */
public interface IEventRequest extends IALSBDebuggerObject {

	/**
	 * One of IEvent.TYPE_BREAKPOINT, IEvent.TYPE_STEP.
	 */
	int type();

	boolean isEnabled();

	void enable() throws InvalidRequestStateException;

	void disable() throws InvalidRequestStateException;
}
