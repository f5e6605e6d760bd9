/*
 * Answers a request for the variables of one stack frame of a suspended thread. The request holds
 * a thread key followed by an int frame index into the list built by frames, where 0 is the
 * thread's last frame. The reply is the variable count, followed by each variable's model ID, name
 * and type as UTF strings. Lookup failures become error replies through the inherited helpers.
 */
package com.bea.alsb.debug.internal.server.command;

import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.server.model.IInternalStackFrame;
import com.bea.alsb.debug.internal.server.model.ProgramThread;
import com.bea.alsb.debug.internal.server.model.ProgramThreadKey;
import com.bea.alsb.debug.internal.server.model.ThreadStateManager;
import com.bea.alsb.debug.internal.server.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.server.protocol.PacketOutputStream;
import com.bea.alsb.debug.server.IVariable;

import java.util.List;

public class GetFrameVariablesCommand extends AbstractThreadCommand
{
	public GetFrameVariablesCommand(ThreadStateManager stateManager)
	{
		super((short) 11, (short) 0, stateManager);
	}
	
	
	@Override
	protected Packet process0(Packet packet)
	throws Exception
	{
		PacketInputStream pis = new PacketInputStream(packet.data());
		ProgramThreadKey key = pis.readThread();
		int frameIdx = pis.readInt();
		
		// lookup the thread and frame
		ProgramThread thread = thread(key);
		List<IInternalStackFrame> frames = frames(thread);
		IInternalStackFrame frame = frame(frames, frameIdx);
		
		// get the variables
		List<IVariable> variables = frame.variables();
		
		PacketOutputStream pos = new PacketOutputStream();
		// The count comes first so the client knows how many string triples to read.
		pos.writeInt(variables.size());
		for(IVariable variable : variables)
		{
			pos.writeUTF(variable.modelID());
			pos.writeUTF(variable.name());
			pos.writeUTF(variable.type());
		}
		
		return replyPacket(packet, pos.toByteArray());
	}
}
