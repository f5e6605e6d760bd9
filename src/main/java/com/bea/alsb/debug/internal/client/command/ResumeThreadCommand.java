/*
 * Sends the server the handle of a suspended thread so that it resumes, and expects an empty
 * reply. StateManager.resume forgets its thread object first and then calls resume here.
 */
package com.bea.alsb.debug.internal.client.command;

import com.bea.alsb.debug.ALSBDebuggerRuntimeException;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.model.ProgramThread;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;

import java.io.IOException;

/**
 * Command to resume a suspended thread.
 */
public class ResumeThreadCommand extends Command<ProgramThread, Command.EmptyCommandData>
{
  protected ResumeThreadCommand(ALSBDebugger debugger)
  {
    super(debugger, ProtocolIds.CMD_SET_THREAD, ProtocolIds.CMD_THREAD_RESUME);
  }

  public static void resume(ProgramThread thread)
  {
    // Each call builds a new command. Any failure, checked or not, comes back as an unchecked
    // ALSBDebuggerRuntimeException that keeps the original message.
    try
    {
      new ResumeThreadCommand(thread.debugger()).run(thread);
    }
    catch (Exception e)
    {
      throw new ALSBDebuggerRuntimeException(e.getMessage(), e);
    }
  }

  @Override
  protected void write(ProgramThread thread, PacketOutputStream stream) throws IOException
  {
    stream.writeThread(thread.handle());
  }

  @Override
  protected EmptyCommandData read(PacketInputStream stream) throws IOException
  {
    // The reply carries no data, so the shared empty value is returned without reading the stream.
    return EMPTY_DATA;
  }
}
