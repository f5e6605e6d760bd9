/*
 * Resumes the suspended program thread named by the request's thread key and replies with empty
 * data. Because thread() rejects threads that are not suspended, asking to resume a running thread
 * yields error code 11 instead.
 */
package com.bea.alsb.debug.internal.server.command;

import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.server.model.ProgramThread;
import com.bea.alsb.debug.internal.server.model.ProgramThreadKey;
import com.bea.alsb.debug.internal.server.model.ThreadStateManager;
import com.bea.alsb.debug.internal.server.protocol.PacketInputStream;

public class ResumeThreadCommand extends AbstractThreadCommand
{
	public ResumeThreadCommand(ThreadStateManager stateManager)
	{
		super((short) 10, (short) 0, stateManager);
	}

	
	@Override
	protected Packet process0(Packet packet)
	throws Exception
	{
		PacketInputStream stream = new PacketInputStream(packet.data());

		// lookup the thread
		ProgramThreadKey key = stream.readThread();
		ProgramThread thread = thread(key);

		// resume the thread
		_stateManager.resume(thread);
		
		// done
		return replyPacket(packet, EMPTY_DATA);
	}
}
