package com.bea.alsb.debug.client.event;

import com.bea.alsb.debug.client.IALSBDebuggerObject;
import com.bea.alsb.debug.client.request.IEventRequest;

/**
 * Provides information about the event.  
 */
public interface IEvent extends IALSBDebuggerObject {

    /**
     * Values returned by type(): a breakpoint event is 0 and a step event is 1.
     */
    static final int TYPE_BREAKPOINT = 0;
    static final int TYPE_STEP = 1;
    
    /**
     * Returns the type of the event as one of TYPE_XXX of this interface
     */
    public int type();

    /**
     * Returns the corresponding request.
     */
    public IEventRequest request();
}
