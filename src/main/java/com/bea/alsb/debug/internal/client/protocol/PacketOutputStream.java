/*
 * Adds writeThread, which sends a thread reference as its handle id in one int, the form
 * readThread reads back.
 */
package com.bea.alsb.debug.internal.client.protocol;

import com.bea.alsb.debug.internal.client.model.ProgramThreadHandle;

import java.io.IOException;

public class PacketOutputStream extends com.bea.alsb.debug.internal.protocol.PacketOutputStream {

  public void writeThread(ProgramThreadHandle thread) throws IOException {
    writeInt(thread.id());
  }

}
