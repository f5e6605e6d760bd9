/*
 * Sends a request-set command telling the server to clear every breakpoint request. The command
 * carries no data and its reply carries none, so write adds nothing and read returns the shared
 * empty marker.
 */
package com.bea.alsb.debug.internal.client.command;

import com.bea.alsb.debug.ALSBDebuggerRuntimeException;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;

import java.io.IOException;

/**
 * Command to remove every breakpoint request from the server.
 */
public class ClearBreakpointsCommand extends Command<Command.EmptyCommandData, Command.EmptyCommandData>
{
  public ClearBreakpointsCommand(ALSBDebugger debugger)
  {
    super(debugger, ProtocolIds.CMD_SET_REQUESTS, ProtocolIds.CMD_REQUEST_CLEAR_BREAKPOINTS);
  }

  public void clear()
  {
    try
    {
      // Any IO or protocol failure, including a reply with an error code, is rethrown unchecked as
      // ALSBDebuggerRuntimeException with the original cause kept.
      run(EMPTY_DATA);
    }
    catch (Exception e)
    {
      throw new ALSBDebuggerRuntimeException(e.getMessage(), e);
    }
  }

  @Override
  protected void write(EmptyCommandData data, PacketOutputStream stream) throws IOException
  {
  }

  @Override
  protected EmptyCommandData read(PacketInputStream stream) throws IOException
  {
    return EMPTY_DATA;
  }
}
