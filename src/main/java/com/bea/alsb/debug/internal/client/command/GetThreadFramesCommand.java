/*
 * Asks the server for the frames of one thread and decodes the reply into Frame descriptors, top
 * frame first. The static frames method builds a new command for each call, writes the thread's
 * handle, waits for the reply through Command.run and reads a count followed by that many frame
 * records. Any failure reaches the caller as an ALSBDebuggerRuntimeException.
 */
package com.bea.alsb.debug.internal.client.command;

import com.bea.alsb.debug.ALSBDebuggerRuntimeException;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.model.ProgramThread;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Command to get the frames of a suspended thread, top frame first.
 */
public class GetThreadFramesCommand extends Command<ProgramThread, List<GetThreadFramesCommand.Frame>>
{
  /**
   * Frame descriptor
   */
  public static class Frame
  {
    public String _modelID;

    /**
     * Kept as read from the reply; it tells whether the frame's variables can still be read.
     */
    public boolean _active;

    public ILocation _location;

    public Map<String, String> _attributes;

    public Frame(String modelID, boolean active, ILocation location, Map<String, String> attributes)
    {
      _modelID = modelID;
      _active = active;
      _location = location;
      _attributes = attributes;
    }
  }

  /**
   * Protected, so callers go through the static frames method.
   */
  protected GetThreadFramesCommand(ALSBDebugger debugger)
  {
    super(debugger, ProtocolIds.CMD_SET_THREAD, ProtocolIds.CMD_THREAD_FRAMES);
  }

  /**
   * Request the frame descriptors of the given thread.
   */
  public static List<Frame> frames(ProgramThread thread)
  {
    try
    {
      GetThreadFramesCommand cmd = new GetThreadFramesCommand(thread.debugger());

      // The thread is both the data written into the command and the source of the debugger that
      // sends it.
      return cmd.run(thread);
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
  protected List<Frame> read(PacketInputStream stream) throws IOException
  {
    // Reply layout: an int count, then per frame the model id, the active flag, the location and
    // the attributes.
    int count = stream.readInt();

    // A count of 0 gives an empty list, and so does a negative count, because the loop never runs.
    List<Frame> frames = new ArrayList<Frame>();

    for (int i = 0; i < count; i++)
    {
      String modelID = stream.readUTF();

      boolean active = stream.readBoolean();

      ILocation location = stream.readLocation();

      Map<String, String> attributes = stream.readAttributes();

      frames.add(new Frame(modelID, active, location, attributes));
    }

    return frames;
  }
}
