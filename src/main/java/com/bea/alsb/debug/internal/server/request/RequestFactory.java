/*
 * Builds requests from a packet body by type code. Code 0 reads a location for a breakpoint, and
 * code 1 reads a step kind and a thread key for a step. Step creation looks the thread up in the
 * state manager and anchors the step at that thread's top frame, so the thread must be known and
 * suspended.
 */
package com.bea.alsb.debug.internal.server.request;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.internal.protocol.ProtocolException;
import com.bea.alsb.debug.internal.server.model.IInternalStackFrame;
import com.bea.alsb.debug.internal.server.model.ProgramThread;
import com.bea.alsb.debug.internal.server.model.ProgramThreadKey;
import com.bea.alsb.debug.internal.server.model.ThreadStateManager;
import com.bea.alsb.debug.internal.server.protocol.PacketInputStream;

public class RequestFactory {
    private ThreadStateManager _stateManager;
    
    public RequestFactory(ThreadStateManager stateManager) {
        _stateManager = stateManager;
    }
    
    public AbstractRequest create(short type, PacketInputStream stream) throws Exception {
        switch (type) {
        case 0:
            return createBreakpoint(stream);
        
        case 1:
            return createStep(stream);
        }

        // Any other code, for example 2, falls out of the switch into this exception.
        throw new IllegalArgumentException("Unrecognized event type: " + type);
    }

    private AbstractRequest createBreakpoint(PacketInputStream stream) throws Exception {
        ILocation location = stream.readLocation();

        return new BreakpointRequest(location);
    }

    private AbstractRequest createStep(PacketInputStream stream) throws Exception {
        // The field order in the body is fixed: the step kind byte comes before the thread key.
        int step = stream.readByte();
        ProgramThreadKey threadKey = stream.readThread();

        ProgramThread thread = _stateManager.threads().get(threadKey);
        if (thread == null) {
            // Error codes 10 and 11 tell an unknown thread apart from one that is not suspended.
            throw new ProtocolException((short) 10);
        }
        if (!thread.suspended()) {
            throw new ProtocolException((short) 11);
        }
        
        IInternalStackFrame iframe = thread.top();
                
        return new StepRequest(_stateManager, iframe.handle(), iframe.id(), step);
    }
}
