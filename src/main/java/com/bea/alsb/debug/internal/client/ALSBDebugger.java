/*
 * Ties one debugger session together. It keeps the connection and builds a map of value providers
 * keyed by model id. It creates the state manager, event queue, packet manager and request
 * manager, each holding a reference back to this debugger, then initialises them and starts the
 * packet manager. The accessors for those components call checkState, so they throw
 * ALSBDebuggerDisconnectedException once disconnect has run. Properties, context, thread group and
 * connection stay readable after that. disconnect tears the session down at most once, in a fixed
 * order.
 */
package com.bea.alsb.debug.internal.client;

import com.bea.alsb.debug.client.ALSBDebuggerDisconnectedException;
import com.bea.alsb.debug.client.ALSBDebuggerManager;
import com.bea.alsb.debug.client.ALSBDebuggerProperties;
import com.bea.alsb.debug.client.IALSBDebugger;
import com.bea.alsb.debug.client.IALSBDebuggerContext;
import com.bea.alsb.debug.client.IProgramThread;
import com.bea.alsb.debug.internal.channel.IConnection;
import com.bea.alsb.debug.internal.channel.SocketConnection;
import com.bea.alsb.debug.internal.client.command.DisconnectCommand;
import com.bea.alsb.debug.internal.client.event.EventQueue;
import com.bea.alsb.debug.internal.client.model.StateManager;
import com.bea.alsb.debug.internal.client.protocol.PacketManager;
import com.bea.alsb.debug.internal.client.request.EventRequestManager;
import com.bea.alsb.debug.internal.value.CoreValueProvider;
import com.bea.alsb.debug.value.IValueProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of OSB debugger.
 * 
 */
public class ALSBDebugger implements IALSBDebugger
{
  private ALSBDebuggerProperties _properties;

  private IALSBDebuggerContext _context;

  private SocketConnection _connection;

  private ThreadGroup _threadGroup;

  private EventQueue _eventQueue;

  private EventRequestManager _requestManager;

  private PacketManager _packetManager;

  private StateManager _stateManager;

  private Map<String, IValueProvider> _valueProviders;

  private boolean _disconnected;

  public ALSBDebugger(ALSBDebuggerProperties properties, IALSBDebuggerContext context, SocketConnection connection)
  {
    _properties = properties;

    _context = context;

    _connection = connection;

    // Create thread group
    _threadGroup = new ThreadGroup(Thread.currentThread().getThreadGroup(), "Oracle Service Bus Debugger - " + properties);

    // Build value providers map

    _valueProviders = new HashMap<String, IValueProvider>();

    // The core provider goes in first, so a context provider reporting the same model id replaces
    // it, because put overwrites.
    _valueProviders.put("com.bea.alsb.debug.core", new CoreValueProvider());

    // With a null context the map holds only the core provider.
    if (context != null)
    {
      for (IValueProvider provider : context.valueProviders())
      {
        _valueProviders.put(provider.modelID(), provider);
      }
    }

    // Create managers and components of debugger

    _stateManager = new StateManager(this);

    _eventQueue = new EventQueue(this);

    _packetManager = new PacketManager(this);

    _requestManager = new EventRequestManager(this);

    // Init components referencing the debugger

    _packetManager.init();

    // init runs only after all four components exist, because EventQueue.init creates an
    // EventFactory whose constructor calls eventRequestManager(), and that field must already be
    // assigned.
    _eventQueue.init();
    
    _requestManager.init();

    // Start packet manager

    _packetManager.start();
  }

  public ALSBDebuggerProperties properties()
  {
    return _properties;
  }

  public IALSBDebuggerContext context()
  {
    return _context;
  }

  public ALSBDebugger debugger()
  {
    return this;
  }

  public EventQueue eventQueue()
  {
    checkState();

    return _eventQueue;
  }

  public EventRequestManager eventRequestManager()
  {
    checkState();
    
    return _requestManager;
  }

  public ThreadGroup threadGroup()
  {
    return _threadGroup;
  }

  public IConnection connection()
  {
    return _connection;
  }

  public PacketManager packetManager()
  {
    checkState();

    return _packetManager;
  }

  public StateManager stateManager()
  {
    checkState();

    return _stateManager;
  }

  /**
   * Returns the live map rather than a copy, so callers share and can change this debugger's
   * providers.
   */
  public Map<String, IValueProvider> valueProviders()
  {
    checkState();

    return _valueProviders;
  }

  public List<IProgramThread> threads()
  {
    checkState();

    return _stateManager.threads();
  }

  /**
   * Not synchronized: the flag only guards against repeated calls from one caller.
   */
  public void disconnect()
  {
    if (_disconnected == true)
    {
      return;
    }

    // The flag is set before any teardown, so a repeated call returns at once and the checked
    // accessors already throw while teardown is running.
    _disconnected = true;

    // Dispose from manager
    ALSBDebuggerManager.get().dispose(this);

    // Request disconnect and try to disconnect.
    // Do not check errors.
    try
    {
      // DisconnectCommand.disconnect already swallows failures from run; this catch only guards
      // the part outside that handler.
      DisconnectCommand.disconnect(this);
    }
    catch (ALSBDebuggerDisconnectedException e)
    {
    }

    // Interrupt all threads in this debugger
    _threadGroup.interrupt();

    // Close packet manager
    _packetManager.close();

    // Close managers
    _eventQueue.close();
    
    // Closing the event queue before this wakes any thread blocked in remove, and that thread then
    // gets a disconnected exception.
    _requestManager.close();
    
    _stateManager.close();

    // Finally close connection
    try
    {
      // The connection is closed last, after every component has been closed, and a failure to
      // close is ignored.
      _connection.close();
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Guard shared by every accessor that hands out a live component.
   */
  private void checkState()
  {
    if (_disconnected == true)
    {
      throw new ALSBDebuggerDisconnectedException();
    }
  }
}
