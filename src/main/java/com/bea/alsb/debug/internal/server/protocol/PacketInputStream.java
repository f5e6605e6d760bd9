/*
 * Extends the shared packet reader so server-side code can read a thread key, sent as one int,
 * straight from packet bytes.
 */
package com.bea.alsb.debug.internal.server.protocol;

import com.bea.alsb.debug.internal.server.model.ProgramThreadKey;

import java.io.IOException;

public class PacketInputStream extends com.bea.alsb.debug.internal.protocol.PacketInputStream {
    public PacketInputStream(byte[] data) {
        super(data);
    }

    public ProgramThreadKey readThread() throws IOException {
        int id = readInt();
        
        return new ProgramThreadKey(id);
    }
}
