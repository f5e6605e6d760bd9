/*
 * Wires the debugger's managers together and owns the value providers, keyed by model ID. The
 * constructor creates the packet, connection, request, command and thread-state managers and
 * initialises each with the others it needs. It also records four of them as disconnect listeners.
 * start launches the packet, request and command managers in the given thread group. disconnect,
 * which close also uses, notifies the listeners in the order they were registered. Commands reach
 * the providers through valueProviders and the thread state through eventManager.
 */
package com.bea.alsb.debug.internal.server;

import com.bea.alsb.debug.internal.channel.ISocketListener;
import com.bea.alsb.debug.internal.server.command.CommandManager;
import com.bea.alsb.debug.internal.server.model.ThreadStateManager;
import com.bea.alsb.debug.internal.server.protocol.PacketManager;
import com.bea.alsb.debug.internal.server.request.RequestManager;
import com.bea.alsb.debug.internal.value.CoreValueProvider;
import com.bea.alsb.debug.server.IEventManager;
import com.bea.alsb.debug.value.IValueProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ALSBDebuggerEngine
{
    private Map<String, IValueProvider> _valueProviders;
    
    private PacketManager _packetManager;
	
    private ConnectionManager _connectionManager;
    
	private RequestManager _requestManager;
	
	private CommandManager _cmdManager;
	
	private ThreadStateManager _stateManager;
	
	private List<IDisconnectListener> _listeners;
	
	
	public ALSBDebuggerEngine(ALSBDebugger debugger)
	{
        _valueProviders = new HashMap<String, IValueProvider>();
        
        // The core provider goes in first, so a context provider reporting the same model ID
        // replaces it in the map.
        _valueProviders.put("com.bea.alsb.debug.core", new CoreValueProvider());
        // With a null context, the core provider is the only entry.
        if (debugger.context() != null)
        {
            for(IValueProvider vp : debugger.context().valueProviders())
            {
                _valueProviders.put(vp.modelID(), vp);
            }
        }
        
		_packetManager = new PacketManager();
		_connectionManager = new ConnectionManager();
        _requestManager = new RequestManager();
        _cmdManager = new CommandManager();
        _stateManager = new ThreadStateManager();
        
        // The managers are initialised only after all five exist, because the init calls pass
        // references among them; the packet manager receives this engine.
        _packetManager.init(this);
        _connectionManager.init(_packetManager);
        _requestManager.init(_packetManager, _stateManager);
        _cmdManager.init(this, _packetManager, _stateManager);
        _stateManager.init(_requestManager, debugger.affinityHandler());
        
        _listeners = new ArrayList<IDisconnectListener>();
        // Order matters on disconnect. The connection manager is notified first, so the packet
        // manager is detached and the socket closed before the request, command and state managers
        // are told.
        _listeners.add(_connectionManager);
        _listeners.add(_requestManager);
        _listeners.add(_cmdManager);
        _listeners.add(_stateManager);
	}
	
	
	public void start(ThreadGroup group)
	{
		_packetManager.start(group);
		_requestManager.start(group);
		_cmdManager.start(group);
	}
	
	public void close()
	{
		disconnect();
	}
	
	
	public void disconnect()
	{
		for(IDisconnectListener listener : _listeners)
		{
			listener.disconnected();
		}
	}
	
	
	public IEventManager eventManager()
	{
		return _stateManager;
	}
	
	public ISocketListener socketListener()
	{
		return _connectionManager;
	}
	
	public Map<String, IValueProvider> valueProviders()
	{
		return _valueProviders;
	}
	
	public RequestManager requestManager()
	{
		return _requestManager;
	}
}
