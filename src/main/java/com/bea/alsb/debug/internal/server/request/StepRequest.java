/*
 * A step request is stored under type 1 and anchored to a thread handle and the id of the frame it
 * started from. At each frame it decides whether the step is done. A frame counts only if its
 * thread is the original thread, one of its ancestors, or one of its descendants. Kind 0 stops at
 * the next frame. Kinds 1 and 2 stop once the start frame is gone or back on top. Kind 3 stops
 * only when the start frame is gone from the whole parent chain.
 */
package com.bea.alsb.debug.internal.server.request;

import com.bea.alsb.debug.internal.server.model.IInternalStackFrame;
import com.bea.alsb.debug.internal.server.model.ProgramThread;
import com.bea.alsb.debug.internal.server.model.ProgramThreadHandle;
import com.bea.alsb.debug.internal.server.model.ThreadStateManager;
import com.bea.alsb.debug.internal.server.protocol.PacketOutputStream;
import com.bea.alsb.debug.server.IStackFrame;

import java.io.IOException;

public class StepRequest extends AbstractRequest {
    private ThreadStateManager _stateManager;
    private ProgramThreadHandle _handle;
    private String _frameID;
    private int _step;

    public StepRequest(ThreadStateManager stateManager, ProgramThreadHandle handle, String frameID, int step) {
        super((short) 1);
        
        assert handle != null;
        _stateManager = stateManager;
        _handle = handle;
        _frameID = frameID;
        _step = step;
    }

    public boolean matches(ProgramThread thread, IStackFrame frame) {
        if (!matches(thread)) {
            return false;
        }

        // For example, a step of kind 1 starts in frame f. With a deeper frame g on top and f
        // below it, the result is false. When f is back on top, or f has been popped, the result
        // is true.
        switch (_step) {
        case 0:
            return true;

        case 1:
        case 2:
            // Is the frame we are trying to step out of still on the stack?
            if (!hasFrame(thread)) {
                return true;
            }
            // If so, are we in the frame?
            if (thread.top().id().equals(_frameID)) {
                return true;
            }
            // Otherwise, we're not done yet.
            return false;

        case 3:
            return !hasFrame(thread);
            
        default:
            // Unknown kinds never match, so such a request never fires.
            return false;
        }
    }

    private boolean matches(ProgramThread currentThread) {
        // Get the original thread that the request came from.
        ProgramThread orgThread = _stateManager.threads().get(_handle.getKey());
        if (orgThread == null) {
            return false;
        }
        
        // If they're the same...
        if (orgThread == currentThread) {
            return true;
        }
        
        // Check the parents of the current thread.
        for (ProgramThread ancestor = currentThread.parent(); ancestor != null; ancestor = ancestor.parent()) {
            if (ancestor == orgThread) {
                return true;
            }
        }
        
        // Check the parents of the original thread.
        for (ProgramThread ancestor = orgThread.parent(); ancestor != null; ancestor = ancestor.parent()) {
            if (ancestor == currentThread) {
                return true;
            }
        }
        
        return false;
    }

    private boolean hasFrame(ProgramThread thread) {
        // Searches the thread's own frames first, then recurses into its parents, so a frame still
        // on a parent's stack counts as present.
        for (IInternalStackFrame iframe : thread) {
            if (iframe.id().equals(_frameID)) {
                return true;
            }
        }
        if (thread.parent() != null) {
            return hasFrame(thread.parent());
        }
        return false;
    }


    public void write(PacketOutputStream stream, ProgramThread thread, IStackFrame frame) throws IOException {
        stream.writeThread(thread.key());
        stream.writeLocation(frame.location());
    }
}
