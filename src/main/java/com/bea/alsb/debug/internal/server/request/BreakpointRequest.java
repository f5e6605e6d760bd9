/*
 * A breakpoint, registered under request type 0, fires when a frame's location equals the stored
 * one. It writes the hit thread's key and that location into the event body.
 */
package com.bea.alsb.debug.internal.server.request;

import com.bea.alsb.debug.ILocatable;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.internal.server.model.ProgramThread;
import com.bea.alsb.debug.internal.server.protocol.PacketOutputStream;
import com.bea.alsb.debug.server.IStackFrame;

import java.io.IOException;

public class BreakpointRequest extends AbstractRequest implements ILocatable {
    private ILocation _location;

    public BreakpointRequest(ILocation location) {
        super((short) 0);
        
        _location = location;
    }

    public ILocation location() {
        return _location;
    }

    public boolean matches(ProgramThread thread, IStackFrame frame) {
        // The result depends on ILocation.equals. The thread argument is ignored, so any thread
        // that reaches the location matches.
        return _location.equals(frame.location());
    }

    public void write(PacketOutputStream stream, ProgramThread thread, IStackFrame frame) throws IOException {
        stream.writeThread(thread.key());
        stream.writeLocation(frame.location());
    }
}
