/*
 * Handles the client's disconnect request by acknowledging it and then notifying every disconnect
 * listener of the engine.
 */
package com.bea.alsb.debug.internal.server.command;

import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.server.ALSBDebuggerEngine;
import com.bea.alsb.debug.internal.server.protocol.PacketManager;

public class DisconnectCommand extends AbstractCommand
{
	private ALSBDebuggerEngine _debugger;
	
	private PacketManager _packetManager;
	
	
	public DisconnectCommand(ALSBDebuggerEngine debugger, PacketManager packetManager)
	{
		super((short) 1, (short) 0);
		
		_debugger = debugger;
		_packetManager = packetManager;
	}

	@Override
	protected Packet process0(Packet packet)
	throws Exception
	{		
		// send the reply
		_packetManager.send(replyPacket(packet, EMPTY_DATA));
	
		// disconnect
		_debugger.disconnect();
		
		// The reply was sent before disconnect closed the connection, so null is returned and
		// CommandManager sends nothing further.
		return null;
	}
	
}
