/*
 * Answers a request for the call stack of a suspended thread, including the frames contributed by
 * its parent threads. The request carries only a thread key. The reply is the frame count
 * followed, for each frame, by its model ID, active flag, location and attributes, in the order
 * frames returns them.
 */
package com.bea.alsb.debug.internal.server.command;

import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.server.model.IInternalStackFrame;
import com.bea.alsb.debug.internal.server.model.ProgramThread;
import com.bea.alsb.debug.internal.server.model.ProgramThreadKey;
import com.bea.alsb.debug.internal.server.model.ThreadStateManager;
import com.bea.alsb.debug.internal.server.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.server.protocol.PacketOutputStream;

import java.util.List;

public class GetThreadFramesCommand extends AbstractThreadCommand
{
	public GetThreadFramesCommand(ThreadStateManager stateManager)
	{
		super((short) 10, (short) 1, stateManager);
	}
	
	
	@Override
	protected Packet process0(Packet packet)
	throws Exception
	{
		PacketInputStream pis = new PacketInputStream(packet.data());
		ProgramThreadKey key = pis.readThread();
		
		// lookup the thread
		ProgramThread thread = thread(key);
		
		// add the frames of the thread and its parent(s).
		List<IInternalStackFrame> frames = frames(thread);
		
		PacketOutputStream pos = new PacketOutputStream();
		// Each frame's position in this reply is the index that the frame-variable and
		// variable-value commands expect, since they build the list the same way.
		pos.writeInt(frames.size());
		for(IInternalStackFrame frame : frames)
		{
			pos.writeUTF(frame.modelID());
			pos.writeBoolean(frame.isActive());
			pos.writeLocation(frame.location());
			pos.writeAttributes(frame.attributes());
		}
		
		return replyPacket(packet, pos.toByteArray());
	}
}
