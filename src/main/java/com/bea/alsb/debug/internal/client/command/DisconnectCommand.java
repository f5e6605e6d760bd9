/*
 * Sends the disconnect request to the debug server. It writes no payload and reads no reply data,
 * and the static helper discards any failure so teardown can go on.
 */
package com.bea.alsb.debug.internal.client.command;

import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;

import java.io.IOException;

/**
 * Disconnect command to close debugger.
 * 
 */
public class DisconnectCommand extends Command<Command.EmptyCommandData, Command.EmptyCommandData>
{
  public DisconnectCommand(ALSBDebugger debugger)
  {
    super(debugger, (short) 1, (short) 0);
  }

  public static void disconnect(ALSBDebugger debugger)
  {
    DisconnectCommand cmd = new DisconnectCommand(debugger);

    try
    {
      // Every Throwable from run is caught, including Errors, so a dead connection cannot stop the
      // caller's teardown.
      cmd.run(EMPTY_DATA);
    }
    catch (Throwable e)
    {
      // Do not check errors ... debugger is already disconnected
    }
  }

  @Override
  protected void write(EmptyCommandData data, PacketOutputStream outputstream) throws IOException
  {
  }

  @Override
  protected EmptyCommandData read(PacketInputStream inputstream) throws IOException
  {
    // Consumes nothing from the stream and returns the shared empty value.
    return EMPTY_DATA;
  }
}
