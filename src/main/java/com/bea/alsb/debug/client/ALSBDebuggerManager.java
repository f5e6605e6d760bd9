package com.bea.alsb.debug.client;

import com.bea.alsb.debug.ALSBDebuggerException;
import com.bea.alsb.debug.internal.channel.SocketConnection;
import com.bea.alsb.debug.internal.channel.SocketConnectionFactory;
import com.bea.alsb.debug.internal.client.ALSBDebugger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides access to properties to connect to debug servers
 * and remove connections to debug servers.
 *
 */
public class ALSBDebuggerManager {

	/** The singleton manager */
	private static ALSBDebuggerManager MANAGER = new ALSBDebuggerManager();
	

	/**
	 * One debugger per distinct properties value, judged by the key's equals and hashCode.
	 */
	private Map<ALSBDebuggerProperties, IALSBDebugger> _debuggers = new HashMap<ALSBDebuggerProperties, IALSBDebugger>();


	/**
	 * Invoked internally to create the debugger manager.
	 */
	private ALSBDebuggerManager() {
	}
	
	/**
	 * Access the current debugger manager.
	 */
	public static ALSBDebuggerManager get() {
		return MANAGER;
	}
	
	/**
	 * Connect to a remote debug server.
	 * 
	 * @param properties identifies the debug server to connect to.
	 * @return connection to the remote debug server.
	 * @throws ALSBDebuggerException if the connection attempt fails.
	 */
	public synchronized IALSBDebugger getDebugger(ALSBDebuggerProperties properties, IALSBDebuggerContext context) throws ALSBDebuggerException {

		assert (properties != null);
		
		// A cached debugger is returned as is, and the context passed on this call is then
		// ignored.
		IALSBDebugger debugger = _debuggers.get(properties);
		
		if (debugger == null) {
			// If creation fails, the exception propagates and nothing is cached, so a later call
			// retries the connection.
			debugger = createDebugger(properties, context);
			_debuggers.put(properties, debugger);
		}
		
		return debugger;
	}
	
	/**
	 * Return all debugger connections.
	 */
	public synchronized List<IALSBDebugger> getDebuggers() {
		// Returns a copy, so callers may iterate while debuggers are added or removed.
		return new ArrayList<IALSBDebugger>(_debuggers.values());
	}
	
	
	/**
	 * The socket is connected and handshaken before the debugger object exists.
	 */
	private IALSBDebugger createDebugger(ALSBDebuggerProperties properties, IALSBDebuggerContext context) throws ALSBDebuggerException {

		// Create the socket connection
		SocketConnection connection = connect(properties);

		// Create the new debugger object
		return new ALSBDebugger(properties, context, connection);
	}


	/**
	 * Create a socket connection to the target host.
	 * 
	 * @param properties specifies the target host
	 * @return the socket connection.
	 * @throws ALSBDebuggerException if the connection attempt fails.
	 */
	private SocketConnection connect(ALSBDebuggerProperties properties) throws ALSBDebuggerException {
		
		try {
			return SocketConnectionFactory.connect(properties.host(), properties.port());
		}
		catch (Exception e) {
			// Any connect failure, including timeouts and handshake errors, is rethrown with its
			// message and cause kept.
			throw new ALSBDebuggerException(e.getMessage(), e);
		}
	}
	
	/**
	 * Remove the given debugger from the managed debuggers.
	 */
	public synchronized void dispose(IALSBDebugger debugger) {
		// Only forgets the debugger; it does not disconnect it.
		_debuggers.remove(debugger.properties());
	}
}
