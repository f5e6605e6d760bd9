/*
 * Assembles one debugger server from its properties, context and affinity handler. The constructor
 * creates a thread group, an ALSBDebuggerEngine built from this object, and a ServerSocketListener
 * on the configured port that passes accepted sockets to the engine's socket listener. start runs
 * the listener and then the engine in that thread group and prints a started message with the
 * port. shutdown closes the engine before the listener. The other methods return the stored
 * collaborators, and the event manager comes from the engine.
 */
package com.bea.alsb.debug.internal.server;

import com.bea.alsb.debug.ALSBDebuggerException;
import com.bea.alsb.debug.internal.Messages;
import com.bea.alsb.debug.internal.channel.ServerSocketListener;
import com.bea.alsb.debug.server.ALSBDebuggerProperties;
import com.bea.alsb.debug.server.IALSBAffinityHandler;
import com.bea.alsb.debug.server.IALSBDebugger;
import com.bea.alsb.debug.server.IALSBDebuggerContext;
import com.bea.alsb.debug.server.IEventManager;

import java.io.IOException;

public class ALSBDebugger implements IALSBDebugger
{
	private ALSBDebuggerProperties _properties;
	
	private IALSBDebuggerContext _context;
	
	private IALSBAffinityHandler _affinityHandler;
	
	private ThreadGroup _threadGroup;
	
	private ServerSocketListener _serverSocket;
	
	private ALSBDebuggerEngine _engine;
	
	
	public ALSBDebugger(ALSBDebuggerProperties properties,
			IALSBDebuggerContext context, IALSBAffinityHandler affinityHandler)
	throws ALSBDebuggerException
	{
		_properties = properties;
		_context = context;
		_affinityHandler = affinityHandler;
		// The group's name includes the properties' string form; every thread started through
		// start belongs to this group.
		_threadGroup = new ThreadGroup(Thread.currentThread().getThreadGroup(), "Oracle Service Bus Debugger - " + properties);
		// The engine reads context() and affinityHandler() from this object while it is built, so
		// those fields must be set first. The listener is created after the engine because it
		// needs the engine's socket listener.
		_engine = new ALSBDebuggerEngine(this);
		try {
			_serverSocket = new ServerSocketListener(properties.port(), _engine.socketListener());
		} catch (IOException ioe) {
			// If the listener cannot be created, the failure surfaces as ALSBDebuggerException,
			// with the IOException kept as its cause.
			throw new ALSBDebuggerException(ioe.getMessage(), ioe);
		}
	}
	
	
	public ALSBDebuggerProperties properties()
	{
		return _properties;
	}
	
	public IALSBDebuggerContext context()
	{
		return _context;
	}
	
	public IALSBAffinityHandler affinityHandler()
	{
		return _affinityHandler;
	}
	
	
	public void start()
	throws ALSBDebuggerException
	{
		_serverSocket.start(threadGroup());
		_engine.start(threadGroup());
		System.out.println(
			'\n' +
			Messages.DEBUGGER_SERVER_STARTED.toString(
				new Object[] { String.valueOf(_properties.port()) }) +
			'\n');
	}
	
	public void shutdown()
	throws ALSBDebuggerException
	{
		_engine.close();
		_serverSocket.close();
	}
	
	
	public IEventManager eventManager()
	{
		return _engine.eventManager();
	}
	
	
	public ThreadGroup threadGroup()
	{
		return _threadGroup;
	}
	
	public ALSBDebuggerEngine engine()
	{
		return _engine;
	}
}
