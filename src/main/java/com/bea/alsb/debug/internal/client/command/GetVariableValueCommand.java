package com.bea.alsb.debug.internal.client.command;

import com.bea.alsb.debug.ALSBDebuggerRuntimeException;
import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.model.Variable;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;
import com.bea.alsb.debug.internal.protocol.ProtocolIds;

import java.io.IOException;

/**
 * Command to get the value of one variable of a frame, as the bytes its value provider wrote.
 */
public class GetVariableValueCommand extends Command<Variable, GetVariableValueCommand.ValueContent>
{
  /**
   * Value descriptor: the model and type of the value, and its serialized form.
   */
  public static class ValueContent
  {
    public String _modelID;

    public String _type;

    public byte[] _data;

    public ValueContent(String modelID, String type, byte[] data)
    {
      _modelID = modelID;
      _type = type;
      _data = data;
    }
  }

  protected GetVariableValueCommand(ALSBDebugger debugger)
  {
    super(debugger, ProtocolIds.CMD_SET_VARIABLE, ProtocolIds.CMD_VARIABLE_VALUE);
  }

  /**
   * Request the value of the given variable.
   */
  public static ValueContent value(Variable variable)
  {
    try
    {
      GetVariableValueCommand cmd = new GetVariableValueCommand(variable.debugger());

      return cmd.run(variable);
    }
    catch (Exception e)
    {
      throw new ALSBDebuggerRuntimeException(e.getMessage(), e);
    }
  }

  @Override
  protected void write(Variable variable, PacketOutputStream stream) throws IOException
  {
    // Request layout: the thread handle, the frame index, the variable name.
    stream.writeThread(variable.frame().thread().handle());

    stream.writeInt(variable.frame().index());

    stream.writeUTF(variable.name());
  }

  @Override
  protected ValueContent read(PacketInputStream stream) throws IOException
  {
    String modelID = stream.readUTF();

    String type = stream.readUTF();

    byte[] data = new byte[stream.readInt()];

    stream.readFully(data);

    return new ValueContent(modelID, type, data);
  }
}
