/*
 * Asks the server for the variable descriptors of one stack frame. write sends the frame's thread
 * handle and then its index. read parses a count followed by that many triples of model id, name
 * and type, and turns each into a Var. The static variables helper wraps any Exception in
 * ALSBDebuggerRuntimeException, so callers deal with unchecked failures only.
 */
package com.bea.alsb.debug.internal.client.command;

import com.bea.alsb.debug.ALSBDebuggerRuntimeException;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.model.StackFrame;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Command to get frame variables
 *
 */
public class GetFrameVariablesCommand extends Command<StackFrame, List<GetFrameVariablesCommand.Var>>
{
  /**
   * Variable descriptor
   *
   */
  public static class Var
  {
    /**
     * Model id
     */
    public String _modelID;

    /**
     * Variable name
     */
    public String _name;

    /**
     * Variable type
     */
    public String _type;

    /**
     * Constructor.
     * 
     * @param modelID Model id
     * @param name Variable name
     * @param type Variable type
     */
    public Var(String modelID, String name, String type)
    {
      super();
      _modelID = modelID;
      _name = name;
      _type = type;
    }
  }

  /**
   * Protected, so code outside the package and its subclasses goes through variables rather than
   * building the command itself.
   */
  protected GetFrameVariablesCommand(ALSBDebugger debugger)
  {
    super(debugger, (short) 11, (short) 0);
  }

  /**
   * Request variables descriptors for given frame.
   * 
   * @param frame The frame
   * @return Variables descriptors
   */
  public static List<Var> variables(StackFrame frame)
  {
    try
    {
      GetFrameVariablesCommand cmd = new GetFrameVariablesCommand(frame.debugger());

      return cmd.run(frame);
    }
    catch (Exception e)
    {
      // Keeps the original message and cause; Errors are not caught and pass through unchanged.
      throw new ALSBDebuggerRuntimeException(e.getMessage(), e);
    }
  }

  @Override
  protected void write(StackFrame frame, PacketOutputStream stream) throws IOException
  {
    // The thread handle is written before the frame index, and the receiver must read them in this
    // order.
    stream.writeThread(frame.thread().handle());

    stream.writeInt(frame.index());
  }

  @Override
  protected List<Var> read(PacketInputStream stream) throws IOException
  {
    // A count of zero or less skips the loop and yields an empty list. A count of 2 reads six UTF
    // strings and yields two Var entries.
    int count = stream.readInt();

    List<Var> variables = new ArrayList<Var>();

    for (int i = 0; i < count; i++)
    {
      String modelId = stream.readUTF();

      String name = stream.readUTF();

      String type = stream.readUTF();

      variables.add(new Var(modelId, name, type));
    }

    return variables;
  }
}
