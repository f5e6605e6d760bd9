/*
 * Sends a request-set command that removes one event request on the server, identified by its type
 * and id. The reply carries no data, and failures reach the caller as an unchecked
 * ALSBDebuggerRuntimeException.
 */
package com.bea.alsb.debug.internal.client.command;

import com.bea.alsb.debug.ALSBDebuggerRuntimeException;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;
import com.bea.alsb.debug.internal.client.request.EventRequest;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;

import java.io.IOException;

/**
 * Command to remove one event request from the server.
 */
public class ClearRequestCommand extends Command<EventRequest, Command.EmptyCommandData>
{
  public ClearRequestCommand(ALSBDebugger debugger)
  {
    super(debugger, ProtocolIds.CMD_SET_REQUESTS, ProtocolIds.CMD_REQUEST_CLEAR);
  }

  public void clear(EventRequest request)
  {
    try
    {
      run(request);
    }
    catch (Exception e)
    {
      throw new ALSBDebuggerRuntimeException(e.getMessage(), e);
    }
  }

  @Override
  protected void write(EventRequest request, PacketOutputStream stream) throws IOException
  {
    // The type goes out as a single byte and the id follows as an int; this order must match what
    // the server reads.
    stream.writeByte(request.type());

    stream.writeInt(request.id());
  }

  @Override
  protected EmptyCommandData read(PacketInputStream stream) throws IOException
  {
    return EMPTY_DATA;
  }
}
