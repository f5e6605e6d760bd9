package com.bea.alsb.debug.client;

import com.bea.alsb.debug.client.event.IEventQueue;
import com.bea.alsb.debug.client.request.IEventRequestManager;

import java.util.List;

/**
 * Represents a connection to an ALSB debugger.
 *
 */

public interface IALSBDebugger extends IALSBDebuggerObject {
	

	/**
	 * Access the properties used to connect to the debugger.
	 */
	ALSBDebuggerProperties properties();
	
	/**
	 * Access the debugger context for this specific connection.
	 */
	IALSBDebuggerContext context();
	
	/**
	 * Disconnect from the debugger and release any resources
	 * used by this connection.
	 */
	void disconnect();
	
	/**
	 * Return the threads available on this debugger.
	 */
	List<IProgramThread> threads();
	
	/**
	 * Return the event queue associated with this connection.
	 */
	IEventQueue eventQueue();
	
	/**
	 * Return the event request manager for this connection.
	 */
	IEventRequestManager eventRequestManager();
}
