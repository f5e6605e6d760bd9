/*
 * Extends the shared protocol input stream with the owning debugger and a reader for thread
 * references. readThread reads one int and wraps it in a ProgramThreadHandle, the reverse of
 * PacketOutputStream.writeThread.
 */
package com.bea.alsb.debug.internal.client.protocol;

import com.bea.alsb.debug.internal.client.ALSBDebugger;
import com.bea.alsb.debug.internal.client.model.ProgramThreadHandle;

import java.io.IOException;

public class PacketInputStream extends com.bea.alsb.debug.internal.protocol.PacketInputStream {

  /**
   * Owner debugger object
   */
  protected ALSBDebugger _debugger;


  /**
   * Constructor
   *
   * @param debugger debugger instance
   * @param data     packet data
   */
  public PacketInputStream(ALSBDebugger debugger, byte[] data) {
    super(data);
    _debugger = debugger;
  }


  public ALSBDebugger debugger() {
    return _debugger;
  }

  public ProgramThreadHandle readThread() throws IOException {
    int id = readInt();
    return new ProgramThreadHandle(id);
  }

}
