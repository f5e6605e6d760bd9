/*
 * Answers a request for the value of one named variable in a frame of a suspended thread. It reads
 * the thread key, frame index and name, then resolves the variable through the inherited lookups
 * and fetches its value. The value is serialized with the provider registered for the value's
 * model ID. The reply holds the model ID and type as UTF strings, then the byte count and the
 * provider's bytes.
 */
package com.bea.alsb.debug.internal.server.command;

import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.protocol.ProtocolException;
import com.bea.alsb.debug.internal.server.ALSBDebuggerEngine;
import com.bea.alsb.debug.internal.server.model.IInternalStackFrame;
import com.bea.alsb.debug.internal.server.model.ProgramThread;
import com.bea.alsb.debug.internal.server.model.ProgramThreadKey;
import com.bea.alsb.debug.internal.server.model.ThreadStateManager;
import com.bea.alsb.debug.internal.server.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.server.protocol.PacketOutputStream;
import com.bea.alsb.debug.server.CoreValueFactory;
import com.bea.alsb.debug.server.IVariable;
import com.bea.alsb.debug.value.IValue;
import com.bea.alsb.debug.value.IValueProvider;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;
import java.util.Map;

public class GetVariableValueCommand extends AbstractThreadCommand
{
    /**
     * This is the engine's own map, looked up by model ID when a value is serialized.
     */
    private Map<String, IValueProvider> _valueProviders;
    
    
	public GetVariableValueCommand(ALSBDebuggerEngine debugger,
        ThreadStateManager stateManager)
	{
		super((short) 12, (short) 0, stateManager);
        
        _valueProviders = debugger.valueProviders();
	}
	

	@Override
	protected Packet process0(Packet packet) throws Exception
	{
		PacketInputStream pis = new PacketInputStream(packet.data());
		ProgramThreadKey key = pis.readThread();
		int frameIdx = pis.readInt();
		String name = pis.readUTF();
		
		// lookup the thread and frame
		ProgramThread thread = thread(key);
		List<IInternalStackFrame> frames = frames(thread);
		IInternalStackFrame frame = frame(frames, frameIdx);
		IVariable variable = variable(frame, name);
		
		// get the value
		IValue value;
		try
		{
			value = variable.getValue();
		}
		catch(Exception e)
		{
			// A failing getValue becomes an exception value from CoreValueFactory, so the client
			// receives a value rather than an error code.
			value = CoreValueFactory.createExceptionValue(e.getMessage(), e);
		}
        
        
        byte[] data = serialize(value);
        
        PacketOutputStream pos = new PacketOutputStream();
        pos.writeUTF(value.modelID());
        pos.writeUTF(value.type());
        // The length prefix lets the client read exactly the provider's bytes.
        pos.writeInt(data.length);
        pos.write(data);
        
        return replyPacket(packet, pos.toByteArray());
    }
	
    
    private byte[] serialize(IValue value)
    throws ProtocolException
    {
        // If no provider matches the model ID, an IllegalStateException is thrown, and process
        // answers it with error code 2.
        IValueProvider provider = _valueProviders.get(value.modelID());
        if (provider == null)
        {
            throw new IllegalStateException("the model Id "
                + value.modelID() + " is not recognized.");
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            DataOutputStream dos = new DataOutputStream(baos);
            provider.write(value, dos);
            // Closing the data stream flushes it into the byte array before toByteArray reads it.
            dos.close();
        }
        catch(Exception e)
        {
            // Any failure inside the provider's write is reported as code 30, without the cause.
            throw new ProtocolException((short) 30);
        }
        
        return baos.toByteArray();
    }
}
