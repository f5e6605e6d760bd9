package com.bea.alsb.debug.client.event;

import com.bea.alsb.debug.client.IALSBDebuggerObject;

/**
 * The events the debugger server reports, in the order they arrive.
 */
public interface IEventQueue extends IALSBDebuggerObject {

	/**
	 * Waits until an event arrives.
	 */
	IEvent remove() throws InterruptedException;

	/**
	 * Waits at most timeout milliseconds (0: no limit); null when none arrived.
	 */
	IEvent remove(long timeout) throws InterruptedException;
}
