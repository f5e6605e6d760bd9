/*
 * Receives packets from the packet manager, queues those that are commands, and answers them one
 * at a time on its own daemon thread. init registers this object as a listener and builds a table
 * from (command set, command) to handler. run takes packets in arrival order, and handle
 * dispatches each one and sends whatever reply the handler returns. A disconnect empties the
 * queue.
 */
package com.bea.alsb.debug.internal.server.command;

import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.server.ALSBDebuggerEngine;
import com.bea.alsb.debug.internal.server.IDisconnectListener;
import com.bea.alsb.debug.internal.server.model.ThreadStateManager;
import com.bea.alsb.debug.internal.server.protocol.IPacketListener;
import com.bea.alsb.debug.internal.server.protocol.PacketManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class CommandManager implements IDisconnectListener, IPacketListener,
Runnable
{
	private PacketManager _packetManager;
	
	private LinkedBlockingQueue<Packet> _packets;
	
	/**
	 * Keys pack the command set into the high 16 bits and the command into the low bits; see key.
	 */
	private Map<Integer, AbstractCommand> _commands;
	
	
	public CommandManager()
	{
		_packets = new LinkedBlockingQueue<Packet>();
	}
	
	
	public void init(ALSBDebuggerEngine debugger,
		PacketManager packetManager,
		ThreadStateManager stateManager)
	{	
		_packetManager = packetManager;
		// Because registration happens here, init must run before the packet manager starts
		// delivering packets.
		_packetManager.addPacketListener(this);
		
		_commands = new HashMap<Integer, AbstractCommand>();
		
		// add the classes to process commands here.
		_commands.put(key((short) 1, (short) 0), new DisconnectCommand(debugger, packetManager));
		
		_commands.put(key((short) 10, (short) 0), new ResumeThreadCommand(stateManager));
		_commands.put(key((short) 10, (short) 1), new GetThreadFramesCommand(stateManager));
		
		_commands.put(key((short) 11, (short) 0), new GetFrameVariablesCommand(stateManager));
		
		_commands.put(key((short) 12, (short) 0), new GetVariableValueCommand(debugger, stateManager));
	}
	
	public void start(ThreadGroup threadGroup)
	{
		Thread reader = new Thread(threadGroup, this, "Oracle Service Bus Debugger - Command Manager");
		// Because it is a daemon, this thread does not keep the JVM alive.
		reader.setDaemon(true);
		reader.start();
	}
	
	public void disconnected()
	{
		// Commands still queued from the dropped client are discarded without an answer.
		_packets.clear();
	}
	
	public void newPacket(Packet packet)
	{
		switch(packet.cmdSet())
		{
			// commands
			case 1:
			case 10:
			case 11:
			case 12:
				_packets.add(packet);
				break;
			
			// request reply... let it go through
			case 20:
				break;
				
			// unknown command sets are queued as well
			default:
				// Queuing unknown sets lets handle answer them with error code 2 rather than
				// leaving the client waiting.
				_packets.add(packet);
				break;
		}
	}
	
	public void run()
	{
		while(true)
		{
			try {
				// Blocks until a packet is available; an interrupt ends the loop and the thread.
				Packet packet = _packets.take();
				
				handle(packet);
				
			} catch (InterruptedException interrupted) {
				break;
			}
		}
	}
	
	
	private void handle(Packet packet)
	{
		AbstractCommand cmd = _commands.get(key(packet.cmdSet(), packet.cmd()));
		if (cmd != null)
		{
			packet = cmd.process(packet);
		} else {
			// When no handler matches the pair, the reply is an error with code 2 and empty data,
			// keyed to the request's id.
			packet = new Packet(packet.id(), (short) 2, new byte[0]);
		}
		
		// A null reply means the handler has already sent its own reply, as DisconnectCommand
		// does.
		if (packet != null)
		{
			_packetManager.send(packet);
		}
	}
	
	private int key(short cmdSet, short cmd)
	{
		// For example, set 10 and command 1 give (10 << 16) + 1 = 655361.
		return (cmdSet << 16) + cmd;
	}
}
