/*
 * Adds to the shared packet writer a way to write a thread key as its int id, in the same format
 * the server reader reads back.
 */
package com.bea.alsb.debug.internal.server.protocol;

import com.bea.alsb.debug.internal.server.model.ProgramThreadKey;

import java.io.IOException;

public class PacketOutputStream extends com.bea.alsb.debug.internal.protocol.PacketOutputStream {
    public void writeThread(ProgramThreadKey thread) throws IOException {
        writeInt(thread.id());
    }
}
