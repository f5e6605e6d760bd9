package com.bea.alsb.debug.internal.client.command;

import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.ALSBDebuggerObject;
import com.bea.alsb.debug.internal.client.protocol.PacketInputStream;
import com.bea.alsb.debug.internal.client.protocol.PacketOutputStream;
import com.bea.alsb.debug.internal.protocol.Packet;
import com.bea.alsb.debug.internal.protocol.ProtocolException;

import java.io.IOException;

/**
 * A command the client sends to the debugger server: the data D is written into the command
 * packet, and the reply's data is read into the result R. The caller waits for the reply.
 */
public abstract class Command<D, R> extends ALSBDebuggerObject
{
  /**
   * Data of commands that carry none.
   */
  public static final class EmptyCommandData
  {
    private EmptyCommandData()
    {
    }
  }

  public static final EmptyCommandData EMPTY_DATA = new EmptyCommandData();

  private short _cmdSet;

  private short _cmd;

  public Command(ALSBDebugger debugger, short cmdSet, short cmd)
  {
    super(debugger);
    _cmdSet = cmdSet;
    _cmd = cmd;
  }

  public short cmdSet()
  {
    return _cmdSet;
  }

  public short cmd()
  {
    return _cmd;
  }

  /**
   * Sends the command and waits for its reply. A reply with an error code throws
   * ProtocolException with that code.
   */
  public R run(D data) throws IOException, ProtocolException
  {
    PacketOutputStream out = new PacketOutputStream();
    write(data, out);

    Packet reply = debugger().packetManager().send(new Packet(_cmdSet, _cmd, out.toByteArray()));

    return read(new PacketInputStream(debugger(), reply.data()));
  }

  protected abstract void write(D data, PacketOutputStream stream) throws IOException;

  protected abstract R read(PacketInputStream stream) throws IOException;
}
