/*
 * Base for protocol commands identified by a command set and a command number. process runs the
 * subclass's process0 and turns any exception into an error reply. The helpers build replies that
 * reuse the request's packet id.
 */
package com.bea.alsb.debug.internal.server.command;

import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.protocol.ProtocolException;

public abstract class AbstractCommand
{
	protected static final byte[] EMPTY_DATA = new byte[0];
	
	private short _cmdSet;
	
	private short _cmd;
	
	
	public AbstractCommand(short cmdSet, short cmd)
	{
		_cmdSet = cmdSet;
		_cmd = cmd;
	}
	
	
	public short cmdSet()
	{
		return _cmdSet;
	}
	
	public short cmd()
	{
		return _cmd;
	}
	
	
	public Packet process(Packet packet)
	{
		try {
			return process0(packet);
		} catch (ProtocolException pe) {
			// A ProtocolException carries its own error code. Any other exception, such as a
			// runtime failure while reading the request, becomes code 2.
			return errorPacket(packet, pe.errorCode());
		} catch (Exception e) {
			return errorPacket(packet, (short) 2);
		}
	}
	
	
	protected abstract Packet process0(Packet packet)
	throws ProtocolException, Exception;
	
	
	protected Packet replyPacket(Packet packet, byte[] data)
	{
		// Status 0 marks success; error replies put their code in the same slot and carry empty
		// data.
		return new Packet(packet.id(), (short) 0, data);
	}
	
	protected Packet errorPacket(Packet packet, short errorCode)
	{
		return new Packet(packet.id(), errorCode, EMPTY_DATA);		
	}
}
