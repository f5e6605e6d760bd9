package com.bea.alsb.debug.internal.server.request;

import com.bea.alsb.debug.internal.server.model.ProgramThread;
import com.bea.alsb.debug.internal.server.protocol.PacketOutputStream;
import com.bea.alsb.debug.server.IStackFrame;

import java.io.IOException;

/**
 * An event request the client set: it matches threads at frames, and writes the data of the event
 * it raises. Each request gets a unique id, starting at 1.
 */
public abstract class AbstractRequest {
    private static int _UID = 1;

    private final short _type;
    private final int _id;

    public AbstractRequest(short type) {
        _type = type;
        _id = uniqID();
    }

    /**
     * 0 for a breakpoint, 1 for a step.
     */
    public short type() {
        return _type;
    }

    public int id() {
        return _id;
    }

    public abstract boolean matches(ProgramThread thread, IStackFrame frame);

    public abstract void write(PacketOutputStream stream, ProgramThread thread, IStackFrame frame) throws IOException;

    private static synchronized int uniqID() {
        return _UID++;
    }
}
