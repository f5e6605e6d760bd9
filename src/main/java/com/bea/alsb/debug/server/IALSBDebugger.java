package com.bea.alsb.debug.server;

import com.bea.alsb.debug.ALSBDebuggerException;

/**
 * 
 * IALSBDebugger is the core object within the debugger server process that handles
 * the communication between the debugger server and the debugger client.
 */
public interface IALSBDebugger {

    /**
     * Returns the properties of this debugger.
     * 
     * @return the properties of this debugger.
     */
    ALSBDebuggerProperties properties();    
	
	/**
	 * Returns the associated context for this debugger
	 * 
	 * @return the associated context
	 */
	IALSBDebuggerContext context();
	
    /**
     * Starts this debugger.
     * 
     * @throws ALSBDebuggerException thrown if this debugger can not be started
     */
	void start() throws ALSBDebuggerException;

    /**
     * Terminates this debugger object.
     * 
     * @throws ALSBDebuggerException thrown while shutting down this object
     */
    void shutdown() throws ALSBDebuggerException;
    
    /**
     * Returns the event manager of this debugger.
     * 
     * @return the event manager.
     */
    IEventManager eventManager();
}
