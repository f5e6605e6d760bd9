package com.bea.alsb.debug.internal.client.command;

import com.bea.alsb.debug.ALSBDebuggerRuntimeException;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;
import com.bea.alsb.debug.internal.client.request.EventRequest;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;

import java.io.IOException;

/**
 * Command to register an event request with the server; the reply carries the id the server gave
 * it, which its events carry.
 */
public class SetRequestCommand extends Command<EventRequest, Integer>
{
  public SetRequestCommand(ALSBDebugger debugger)
  {
    super(debugger, ProtocolIds.CMD_SET_REQUESTS, ProtocolIds.CMD_REQUEST_SET);
  }

  public int set(EventRequest request)
  {
    try
    {
      return run(request);
    }
    catch (Exception e)
    {
      throw new ALSBDebuggerRuntimeException(e.getMessage(), e);
    }
  }

  @Override
  protected void write(EventRequest request, PacketOutputStream stream) throws IOException
  {
    // The event type, then the request's own data.
    stream.writeByte(request.type());

    request.write(stream);
  }

  @Override
  protected Integer read(PacketInputStream stream) throws IOException
  {
    return stream.readInt();
  }
}
